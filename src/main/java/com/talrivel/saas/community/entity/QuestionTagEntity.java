/*
 * Data holder whose entity is a flat list rather than a paged object, so there is no hasNextPage.
 * A single EntityBean type covers several kinds of row, so any field a given response does not
 * send stays at its default: null for strings and nested beans, 0 for id and false for checked.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Response shared by the question tags, the question teachers and the user's joined classes; each
 * reads its own fields of EntityBean.
 */
public class QuestionTagEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String name;
        private String tagName;
        private String teacherName;
        /**
         * questionFee arrives as text, not a number, so it must be parsed before any arithmetic,
         * and parsing fails on null or non-numeric values.
         */
        private String questionFee;
        private ImageMapBean imageMap;
        private QaTypeBean qaType;
        /**
         * Selection state of the teacher list, set locally.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getQuestionFee() {
            return questionFee;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public QaTypeBean getQaType() {
            return qaType;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Changes local state only; nothing else reacts until a caller reads isChecked.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean {
                /**
                 * This ImageMapBean exposes large, whereas the class row beans elsewhere expose
                 * small.
                 */
                private String large;

                public String getLarge() {
                    return large;
                }
            }
        }

        public static class QaTypeBean {
            /**
             * Holds the type's id as well as its name, so a chosen type can be identified by
             * number.
             */
            private int id;
            private String typeName;

            public int getId() {
                return id;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
