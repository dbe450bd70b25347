/*
 * Wraps the home page reply in a success flag, a message and one EntityBean with a shop switch,
 * five course lists and a teacher list. All five course lists share CourseListBean, which pairs a
 * string type tag with a DataTypeMapBean, so the tag, not the list an item came from, is its only
 * type marker. DataTypeMapBean gathers the fields of every kind of course: prices, stock, dates,
 * images, profile, live catalog and people. Any of these is left at null or zero when the reply
 * leaves it out.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Course sections of the home page.
 */
public class HomeCourseEntity {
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
        private ShopDataSwitchEntity shopDataSwitch;
        /**
         * The same CourseListBean type is reused for all five lists, so an item on its own does
         * not show which list held it.
         */
        private List<CourseListBean> smallClassList;
        private List<CourseListBean> hotLiveCourseList;
        private List<CourseListBean> packageCourseList;
        private List<CourseListBean> choiceCourseList;
        private List<CourseListBean> hotCourseList;
        /**
         * This TeacherListBean is not DataTypeMapBean.TeacherListBean. This one has an id, a plain
         * image string, depict and a course count, while the nested one has only a name and an
         * ImageMapBean.
         */
        private List<TeacherListBean> teacherList;

        public ShopDataSwitchEntity getShopDataSwitch() {
            return shopDataSwitch;
        }

        public List<CourseListBean> getSmallClassList() {
            return smallClassList;
        }

        public List<CourseListBean> getHotLiveCourseList() {
            return hotLiveCourseList;
        }

        public List<CourseListBean> getPackageCourseList() {
            return packageCourseList;
        }

        public List<CourseListBean> getChoiceCourseList() {
            return choiceCourseList;
        }

        public List<CourseListBean> getHotCourseList() {
            return hotCourseList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        /**
         * A course entry: its type key and the course data.
         */
        public static class CourseListBean {
            /**
             * Plain String with no check here that limits it to the listed tags, so unknown or
             * null values pass through.
             */
            private String dataType; // LIVE, SMALL, COLUMNS, PACKAGE, ARTICLE, VIDEO
            private DataTypeMapBean dataTypeMap;

            public String getDataType() {
                return dataType;
            }

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }

            public static class DataTypeMapBean {
                private int id;
                private String courseName;
                private String summary;
                /**
                 * The three prices are doubles that each read 0.0 when absent, which cannot be
                 * told apart from a price of zero.
                 */
                private double realPrice;
                private double orPrice;
                private double memberPrice;
                /**
                 * An int flag rather than a boolean, so values other than 0 and 1 can arrive and
                 * are kept as they are.
                 */
                private int memberCourse; // 0: not a member course
                private int initBuyNum;
                /**
                 * Times stay strings in whatever format the reply uses, with no parsing or time
                 * zone handling here.
                 */
                private String openTime;
                private String endTime;
                private int nodeNum;
                /**
                 * Int count that reads 0 both when stock is zero and when the reply omits the
                 * field.
                 */
                private int availableStock;
                /**
                 * Both limit fields are strings and may be null independently of each other.
                 */
                private String limitDate;
                private String limitDay;
                /**
                 * Only the large mobile image is kept, because the nested types expose no other
                 * size.
                 */
                private ImageMapBean imageMap;
                private CourseProfileBean courseProfile;
                /**
                 * Null when the reply carries no live catalog block, so check it before reading
                 * the start time.
                 */
                private LiveCourseCatalogBean liveCourseCatalog;
                /**
                 * The nested teacher and assistant lists share this class's ImageMapBean type, so
                 * all three image paths end in getMobileUrlMap().getLarge().
                 */
                private List<TeacherListBean> teacherList;
                private List<AssistantListBean> assistantList;

                public int getId() {
                    return id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getSummary() {
                    return summary;
                }

                public double getRealPrice() {
                    return realPrice;
                }

                public double getOrPrice() {
                    return orPrice;
                }

                public double getMemberPrice() {
                    return memberPrice;
                }

                public int getMemberCourse() {
                    return memberCourse;
                }

                public int getInitBuyNum() {
                    return initBuyNum;
                }

                public String getOpenTime() {
                    return openTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public int getNodeNum() {
                    return nodeNum;
                }

                public int getAvailableStock() {
                    return availableStock;
                }

                public String getLimitDate() {
                    return limitDate;
                }

                public String getLimitDay() {
                    return limitDay;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public CourseProfileBean getCourseProfile() {
                    return courseProfile;
                }

                public LiveCourseCatalogBean getLiveCourseCatalog() {
                    return liveCourseCatalog;
                }

                public List<TeacherListBean> getTeacherList() {
                    return teacherList;
                }

                public List<AssistantListBean> getAssistantList() {
                    return assistantList;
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

                public static class CourseProfileBean {
                    /**
                     * A missing profile gives null from getCourseProfile(), while a profile
                     * without this field gives 0 here.
                     */
                    private int buyCount;

                    public int getBuyCount() {
                        return buyCount;
                    }
                }

                public static class LiveCourseCatalogBean {
                    /**
                     * Returned unchanged, so callers that need a date must parse the leading part
                     * themselves.
                     */
                    private String lessonStartTime; // "yyyy-MM-dd HH:mm..."

                    public String getLessonStartTime() {
                        return lessonStartTime;
                    }
                }

                public static class TeacherListBean {
                    private String teacherName;
                    private ImageMapBean imageMap;

                    public String getTeacherName() {
                        return teacherName;
                    }

                    public ImageMapBean getImageMap() {
                        return imageMap;
                    }
                }

                public static class AssistantListBean {
                    /**
                     * Holds only an image; assistants carry no name in this model.
                     */
                    private ImageMapBean imageMap;

                    public ImageMapBean getImageMap() {
                        return imageMap;
                    }
                }
            }
        }

        public static class TeacherListBean {
            private int id;
            private String teacherName;
            private String image;
            /**
             * Kept as received text; courseNum below is an int that reads 0 when missing.
             */
            private String depict;
            private int courseNum;

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getImage() {
                return image;
            }

            public String getDepict() {
                return depict;
            }

            public int getCourseNum() {
                return courseNum;
            }
        }
    }
}
