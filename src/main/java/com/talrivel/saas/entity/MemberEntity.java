/*
 * Serves two replies with one shape. A membership state reply fills endTime and validDay, while a
 * purchase history page fills hasNextPage and list. ListBean sits directly in this class, so
 * OpenMemberEntity reuses it for the buyable types. Its checked flag is the only field set on the
 * client.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Membership state (endTime, validDay) or one page of membership purchases; OpenMemberEntity lists
 * the membership types that can be bought.
 */
public class MemberEntity {
    private boolean success;
    private String message;
    /**
     * Compared as text; null when absent, which is not "1".
     */
    private String sealSwitch; // "1": membership closed
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getSealSwitch() {
        return sealSwitch;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String endTime;
        /**
         * 0 when absent, so a reply without it cannot be told apart from zero days.
         */
        private int validDay;
        private boolean hasNextPage;
        private List<ListBean> list;

        public String getEndTime() {
            return endTime;
        }

        public int getValidDay() {
            return validDay;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * A membership type or a purchase record.
     */
    public static class ListBean {
        private int id;
        private String memberName;
        private String shopName;
        /**
         * A String, so sums or comparisons need parsing first.
         */
        private String price;
        private String createTime;
        /**
         * Nothing here keeps only one row checked; each setChecked call touches a single row.
         */
        private boolean checked; // client-side selection

        public int getId() {
            return id;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getShopName() {
            return shopName;
        }

        public String getPrice() {
            return price;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Its entity is a bare list, unlike MemberEntity, whose entity wraps the list in an
     * EntityBean.
     */
    public static class OpenMemberEntity {
        private boolean success;
        private String message;
        private List<ListBean> entity;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public List<ListBean> getEntity() {
            return entity;
        }
    }
}
