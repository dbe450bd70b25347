/*
 * Maps, for Gson, one page of an exam's questions. entity gives pages, the total page count, and
 * list, the questions of this page. Each question holds its template content, the correct answer,
 * the user's saved answer with marking results, a note and its knowledge points. A question with
 * sub questions repeats this content for each one in subTrunkList, each with its own correct and
 * user answers. A few fields are local state changed through setters: collect, each option's click
 * and each sub question's inPutScore.
 */
package com.talrivel.saas.exam.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Response of one page of an exam's questions (api/exam/load/loadExamQuestionRecordList). Questions
 * travel in Bundles, so ListBean and everything under it is Serializable.
 */
public class ExamQuestionEntity {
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
         * Total number of pages; comparing it with the page just loaded tells a caller whether
         * more remain.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Every bean nested below must stay Serializable, because writing a question into a Bundle
         * fails with NotSerializableException as soon as it meets one that is not.
         */
        public static class ListBean implements Serializable {
            /**
             * Id of this question's record in the exam.
             */
            private int id;
            /**
             * Ties the question to its exam record, the id that the exam calls take.
             */
            private int examRecordId;
            private int questionId;
            private String templateName;
            /**
             * Has a setter so the favourite state can be changed in memory, for example from
             * CollectionQuestionEntity's entity flag, without loading the page again.
             */
            private boolean collect;
            private ExamQuestionBean examQuestion;
            private QuestionAnswerJsonBean questionAnswerJson;
            private UserAnswerJsonBean userAnswerJson;
            /**
             * May be null when the JSON has no note object.
             */
            private ExamQuestionNoteBean examQuestionNote;
            /**
             * Knowledge points of the question; only the values are shown, in order.
             */
            private LinkedHashMap<String, String> loresetDataMap;

            public int getId() {
                return id;
            }

            public int getExamRecordId() {
                return examRecordId;
            }

            public int getQuestionId() {
                return questionId;
            }

            public String getTemplateName() {
                return templateName;
            }

            public boolean isCollect() {
                return collect;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }

            public ExamQuestionBean getExamQuestion() {
                return examQuestion;
            }

            public QuestionAnswerJsonBean getQuestionAnswerJson() {
                return questionAnswerJson;
            }

            public UserAnswerJsonBean getUserAnswerJson() {
                return userAnswerJson;
            }

            public ExamQuestionNoteBean getExamQuestionNote() {
                return examQuestionNote;
            }

            /**
             * Returns the map itself, so a caller that changes it changes this question.
             */
            public LinkedHashMap<String, String> getLoresetDataMap() {
                return loresetDataMap;
            }

            /**
             * The bank question; its id is separate from the record id of the enclosing question.
             */
            public static class ExamQuestionBean implements Serializable {
                private int id;
                private TemplateContentBean templateContent;

                public int getId() {
                    return id;
                }

                public TemplateContentBean getTemplateContent() {
                    return templateContent;
                }

                /**
                 * The three answer fields follow the same split as AnswerBean's: option list,
                 * blank list and free text.
                 */
                public static class TemplateContentBean implements Serializable {
                    /**
                     * 1 single choice, 2 multiple choice, 3 true/false, 4 fill-in, 5 essay, 6
                     * material with sub questions.
                     */
                    private int type;
                    private String trunk;
                    /**
                     * Full score as text; parsed with Double.parseDouble.
                     */
                    private String score;
                    /**
                     * The analysis text is shown as given; nothing here formats it.
                     */
                    private String analyzeContext;
                    private List<String> answerOptList;
                    private List<String> answerBlankList;
                    private String specialAnswer;
                    /**
                     * "1" video, any other non-empty value audio.
                     */
                    private String mediaType;
                    /**
                     * With mediaType empty or null, neither video nor audio applies, whatever
                     * mediaUrl holds.
                     */
                    private String mediaUrl;
                    /**
                     * One entry per blank of a fill-in question.
                     */
                    private List<String> optionList;
                    /**
                     * When true, the parts of the question are found in subTrunkList.
                     */
                    private boolean haveSubTrunk;
                    /**
                     * Choice options; each entry carries its own on-screen selection in click.
                     */
                    private List<OptionContextListBean> optionContextList;
                    private List<SubTrunkListBean> subTrunkList;

                    public int getType() {
                        return type;
                    }

                    public String getTrunk() {
                        return trunk;
                    }

                    public String getScore() {
                        return score;
                    }

                    public String getAnalyzeContext() {
                        return analyzeContext;
                    }

                    public List<String> getAnswerOptList() {
                        return answerOptList;
                    }

                    public List<String> getAnswerBlankList() {
                        return answerBlankList;
                    }

                    public String getSpecialAnswer() {
                        return specialAnswer;
                    }

                    public String getMediaType() {
                        return mediaType;
                    }

                    public String getMediaUrl() {
                        return mediaUrl;
                    }

                    public List<String> getOptionList() {
                        return optionList;
                    }

                    public boolean isHaveSubTrunk() {
                        return haveSubTrunk;
                    }

                    public List<OptionContextListBean> getOptionContextList() {
                        return optionContextList;
                    }

                    public List<SubTrunkListBean> getSubTrunkList() {
                        return subTrunkList;
                    }

                    /**
                     * click is not transient, so a selection is written out with the question when
                     * it goes into a Bundle and comes back with it.
                     */
                    public static class OptionContextListBean implements Serializable {
                        private String key;
                        private String value;
                        /**
                         * Selection state, set locally.
                         */
                        private boolean click;

                        public String getKey() {
                            return key;
                        }

                        public String getValue() {
                            return value;
                        }

