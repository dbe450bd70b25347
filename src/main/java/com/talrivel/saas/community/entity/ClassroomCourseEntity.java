/*
 * Data holder for a class's linked material: entity keeps courses and exam papers in two separate
 * lists. Courses carry a cover path under imageMap, while papers have only an id and a name. A
 * paper shown among the courses therefore needs a CourseListBean filled by hand through the
 * setters, which is why only that bean has them.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Response of the courses and homework papers linked to a class.
 */
public class ClassroomCourseEntity {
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
        /**
         * Neither list has a default, so either one is null unless the response fills it.
         */
        private List<CourseListBean> courseList;
        private List<ExamPaperListBean> examPaperList;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public List<ExamPaperListBean> getExamPaperList() {
            return examPaperList;
        }

        public static class CourseListBean {
            /**
             * Papers are appended to the course list locally: paperType is then true and
             * workCoverUrl holds a drawable resource id instead of coming from the server.
             */
            private int id;
            private String courseName;
            /**
             * courseTypeKey has no setter, so a CourseListBean built by hand leaves it null.
             */
            private String courseTypeKey;
            private ImageMapBean imageMap;
            /**
             * Defaults to false, so every row parsed from the response reads as a course until
             * setPaperType marks it.
             */
            private boolean paperType;
            /**
             * Defaults to 0 on rows parsed from the response; read it only when isPaperType() is
             * true and use imageMap otherwise.
             */
            private int workCoverUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            /**
             * imageMap has no setter, so it is null on rows built by hand; guard each level before
             * reading small.
             */
            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public boolean isPaperType() {
                return paperType;
            }

            public void setPaperType(boolean paperType) {
                this.paperType = paperType;
            }

            public int getWorkCoverUrl() {
                return workCoverUrl;
            }

            public void setWorkCoverUrl(int workCoverUrl) {
                this.workCoverUrl = workCoverUrl;
            }

            public static class ImageMapBean {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {
                    private String small;

                    public String getSmall() {
                        return small;
                    }
                }
            }
        }

        public static class ExamPaperListBean {
            /**
             * ExamPaperListBean is read-only; to list a paper among the courses, copy its id and
             * name into a CourseListBean with setId and setCourseName.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
