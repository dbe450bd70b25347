/*
 * Read-only data holder for one page of questions: each row carries the HTML question text,
 * attendance and browse counts, a hot flag, the question's type, its tags and the asking user. No
 * class here has setters, so rows stay exactly as parsed from the response.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Response of the Q&A list (api/community/toQaQuestion): one page of questions.
 */
public class QuestionEntity {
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
            /**
             * The question text, HTML.
             */
            private String context;
            private String createTime;
            /**
             * attendNum and browseNum are ints that read 0 when absent.
             */
            private int attendNum;
            private int browseNum;
            /**
             * 2 shows the watcher count.
             */
            private int isFree;
            /**
             * false when the response omits it.
             */
            private boolean hot;
            private QaTypeBean qaType;
            /**
             * tagList may be null or empty, and each TagListBean carries just a tag name.
             */
            private List<TagListBean> tagList;
            /**
             * Besides avatar and nickname, the user carries email and mobileTemp as raw strings.
             */
            private UserBean user;

            public int getId() {
                return id;
            }

            public String getContext() {
                return context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getAttendNum() {
                return attendNum;
            }

            public int getBrowseNum() {
                return browseNum;
            }

            /**
             * Returns an int despite the name; compare it with 2 rather than reading it as true or
             * false.
             */
            public int getIsFree() {
                return isFree;
            }

            public boolean isHot() {
                return hot;
            }

            public QaTypeBean getQaType() {
                return qaType;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public UserBean getUser() {
                return user;
            }

            /**
             * This QaTypeBean keeps just typeName, unlike QuestionTagEntity's, which also has an
             * id.
             */
            public static class QaTypeBean {
                private String typeName;

                public String getTypeName() {
                    return typeName;
                }
            }

            public static class TagListBean {
                private String tagName;

                public String getTagName() {
                    return tagName;
                }
            }

            public static class UserBean {
                private String avatar;
                private String email;
                private String mobileTemp;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public String getEmail() {
                    return email;
                }

                public String getMobileTemp() {
                    return mobileTemp;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
