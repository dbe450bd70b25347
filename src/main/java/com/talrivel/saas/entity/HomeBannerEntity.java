/*
 * Wraps a reply in a success flag, a message and a list of banners. Each banner has a redirect
 * code, a page url, a course id and an image url that sits one level down in ImageMapBean.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Home page banners.
 */
public class HomeBannerEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int redirectType; // 1/3 web page, 4 live, 5 column, 6 package, 7 small, else video
        private String pageUrl;
        /**
         * Defaults to 0 when the reply omits it, and it is stored alongside pageUrl whatever the
         * redirectType is.
         */
        private int courseId;
        private ImageMapBean imageMap;

        public int getRedirectType() {
            return redirectType;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public int getCourseId() {
            return courseId;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public static class ImageMapBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
