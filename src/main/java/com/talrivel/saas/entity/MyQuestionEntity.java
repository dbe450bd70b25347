/*
 * Holds one page of a user's Q&A items in three levels: the outer object carries the success flag
 * and message, entity carries the next-page flag and the rows, and each row carries its text,
 * time, counts and a nested type name. No constructor or setter writes any field, so each keeps
 * its Java default (false, 0 or null) unless it is set from outside the class.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Reply of getMyQuestionList (api/qa/findMyQuestionList): one page of the user's questions,
 * answers, watched questions or comments, as queryType asks.
 */
public class MyQuestionEntity {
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
         * Reads false when the reply leaves it out, so a missing flag looks the same as an
         * explicit "no more pages".
         */
        private boolean hasNextPage;
        private List<ListBean> list;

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
            private int attendNum;
            private int browseNum;
            /**
             * Nested object that stays null when absent, so getQaType().getTypeName() needs a null
             * check on getQaType() first.
             */
            private QaTypeBean qaType;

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

            public QaTypeBean getQaType() {
                return qaType;
            }

            public static class QaTypeBean {
                private String typeName;

                public String getTypeName() {
                    return typeName;
                }
            }
        }
    }
}
