/*
 * Models the replies of two study-centre calls with one shape: a success flag, a code, a message
 * and an entity whose fields are split between the summary and the course page. A reader picks the
 * fields that match the call it made. Fields a reply leaves out keep their Java defaults: null, 0
 * or false. Course rows nest the course, its image URLs and the last catalog entry, and any of
 * these may be null, so check each one before chaining getters through it.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Study centre data: the user's summary (getStudyCenterBasicData) or one page of the user's
 * courses (getStudyCenterCourseList).
 */
public class StudyCenterEntity {
    private boolean success;
    private int code; // 10002: logged in elsewhere
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * This is an int of its own and is not derived from list, so its value need not equal
         * list.size().
         */
        private int count;
        private UserBean user;
        private ServiceMapBean serviceMap;
        private ShopDataSwitchEntity shopDataSwitch;
        /**
         * Tells whether another page of courses follows this one.
         */
        private boolean hasNextPage;
        /**
         * Holds the rows of the current course page. It is null if the reply carries no list, so
         * check it before iterating.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public UserBean getUser() {
            return user;
        }

        public ServiceMapBean getServiceMap() {
            return serviceMap;
        }

        public ShopDataSwitchEntity getShopDataSwitch() {
            return shopDataSwitch;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class UserBean {
            private String nickname;
            private String avatar;
            /**
             * Ranking is an int, but the counts below arrive as text and their getters return them
             * unparsed. A value such as "12" stays the string "12", so parse it before any
             * arithmetic.
             */
            private int ranking;
            /**
             * This is held as a long, so totals beyond the int range still fit.
             */
            private long studyTotalTime;
            private String todayCount;
            private String continuityCount;
            private String finishCount;
            private String joinLiveCount;
            private String examNum;
            private String signNum;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getRanking() {
                return ranking;
            }

            public long getStudyTotalTime() {
                return studyTotalTime;
            }

            public String getTodayCount() {
                return todayCount;
            }

            public String getContinuityCount() {
                return continuityCount;
            }

            public String getFinishCount() {
                return finishCount;
            }

            public String getJoinLiveCount() {
                return joinLiveCount;
            }

            public String getExamNum() {
                return examNum;
            }

            public String getSignNum() {
                return signNum;
            }
        }

        public static class ServiceMapBean {
            private String context;
            private String type;

            public String getContext() {
                return context;
            }

            public String getType() {
                return type;
            }
        }

        public static class ListBean {
            private String courseTypeKey;
            private int validType; // 1: shows validHint; otherwise valid until validTime
            private String validHint;
            private String validTime;
            private double studySpeed; // percent
            private boolean practiceHave;
            private CourseBean course;
            /**
             * This may be null if the reply leaves it out, so null-check it before reading its
             * catalog name.
             */
            private LastCourseCatalogBean lastCourseCatalog;

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public int getValidType() {
                return validType;
            }

            public String getValidHint() {
                return validHint;
            }

            public String getValidTime() {
                return validTime;
            }

            /**
             * Returns the percent as stored, so 37.5 means 37.5 %, not 0.375. Divide by 100 to get
             * a fraction.
             */
            public double getStudySpeed() {
                return studySpeed;
            }

            public boolean isPracticeHave() {
                return practiceHave;
            }

            public CourseBean getCourse() {
                return course;
            }

            public LastCourseCatalogBean getLastCourseCatalog() {
                return lastCourseCatalog;
            }

            /**
             * This type serves both the row's course and lastCourseCatalog.course, so both resolve
             * to the same nested type and the same image chain.
             */
            public static class CourseBean {
                private int id;
                private String courseName;
                private ImageMapBean imageMap;

                public int getId() {
                    return id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                /**
                 * Reaching the large image takes getImageMap().getMobileUrlMap().getLarge(), and
                 * any of these links may be null.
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
            }

            public static class LastCourseCatalogBean {
                private String catalogName;
                private String materialTypeKey;
                /**
                 * Reuses ListBean.CourseBean rather than a type of its own, so it carries the same
                 * id, name and image map as the row's course.
                 */
                private CourseBean course;

                public String getCatalogName() {
                    return catalogName;
                }

                public String getMaterialTypeKey() {
                    return materialTypeKey;
                }

                public CourseBean getCourse() {
                    return course;
                }
            }
        }
    }

    /**
     * One cell of the summary grid, built on the client: the figure, its unit and its label.
     */
    public static class StudyCenterBasicData {
        /**
         * All three values are text, set once by the constructor and never changed, since there
         * are no setters. A figure from UserBean such as todayCount can be passed in without
         * parsing.
         */
        private String count;
        private String unit;
        private String item;

        public StudyCenterBasicData(String count, String unit, String item) {
            this.count = count;
            this.unit = unit;
            this.item = item;
        }

        public String getCount() {
            return count;
        }

        public String getUnit() {
            return unit;
        }

        public String getItem() {
            return item;
        }
    }
}
