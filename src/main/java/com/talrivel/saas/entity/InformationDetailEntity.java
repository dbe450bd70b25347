/*
 * Wraps a reply in a success flag, a message and one EntityBean holding the ArticleBean and a list
 * of RecommendListBean entries. The article defines no image type of its own: its imageMap is
 * RecommendListBean.ImageMapBean. So the article and each recommendation reach their large image
 * by the same getMobileUrlMap().getLarge() path, and a change to that nested type changes both.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Reply of one news article with its recommended articles.
 */
public class InformationDetailEntity {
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
        private ArticleBean article;
        /**
         * Null when the reply omits recommendations, so an empty list is distinct from a missing
         * one.
         */
        private List<RecommendListBean> recommendList;

        public ArticleBean getArticle() {
            return article;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        /**
         * The article itself; InformationDetailPresenter hands its fields to the screen.
         */
        public static class ArticleBean {
            private int id;
            private String title;
            private String summary;
            /**
             * Returned exactly as received; no markup is stripped or escaped here.
             */
            private String content;
            private String createTime;
            private String shareUrl;
            /**
             * Borrowing RecommendListBean's nested type ties the two image shapes together, so
             * moving or renaming it affects this field too.
             */
            private RecommendListBean.ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSummary() {
                return summary;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public RecommendListBean.ImageMapBean getImageMap() {
                return imageMap;
            }
        }

        public static class RecommendListBean {
            private int id;
            private String title;
            /**
             * Reads 0 when absent, so a missing count looks the same as no clicks.
             */
            private int clickNum;
            /**
             * A string kept unparsed, the same as the article's createTime.
             */
            private String createTime;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getClickNum() {
                return clickNum;
            }

            public String getCreateTime() {
                return createTime;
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
                    /**
                     * Only the large size is modelled.
                     */
                    private String large;

                    public String getLarge() {
                        return large;
                    }
                }
            }
        }
    }
}
