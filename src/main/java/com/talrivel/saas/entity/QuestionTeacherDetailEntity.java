/*
 * Carries one question in full: the asker's text, images, price and counts, the asker in user, the
 * answering teacher in teacherMap with a nested image path, the answer text and time, and
 * follow-up pairs in qaAddList. Two booleans, attender and thumber, sit beside the matching
 * counts. Nothing is computed here: the image urls stay one string and the price stays text.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Detail of a question with the teacher's answer and the follow-ups.
 */
public class QuestionTeacherDetailEntity {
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
        private int userId;
        private String context;
        /**
         * Splitting "a.jpg,b.jpg" on commas gives two urls, but "".split(",") returns one empty
         * item, so check for null or empty before splitting.
         */
        private String imageStr; // comma-separated image urls
        private String createTime;
        /**
         * Price is text, not a number, so it must be parsed before any arithmetic.
         */
        private String price;
        private int isFree; // 2: paid to view
        private int completeStatus;
        private int attendNum;
        private int thumbNum;
        /**
         * These flags default to false when the reply leaves them out, so a missing flag reads the
         * same as an explicit false.
         */
        private boolean attender;
        private boolean thumber;
        /**
         * Answer text and time; both are null whenever the reply carries no answer, which a caller
         * can test before showing an answer section.
         */
        private String replyContext;
        private String replyTime;
        private UserBean user;
        private TeacherMapBean teacherMap;
        private List<QaAddListBean> qaAddList;

        public int getUserId() {
            return userId;
        }

        public String getContext() {
            return context;
        }

        public String getImageStr() {
            return imageStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPrice() {
            return price;
        }

        public int getIsFree() {
            return isFree;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public int getAttendNum() {
            return attendNum;
        }

        public int getThumbNum() {
            return thumbNum;
        }

        public boolean isAttender() {
            return attender;
        }

        public boolean isThumber() {
            return thumber;
        }

        public String getReplyContext() {
            return replyContext;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public UserBean getUser() {
            return user;
        }

        public TeacherMapBean getTeacherMap() {
            return teacherMap;
        }

        public List<QaAddListBean> getQaAddList() {
            return qaAddList;
        }

        public static class UserBean {
            private String avatar;
            private String nickname;
            private String email;
            private String mobileTemp;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getEmail() {
                return email;
            }

            public String getMobileTemp() {
                return mobileTemp;
            }
        }

        public static class TeacherMapBean {
            private int id;
            private String teacherName;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                // Reaching the teacher's picture takes teacherMap, then imageMap, mobileUrlMap and
                // large, and each step may be null.
                return teacherName;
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
                    private String large;

                    public String getLarge() {
                        return large;
                    }
                }
            }
        }

        /**
         * Each entry pairs follow-up text with its answer; addAnswer may be null independently of
         * addContext.
         */
        public static class QaAddListBean {
            private String addContext;
            private String addAnswer;

            public String getAddContext() {
                return addContext;
            }

            public String getAddAnswer() {
                return addAnswer;
            }
        }
    }
}
