package com.talrivel.saas.exam.entity;

/**
 * Response of starting an exam (api/exam/record/startExamination): the exam record and its paper's
 * rules.
 */
public class ExamQusDetailsEntity {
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
         * Exam record id.
         */
        private int id;
        /**
         * 1 real exam, 2 knowledge point, 3 error practice, 4 custom.
         */
        private int type;
        /**
         * 1 exam (countdown), 2 practice (answers shown while answering).
         */
        private int mode;
        private String name;
        /**
         * Allowed time, in minutes.
         */
        private int answerTime;
        /**
         * Time already used, in seconds.
         */
        private int examTime;
        private int questionCount;
        private ExamPaperBean examPaper;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public int getExamTime() {
            return examTime;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public static class ExamPaperBean {
            private boolean canScape;
            private boolean canCopy;
            /**
             * How many times leaving the screen is tolerated.
             */
            private int noScapeNum;
            /**
             * Seconds away from the screen that count as leaving.
             */
            private int noScapeTime;

            public boolean canScape() {
                return canScape;
            }

            public boolean canCopy() {
                return canCopy;
            }

            public int getNoScapeNum() {
                return noScapeNum;
            }

            public int getNoScapeTime() {
                return noScapeTime;
            }
        }
    }
}
