package com.talrivel.saas.exam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Rules of a custom paper, sent to the server as JSON and passed between the two setup screens.
 * Numbers are kept as text.
 */
public class CustomQuestionEntity implements Serializable {
    private String examName;
    /**
     * "majorId,subjectId".
     */
    private String subject;
    private String source;
    /**
     * Minutes.
     */
    private String answerTime;
    private ComposeBean compose;

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public ComposeBean getCompose() {
        return compose;
    }

    public void setCompose(ComposeBean compose) {
        this.compose = compose;
    }

    public static class ComposeBean implements Serializable {
        /**
         * Compose mode; 1 sets a count per question type.
         */
        private String value;
        private String number;
        private List<TypeBean> type;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        public static class TypeBean implements Serializable {
            /**
             * The question type and how many of its questions to draw.
             */
            private String type;
            private String number;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
