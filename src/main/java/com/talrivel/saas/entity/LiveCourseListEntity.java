/*
 * Models one page of a course list reply. entity holds hasNextPage, a shop data switch for the
 * page, and the course rows. Each row carries prices, buy counts, an image under
 * imageMap.mobileUrlMap and only the start time of its lesson. The row types are separate from the
 * like-named ones in LiveCourseDetailEntity and are not Serializable, so a row cannot be passed
 * where the detail type is expected.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of live or small-class courses.
 */
public class LiveCourseListEntity {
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

    public static class EntityBean {
        private boolean hasNextPage;
        /**
         * One switch for the whole page, not one per course.
         */
        private ShopDataSwitchEntity shopDataSwitch;
        private List<ListBean> list;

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
            /**
             * Doubles, so a value like 0.1 is held as the nearest binary fraction and should be
             * formatted before display.
             */
            private double realPrice;
            private double orPrice;
            /**
             * initBuyNum and courseProfile.buyCount arrive as separate ints, each 0 when absent.
             */
            private int initBuyNum;
            private CourseProfileBean courseProfile;
            private ImageMapBean imageMap;
            private LiveCourseCatalogBean liveCourseCatalog;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public double getOrPrice() {
                return orPrice;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public LiveCourseCatalogBean getLiveCourseCatalog() {
                return liveCourseCatalog;
            }

            public static class CourseProfileBean {
                private int buyCount;

                public int getBuyCount() {
                    return buyCount;
                }
            }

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
             * Carries only lessonStartTime; state, end time and replay are not part of a list row.
             */
            public static class LiveCourseCatalogBean {
                private String lessonStartTime; // yyyy-MM-dd HH:mm:ss

                /**
                 * Null when the reply has no lesson for the course; parse it with the pattern
                 * above before comparing times.
                 */
                public String getLessonStartTime() {
                    return lessonStartTime;
                }
            }
        }
    }
}
