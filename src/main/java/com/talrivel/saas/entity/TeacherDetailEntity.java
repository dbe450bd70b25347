/*
 * Carries a reply for one teacher: a success flag, a message, and the teacher's name, description,
 * counts, question fee, question switch and image. Unlike the list row, none of these beans is
 * Serializable, so the detail cannot be handed on whole in an Intent.
 */
package com.talrivel.saas.entity;

/**
 * Detail of a teacher.
 */
public class TeacherDetailEntity {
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
        private String teacherName;
        private String depict;
        private int userNum;
        private int questionNum;
        /**
         * The fee is a double, for example 5.0. Nothing here checks it against isQuestion.
         */
        private double questionFee;
        private int isQuestion; // 1: takes questions
        private ImageMapBean imageMap;

        public String getTeacherName() {
            return teacherName;
        }

        public String getDepict() {
            return depict;
        }

        public int getUserNum() {
            return userNum;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public double getQuestionFee() {
            return questionFee;
        }

        public int getIsQuestion() {
            return isQuestion;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        /**
         * The large image URL lies at imageMap, then mobileUrlMap, then large. Check each link for
         * null.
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
}
