/*
 * Carries one page of teachers: a success flag, a message, the rows, and whether more rows follow.
 * Each row is Serializable together with its image chain, so a row can travel whole to the detail
 * page. The wrapper and its entity are not Serializable.
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of teachers.
 */
public class TeacherListEntity {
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
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A teacher row; passed to TeacherDetailActivity as "teacherBean", so Serializable.
         */
        public static class ListBean implements Serializable {
            /**
             * The detail reply has no id field, so keep this row's id when moving on to the
             * teacher's detail.
             */
            private int id;
            private String teacherName;
            private String depict;
            /**
             * The counts are ints as sent. The getters return them unchanged, so courseNum 3 stays
             * 3, and no sum of the counts is kept.
             */
            private int courseNum;
            private int userNum;
            private int questionNum;
            private double questionFee;
            private int isQuestion; // 0: lecturer only
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getDepict() {
                return depict;
            }

            public int getCourseNum() {
                return courseNum;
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
             * This must be Serializable because ListBean holds it. A non-serializable field would
             * make writing the row into the Intent fail with NotSerializableException.
             */
            public static class ImageMapBean implements Serializable {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                /**
                 * The same rule applies one level down, since the large URL string is the leaf
                 * that finally gets written.
                 */
                public static class MobileUrlMapBean implements Serializable {
                    private String large;

                    public String getLarge() {
                        return large;
                    }
                }
            }
        }
    }
}
