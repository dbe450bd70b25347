/*
 * Holds one search reply split into four independent lists inside entity: courses, teachers,
 * articles and exam papers. Two nested classes share the name TeacherListBean: the one inside
 * CourseListBean keeps only a teacher name, while the one directly under EntityBean carries an id,
 * counts and the question flag, so a reference must name the right one. Each list may be null or
 * empty on its own, so one empty group says nothing about the others.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Results of the global search, grouped into courses, teachers, articles and exam papers.
 */
public class SearchResultsEntity {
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
        private List<CourseListBean> courseList;
        private List<TeacherListBean> teacherList;
        private List<ArticleListBean> articleList;
        private List<ExamPaperListBean> examPaperList;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public List<ExamPaperListBean> getExamPaperList() {
            return examPaperList;
        }

        public static class CourseListBean {
            private int id;
            private String courseName;
            /**
             * The key is matched as a string, so a value outside the five listed matches none of
             * them, and callers need a default branch.
             */
            private String courseTypeKey; // VIDEO, PACKAGE, COLUMNS, LIVE, SMALL
            /**
             * Typed with CourseListBean.TeacherListBean, the name-only class just below, not with
             * EntityBean.TeacherListBean.
             */
            private List<TeacherListBean> teacherList;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public static class TeacherListBean {
                private String teacherName;

                public String getTeacherName() {
                    return teacherName;
                }
            }
        }

        public static class TeacherListBean {
            private int id;
            private String teacherName;
            private int userNum;
            private int questionNum;
            private int isQuestion; // 0: lecturer only

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public int getUserNum() {
                return userNum;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public int getIsQuestion() {
                return isQuestion;
            }
        }

        public static class ArticleListBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class ExamPaperListBean {
            private int id;
            private String name;
            /**
             * questionCount is an int while score is a double, so a score of 100 prints as 100.0
             * unless it is formatted.
             */
            private int questionCount;
            private double score;
            /**
             * Only a name is kept for each subject of the paper.
             */
            private List<SubjectListBean> subjectList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public double getScore() {
                return score;
            }

            public List<SubjectListBean> getSubjectList() {
                return subjectList;
            }

            public static class SubjectListBean {
                private String subjectName;

                public String getSubjectName() {
                    return subjectName;
                }
            }
        }
    }
}
