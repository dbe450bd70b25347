/*
 * Holds one page of the course-list reply: a success flag, a message, and an entity with a total,
 * a next-page flag, a shop data switch and the course rows. Each row nests its image, profile and
 * teachers in small classes. Reading a cover URL walks row, imageMap, mobileUrlMap and then large,
 * and any of these may be null.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of the course list.
 */
public class CourseListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Paging data for the list. hasNextPage is the only next-page signal here, because nothing in
     * this class derives it from total and the list size.
     */
    public static class EntityBean {
        private int total;
        private boolean hasNextPage;
        private ShopDataSwitchEntity shopDataSwitch;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public ShopDataSwitchEntity getShopDataSwitch() {
            return shopDataSwitch;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String courseName;
            private String courseTypeKey; // PACKAGE, COLUMNS, LIVE, SMALL, ARTICLE, else recorded
            /**
             * realPrice and orPrice are two separate values, and nothing here relates them, so any
             * discount display must compare them itself.
             */
            private double realPrice;
            private double orPrice;
            private int memberCourse; // 0: not a member course
            /**
             * initBuyNum and courseProfile.buyCount are held separately and nothing here combines
             * them.
             */
            private int initBuyNum;
            private ImageMapBean imageMap;
            private CourseProfileBean courseProfile;
            /**
             * A row may list several teachers, and each one exposes only a name.
             */
            private List<TeacherListBean> teacherList;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public double getOrPrice() {
                return orPrice;
            }

            public int getMemberCourse() {
                return memberCourse;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            /**
             * Wrapper chain for the cover image, which keeps only the large mobile URL.
             */
            public static class ImageMapBean {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {
                    private String large;

                    public String getLarge() {
                        return large;
                    }
                }
            }

            /**
             * Only the buy count of the profile is kept.
             */
            public static class CourseProfileBean {
                private int buyCount;

                public int getBuyCount() {
                    return buyCount;
                }
            }

            /**
             * Teacher entry holding just the display name.
             */
            public static class TeacherListBean {
                private String teacherName;

                public String getTeacherName() {
                    return teacherName;
                }
            }
        }
    }
}
