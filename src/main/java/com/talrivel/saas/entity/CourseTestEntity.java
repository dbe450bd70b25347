/*
 * Holds a practice-test reply with the usual success flag, message and entity. The entity's list
 * forms a two-level tree: ListBean nodes at the top, each with ChildListBean children. Both levels
 * carry the same statistics strings and a list of exam records. ExamRecordListBean and UserBean
 * are declared twice, once under each level, so they are distinct types: records from one level
 * cannot go into the other level's list without mapping.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Course practice tests: one page of the catalog tree with its exam records (list call), or the
 * course's score summary (detail call).
 */
public class CourseTestEntity {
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

    /**
     * The list reply fills total, hasNextPage and list, and the detail reply fills the three
     * summary strings. A field that is never filled keeps its Java default: null for the strings
     * and the list, 0 for total and false for hasNextPage.
     */
    public static class EntityBean {
        private int total;
        private boolean hasNextPage;
        /**
         * The percentage and counts are strings. Arithmetic on them needs parsing, and a missing
         * value shows up as null rather than zero.
         */
        private String scorePercent;
        private String practiceHeadcount;
        private String practicePassNumber;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public String getScorePercent() {
            return scorePercent;
        }

        public String getPracticeHeadcount() {
            return practiceHeadcount;
        }

        public String getPracticePassNumber() {
            return practicePassNumber;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int nodeType; // 2: a record node, otherwise a catalog
            private String catalogName;
            private String questionCount;
            private String practiceHeadcount;
            private String practicePassNumber;
            private String scorePercent;
            /**
             * A node carries both its own exam records and its child catalogs. Either list may be
             * null, so code walking the tree must check each one.
             */
            private List<ExamRecordListBean> examRecordList;
            private List<ChildListBean> childCourseCatalogList;

            public int getNodeType() {
                return nodeType;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public String getQuestionCount() {
                return questionCount;
            }

            public String getPracticeHeadcount() {
                return practiceHeadcount;
            }

            public String getPracticePassNumber() {
                return practicePassNumber;
            }

            public String getScorePercent() {
                return scorePercent;
            }

            public List<ExamRecordListBean> getExamRecordList() {
                return examRecordList;
            }

            public List<ChildListBean> getChildCourseCatalogList() {
                return childCourseCatalogList;
            }

            /**
             * One attempt at a top-level catalog: when it was made, its maxUserProp string,
             * whether it passed, and who took it.
             */
            public static class ExamRecordListBean {
                private String createTime;
                private String maxUserProp;
                private boolean pass;
                private UserBean user;

                public String getCreateTime() {
                    return createTime;
                }

                public String getMaxUserProp() {
                    return maxUserProp;
                }

                public boolean isPass() {
                    return pass;
                }

                public UserBean getUser() {
                    return user;
                }

                /**
                 * The user behind an attempt. useCount is a string, like the other counts.
                 */
                public static class UserBean {
                    private String avatar;
                    private String nickname;
                    private String useCount;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public String getUseCount() {
                        return useCount;
                    }
                }
            }

            /**
             * Second-level catalog with the same statistics as a top node but no nodeType and no
             * further children, so the tree stops at this depth.
             */
            public static class ChildListBean {
                private String catalogName;
                private String questionCount;
                private String practiceHeadcount;
                private String practicePassNumber;
                private String scorePercent;
                private List<ExamRecordListBean> examRecordList;

                public String getCatalogName() {
                    return catalogName;
                }

                public String getQuestionCount() {
                    return questionCount;
                }

                public String getPracticeHeadcount() {
                    return practiceHeadcount;
                }

                public String getPracticePassNumber() {
                    return practicePassNumber;
                }

                public String getScorePercent() {
                    return scorePercent;
                }

                public List<ExamRecordListBean> getExamRecordList() {
                    return examRecordList;
                }

                /**
                 * Record type scoped to child catalogs, with the same fields as the top-level one
                 * but as a separate class. Code that handles both levels must either treat them
                 * separately or map them to a common form.
                 */
                public static class ExamRecordListBean {
                    private String createTime;
                    private String maxUserProp;
                    private boolean pass;
                    private UserBean user;

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getMaxUserProp() {
                        return maxUserProp;
                    }

                    public boolean isPass() {
                        return pass;
                    }

                    public UserBean getUser() {
                        return user;
                    }

                    /**
                     * The user behind a child-level attempt, mirroring the top-level UserBean
                     * field for field.
                     */
                    public static class UserBean {
                        private String avatar;
                        private String nickname;
                        private String useCount;

                        public String getAvatar() {
                            return avatar;
                        }

                        public String getNickname() {
                            return nickname;
                        }

                        public String getUseCount() {
                            return useCount;
                        }
                    }
                }
            }
        }
    }
}
