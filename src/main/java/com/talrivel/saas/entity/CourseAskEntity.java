/*
 * Holds one page of course questions: EntityBean keeps the total and a next-page flag beside the
 * rows. Each ListBean holds the question with its images, the asker, the answering teacher, its
 * catalog entry, the reply and any follow-ups. The teacher's picture sits three objects deep, at
 * teacherMap.imageMap.mobileUrlMap.large. Only getters exist, so every value comes from the reply.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of the questions asked on a course.
 */
public class CourseAskEntity {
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
         * total counts questions over all pages; list holds only the current page's rows.
         */
        private int total;
        private boolean hasNextPage;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String context;
            private String createTime;
            /**
             * Read together with replyTime, whose empty value marks a question still unanswered.
             */
            private String replyContext;
            private String replyTime; // empty while unanswered
            /**
             * Can be null as well as empty, since nothing here defaults it to a list.
             */
            private List<String> imageArr;
            private UserBean user;
            /**
             * Nothing here defaults teacherMap, imageMap or mobileUrlMap, so each needs a null
             * check on the way to the large image.
             */
            private TeacherMapBean teacherMap;
            private CatalogBean catalog;
            /**
             * Follow-up rounds after the first question, each with its own question text, answer
             * and timestamps; null or empty when there are none.
             */
            private List<QaAddListBean> qaAddList;

            public int getId() {
                return id;
            }

            public String getContext() {
                return context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getReplyContext() {
                return replyContext;
            }

            public String getReplyTime() {
                return replyTime;
            }

            public List<String> getImageArr() {
                return imageArr;
            }

            public UserBean getUser() {
                return user;
            }

            public TeacherMapBean getTeacherMap() {
                return teacherMap;
            }

            public CatalogBean getCatalog() {
                return catalog;
            }

            public List<QaAddListBean> getQaAddList() {
                return qaAddList;
            }

            /**
             * The asker keeps only avatar and nickname, with no id, so a row cannot link to the
             * asker from this data.
             */
            public static class UserBean {
                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }
            }

            public static class TeacherMapBean {
                private String teacherName;
                private ImageMapBean imageMap;

                public String getTeacherName() {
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
             * Only the catalog name is kept, with no id, so a row can show where the question was
             * asked but cannot open that entry.
             */
            public static class CatalogBean {
                private String catalogName;

                public String getCatalogName() {
                    return catalogName;
                }
            }

            /**
             * A follow-up question and its answer.
             */
            public static class QaAddListBean {
                /**
                 * addContext is the follow-up question and addAnswer its answer, mirroring context
                 * and replyContext on the parent row.
                 */
                private String addContext;
                private String addAnswer;
                private String createTime;
                private String updateTime;

                public String getAddContext() {
                    return addContext;
                }

                public String getAddAnswer() {
                    return addAnswer;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }
            }
        }
    }
}
