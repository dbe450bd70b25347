/*
 * Carries what a live or small-class course page shows: reply status, favorite and share data,
 * customer-service settings, and the course itself. The course part covers price, stock, validity,
 * teachers and one lesson, plus the activities running on the course. Serializing an object writes
 * every non-transient field, so each nested type here implements Serializable too. Adding a field
 * whose type does not would make serialization throw NotSerializableException. Fields have only
 * getters, so the object is read-only after it is filled.
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a live or small-class course. It travels in fragment arguments ("liveDetail"), so it
 * and its nested types are Serializable.
 */
public class LiveCourseDetailEntity implements Serializable {
    private boolean success;
    private String message;
    /**
     * Defaults to false when the key is missing.
     */
    private boolean favorites;
    private String shareUrl;
    /**
     * customerType and customerUrl are separate strings; nothing here checks that a URL is present
     * for a given type.
     */
    private String customerType;
    private String customerUrl;
    /**
     * This type must also be Serializable for the outer object to serialize, since it is a
     * non-transient field.
     */
    private ShopDataSwitchEntity shopDataSwitch;
    private EntityBean entity;
    /**
     * An int here, while MemberEntity holds its sealSwitch as a String, so the two are compared
     * differently.
     */
    private int sealSwitch; // 2: member courses can be opened by membership
    /**
     * Null rather than empty when the reply has no activities, so a size check needs a null check
     * first.
     */
    private List<CourseInfoActivityBean> courseInfoActivity; // activities running on the course

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public ShopDataSwitchEntity getShopDataSwitch() {
        return shopDataSwitch;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public int getSealSwitch() {
        return sealSwitch;
    }

    public List<CourseInfoActivityBean> getCourseInfoActivity() {
        return courseInfoActivity;
    }

    public static class EntityBean implements Serializable {
        private String courseName;
        private String summary;
        private int status; // 2, 3 off shelf, 4 sold out, 5 no longer on sale
        /**
         * A String, so it must be parsed before any numeric comparison; null when absent.
         */
        private String availableStock;
        /**
         * realPrice and orPrice are doubles, so a price such as 0.1 is held as the nearest binary
         * value and needs formatting before display.
         */
        private double realPrice;
        private CourseBuyStatusBean courseBuyStatus;
        private ImageMapBean imageMap;
        private LiveCourseCatalogBean liveCourseCatalog;
        private List<TeacherListBean> teacherList;
        private double orPrice;
        private int memberCourse; // 1: member course
        /**
         * initBuyNum and courseProfile.buyCount are separate counts; nothing here adds them.
         */
        private int initBuyNum;
        private CourseProfileBean courseProfile;
        /**
         * With validType 0 and validDay 30, access lasts 30 days from each buyer's own purchase,
         * so the end differs per buyer. With validType 1, every buyer shares endTime.
         */
        private int validType; // 1: valid until endTime, otherwise validDay days after buying
        private String endTime;
        private int validDay;
        private String service; // the service promised with the course
        private String address; // where a small class meets
        private String stopTime; // last day to sign up for a small class

        public double getOrPrice() {
            return orPrice;
        }

        public int getMemberCourse() {
            return memberCourse;
        }

        public int getInitBuyNum() {
            return initBuyNum;
        }

        public CourseProfileBean getCourseProfile() {
            return courseProfile;
        }

        public int getValidType() {
            return validType;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getValidDay() {
            return validDay;
        }

        public String getService() {
            return service;
        }

        public String getAddress() {
            return address;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSummary() {
            return summary;
        }

        public int getStatus() {
            return status;
        }

        public String getAvailableStock() {
            return availableStock;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public CourseBuyStatusBean getCourseBuyStatus() {
            return courseBuyStatus;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public LiveCourseCatalogBean getLiveCourseCatalog() {
            return liveCourseCatalog;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        /**
         * buy defaults to false when the key is missing, which reads the same as an explicit
         * false.
         */
        public static class CourseBuyStatusBean implements Serializable {
            private boolean buy;

            public boolean isBuy() {
                return buy;
            }
        }

        public static class ImageMapBean implements Serializable {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean implements Serializable {
                private String large;

                public String getLarge() {
                    return large;
                }
            }
        }

        /**
         * Holds one lesson, not a list; LiveCourseDetailCatalogEntity models the full catalog.
         */
        public static class LiveCourseCatalogBean implements Serializable {
            private int id;
            private String catalogName;
            private String lessonStartTime; // yyyy-MM-dd HH:mm:ss
            private String lessonEndTime;
            private int livePlayState; // 1 live, 2 not started, 3 ended, 4 early entry
            private int replay; // 1: replay available
            private MaterialBean material;

            public int getId() {
                return id;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public String getLessonStartTime() {
                return lessonStartTime;
            }

            public String getLessonEndTime() {
                return lessonEndTime;
            }

            public int getLivePlayState() {
                return livePlayState;
            }

            public int getReplay() {
                return replay;
            }

            public MaterialBean getMaterial() {
                return material;
            }

            /**
             * Unlike the catalog's MaterialBean, this one carries teacher and assistant as
             * strings, so the two types cannot be swapped.
             */
            public static class MaterialBean implements Serializable {
                private String teacher;
                private String assistant;

                public String getTeacher() {
                    return teacher;
                }

                public String getAssistant() {
                    return assistant;
                }
            }
        }

        public static class CourseProfileBean implements Serializable {
            private int buyCount;

            public int getBuyCount() {
                return buyCount;
            }
        }

        public static class TeacherListBean implements Serializable {
            private int id;
            private String teacherName;
            /**
             * A plain string field, unlike the course image, which sits under
             * imageMap.mobileUrlMap.
             */
            private String image;
            private String depict;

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
        }
    }

    /**
     * One activity of the course, listed in LiveActivityDialog.
     */
    public static class CourseInfoActivityBean implements Serializable {
        /**
         * The only field read; an activity with no name gives null.
         */
        private String activityName;

        public String getActivityName() {
            return activityName;
        }
    }
}
