/*
 * Read-only data holder for a class detail response: entity pairs the class record with whether
 * the current user has joined, a share link and the member list. No class here has setters, so
 * values change only when a new response is parsed.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Response of a class's detail (api/community/class/...): the class, the user's membership and its
 * members.
 */
public class ClassroomDetailEntity {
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
        private ClassesBean classes;
        /**
         * false by default, so a response without this field reads as not joined.
         */
        private boolean joined;
        private String shareUrl;
        /**
         * Each entry wraps a MemberBean that holds just a teacher name; check member for null
         * before reading it.
         */
        private List<MemberListBean> memberList;

        public ClassesBean getClasses() {
            return classes;
        }

        public boolean isJoined() {
            return joined;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public static class ClassesBean {
            private String name;
            private String summary;
            private boolean free;
            /**
             * courseId is 0 when the field is absent, since int fields default to zero, so a
             * missing value cannot be told apart from a real 0.
             */
            private int courseId;
            private String courseTypeKey;
            private ImageMapBean imageMap;
            /**
             * studentCount and topicCount are plain counts that read 0 when absent.
             */
            private int studentCount;
            private int topicCount;
            /**
             * 1 when the class is open for joining.
             */
            private int status;
            /**
             * 1 when the class is full.
             */
            private int full;

            public String getName() {
                return name;
            }

            public String getSummary() {
                return summary;
            }

            public boolean isFree() {
                return free;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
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

            /**
             * Returns the raw int; compare it with 1 rather than treating it as a flag, since an
             * absent field also reads 0.
             */
            public int getStatus() {
                return status;
            }

            /**
             * Same raw-int rule as getStatus: compare with 1, with 0 also what an absent field
             * gives.
             */
            public int getFull() {
                return full;
            }

            /**
             * This ImageMapBean is its own nested type; although it has the same shape as the ones
             * in the other entities, values cannot be assigned between them.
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

        public static class MemberListBean {
            private MemberBean member;

            public MemberBean getMember() {
                return member;
            }

            public static class MemberBean {
                private String teacherName;

                public String getTeacherName() {
                    return teacherName;
                }
            }
        }
    }
}
