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
        private List<RecommendListBean> recommendList;

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public static class RecommendListBean {
            private int id;
            private String title;
            private int clickNum;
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
                    private String large;

                    public String getLarge() {
                        return large;
                    }
                }
            }
        }
    }
}
