/*
 * Data holder for one page of the hot class list: success, code and message give the outcome, and
 * entity carries the classes and whether more pages follow. Each row carries counts, a cover path,
 * the linked course type and three flags. join is the single field with a setter, so a row can be
 * marked as joined in place without fetching the page again.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Response of the hot class list (api/community/toClass): one page of classes.
 */
public class ClassroomEntity {
    private boolean success;
    /**
     * A numeric code sent beside success and message; it reads 0 when absent.
     */
    private int code;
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
        private List<ListBean> list;
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class ListBean {
            private int id;
            private String name;
            /**
             * courseId sits on the row itself, while the nested course holds only courseTypeKey.
             */
            private int courseId;
            private CourseBean course;
            private ImageMapBean imageMap;
            private int studentCount;
            private int topicCount;
            /**
             * 1 when the class is full.
             */
            private int full;
            /**
             * free, hot and join are false when the response omits them.
             */
            private boolean free;
            private boolean hot;
            private boolean join;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getCourseId() {
                return courseId;
            }

            public CourseBean getCourse() {
                return course;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public int getStudentCount() {
                return studentCount;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public int getFull() {
                return full;
            }

            public boolean isFree() {
                return free;
            }

            public boolean isHot() {
                return hot;
            }

            public boolean isJoin() {
                return join;
            }

            /**
             * Lets a list row be flipped to joined in place, so isJoin() matches the new state
             * without reloading the page.
             */
            public void setJoin(boolean join) {
                this.join = join;
            }

            public static class CourseBean {
                private String courseTypeKey;

                public String getCourseTypeKey() {
                    return courseTypeKey;
                }
            }

            /**
             * The cover path is imageMap.mobileUrlMap.small, and any level on that path may be
             * null.
             */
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
    }
}
