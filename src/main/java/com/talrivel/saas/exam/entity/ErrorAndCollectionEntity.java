/*
 * Maps, for Gson, the responses of the error-book and favourites calls. entity holds two lists:
 * errorTypeMap gives the number of wrong questions per question type, and examList gives a page of
 * questions, each with the user's error or collect record. Every field has only a getter, so the
 * beans are read-only once parsed. Absent JSON objects stay null, so each nested getter may return
 * null.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response of the error-book and favourites calls: error statistics by type, or a page of wrong or
 * collected questions.
 */
public class ErrorAndCollectionEntity {
    private boolean success;
    private String message;
    /**
     * Returned as is; a caller should check it for null before reading either list.
     */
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
        private List<ErrorTypeMapBean> errorTypeMap;
        private List<ExamListBean> examList;

        public List<ErrorTypeMapBean> getErrorTypeMap() {
            return errorTypeMap;
        }

        public List<ExamListBean> getExamList() {
            return examList;
        }

        /**
         * Wrong questions of one question type: type is the code sent back to start an exam of
         * them, count how many there are.
         */
        public static class ErrorTypeMapBean {
            private int type;
            private String typeName;
            private int count;

            public int getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            public int getCount() {
                return count;
            }
        }

        /**
         * One question of the page: the bank question plus the user's record for it, held as two
         * separate beans.
         */
        public static class ExamListBean {
            private ExamQuestionBean examQuestion;
            private ErrorDataMapBean errorDataMap;

            public ExamQuestionBean getExamQuestion() {
                return examQuestion;
            }

            public ErrorDataMapBean getErrorDataMap() {
                return errorDataMap;
            }

            /**
             * id is the bank question's id, the one a favourite or error call would name.
             */
            public static class ExamQuestionBean {
                private int id;
                private TemplateContentBean templateContent;

                public int getId() {
                    return id;
                }

                public TemplateContentBean getTemplateContent() {
                    return templateContent;
                }

                /**
                 * Only the type code and trunk text are mapped; Gson skips any other template
                 * fields in the JSON.
                 */
                public static class TemplateContentBean {
                    private int type;
                    private String trunk;

                    public int getType() {
                        return type;
                    }

                    public String getTrunk() {
                        return trunk;
                    }
                }
            }

            /**
             * errorTime and collectTime are kept as the text the server sends, with no date
             * parsing here.
             */
            public static class ErrorDataMapBean {
                private String errorTime;
                private String collectTime;
                /**
                 * num and errorNum are plain ints, 0 when the JSON leaves them out.
                 */
                private int num;
                private int errorNum;

                public String getErrorTime() {
                    return errorTime;
                }

                public String getCollectTime() {
                    return collectTime;
                }

                public int getNum() {
                    return num;
                }

                public int getErrorNum() {
                    return errorNum;
                }
            }
        }
    }
}
