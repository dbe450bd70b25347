/*
 * Wraps a reply in a success flag, a message and one EntityBean with two lists. Subjects each have
 * an id, a name and an image url one level down. Articles are each wrapped in a DataTypeMapBean
 * that holds only an id and a title, so reading an article takes two getters per item and reading
 * a subject takes one.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Notices (articles) and subjects of the home page.
 */
public class HomeNoticeAndSubjectEntity {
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
         * Either list may be null when the reply omits it, independently of the other.
         */
        private List<SubjectListBean> subjectList;
        private List<ArticleListBean> articleList;

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public static class SubjectListBean {
            private int id;
            private String subjectName;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public static class ImageMapBean {
                /**
                 * A flat url string, unlike the mobileUrlMap nesting used by other entities in
                 * this package.
                 */
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class ArticleListBean {
            /**
             * Only the wrapper is kept, with no type tag beside it, unlike
             * HomeCourseEntity.CourseListBean.
             */
            private DataTypeMapBean dataTypeMap;

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }

            public static class DataTypeMapBean {
                private int id;
                private String title;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