                        public boolean isClick() {
                            return click;
                        }

                        public void setClick(boolean click) {
                            this.click = click;
                        }
                    }

                    /**
                     * One sub question. Unlike its parent, score is a double rather than text, and
                     * there is neither answerBlankList nor optionList. It carries its own
                     * correct-answer and user-answer beans.
                     */
                    public static class SubTrunkListBean implements Serializable {
                        private int type;
                        private String trunk;
                        private double score;
                        private String analyzeContext;
                        private String mediaType;
                        private String mediaUrl;
                        private List<String> answerOptList;
                        private String specialAnswer;
                        private List<OptionContextListBean> optionContextList;
                        /**
                         * May be null when the JSON gives no correct answer for this sub question.
                         */
                        private QuestionAnswerJsonBean questionAnswerJson;
                        private UserAnswerJsonBean userAnswerJson;
                        /**
                         * Score typed in during self evaluation, kept locally as entered.
                         */
                        private String inPutScore;

                        public int getType() {
                            return type;
                        }

                        public String getTrunk() {
                            return trunk;
                        }

                        public double getScore() {
                            return score;
                        }

                        public String getAnalyzeContext() {
                            return analyzeContext;
                        }

                        public String getMediaType() {
                            return mediaType;
                        }

                        public String getMediaUrl() {
                            return mediaUrl;
                        }

                        public List<String> getAnswerOptList() {
                            return answerOptList;
                        }

                        public String getSpecialAnswer() {
                            return specialAnswer;
                        }

                        public List<OptionContextListBean> getOptionContextList() {
                            return optionContextList;
                        }

                        public QuestionAnswerJsonBean getQuestionAnswerJson() {
                            return questionAnswerJson;
                        }

                        public UserAnswerJsonBean getUserAnswerJson() {
                            return userAnswerJson;
                        }

                        public String getInPutScore() {
                            return inPutScore;
                        }

                        /**
                         * No check happens here: any text, empty or not numeric, is kept as given.
                         */
                        public void setInPutScore(String inPutScore) {
                            this.inPutScore = inPutScore;
                        }
                    }
                }
            }

            /**
             * The correct answer in its two list forms; it has no free-text field, unlike
             * UserAnswerJsonBean.
             */
            public static class QuestionAnswerJsonBean implements Serializable {
                private List<String> answerOptList;
                private List<String> answerBlankList;

                public List<String> getAnswerOptList() {
                    return answerOptList;
                }

                public List<String> getAnswerBlankList() {
                    return answerBlankList;
                }
            }

            /**
             * The user's saved answer. Its answer fields follow AnswerBean's, and the server adds
             * userSpecialAnswer, blankAnswerMapList, comment, userScore and optAnswer.
             */
            public static class UserAnswerJsonBean implements Serializable {
                /**
                 * 1 for a question without sub questions, otherwise the answers are in
                 * subAnswerList.
                 */
                private int type;
                private int typeValue;
                private List<String> answerOptList;
                private List<String> answerBlankList;
                /**
                 * userSpecialAnswer and specialAnswer are separate fields; nothing here merges
                 * them or chooses between them.
                 */
                private String userSpecialAnswer;
                private String specialAnswer;
                private List<SubAnswerListBean> subAnswerList;
                /**
                 * Each entry pairs an answer text with a boolean status.
                 */
                private List<BlankAnswerMapListBean> blankAnswerMapList;
                private String comment;
                /**
                 * Text like the template's score, so it has to be parsed before any arithmetic.
                 */
                private String userScore;
                private boolean optAnswer;

                public int getType() {
                    return type;
                }

                public int getTypeValue() {
                    return typeValue;
                }

                public List<String> getAnswerOptList() {
                    return answerOptList;
                }

                public List<String> getAnswerBlankList() {
                    return answerBlankList;
                }

                public String getUserSpecialAnswer() {
                    return userSpecialAnswer;
                }

                public String getSpecialAnswer() {
                    return specialAnswer;
                }

                public List<SubAnswerListBean> getSubAnswerList() {
                    return subAnswerList;
                }

                public List<BlankAnswerMapListBean> getBlankAnswerMapList() {
                    return blankAnswerMapList;
                }

                public String getComment() {
                    return comment;
                }

                public String getUserScore() {
                    return userScore;
                }

                public boolean isOptAnswer() {
                    return optAnswer;
                }

                /**
                 * Has no index field, unlike AnswerBean's SubAnswerListBean, so list order is the
                 * only tie to a sub question.
                 */
                public static class SubAnswerListBean implements Serializable {
                    private int typeValue;
                    private List<String> answerOptList;
                    private List<String> answerBlankList;
                    private String userSpecialAnswer;

                    public int getTypeValue() {
                        return typeValue;
                    }

                    public List<String> getAnswerOptList() {
                        return answerOptList;
                    }

                    public List<String> getAnswerBlankList() {
                        return answerBlankList;
                    }

                    public String getUserSpecialAnswer() {
                        return userSpecialAnswer;
                    }
                }

                /**
                 * A missing status reads as false, the same as a status sent as false.
                 */
                public static class BlankAnswerMapListBean implements Serializable {
                    private String answer;
                    private boolean status;

                    public String getAnswer() {
                        return answer;
                    }

                    public boolean isStatus() {
                        return status;
                    }
                }
            }

            /**
             * updateTime is kept as the server's text.
             */
            public static class ExamQuestionNoteBean implements Serializable {
                private String note;
                private String updateTime;

                public String getNote() {
                    return note;
                }

                public String getUpdateTime() {
                    return updateTime;
                }
            }
        }
    }
}
