/*
 * Wraps a reply in a success flag, a message and one EntityBean joining three parts: the bought
 * course with its large mobile image, the catalog entry and a DurationMapBean. Each part is a
 * separate object that can be null on its own, so callers check each one before use.
 */
package com.talrivel.saas.entity;

/**
 * The course the user played last, shown on the home page.
 */
public class HomeLastPlayHistoryEntity {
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
        private BuyCourseBean buyCourse;
        private CourseCatalogBean courseCatalog;
        /**
         * Null when absent; only the three string parts are kept, with no total duration.
         */
        private DurationMapBean durationMap;

        public BuyCourseBean getBuyCourse() {
            return buyCourse;
        }

        public CourseCatalogBean getCourseCatalog() {
            return courseCatalog;
        }

        public DurationMapBean getDurationMap() {
            return durationMap;
        }

        public static class BuyCourseBean {
            /**
             * The course id; the id in CourseCatalogBean is a separate number.
             */
            private int id;
            private String courseName;
            /**
             * Raw string key, not checked against any set of values here.
             */
            private String courseTypeKey;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public static class ImageMapBean {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {
                    /**
                     * The only image size kept for the bought course.
                     */
                    private String large;

                    public String getLarge() {
                        return large;
                    }
                }
            }
        }

        public static class CourseCatalogBean {
            /**
             * Defaults to 0 when the reply omits it.
             */
            private int id;
            private String catalogName;

            public int getId() {
                return id;
            }

            public String getCatalogName() {
                return catalogName;
            }
        }

        /**
         * Played position as hours, minutes and seconds.
         */
        public static class DurationMapBean {
            /**
             * Kept as strings, so leading zeros such as "05" survive, and adding the parts up
             * needs each one parsed.
             */
            private String h;
            private String m;
            private String s;

            public String getH() {
                return h;
            }

            public String getM() {
                return m;
            }

            public String getS() {
                return s;
            }
        }
    }
}
