package com.talrivel.saas.entity;

import java.util.List;

/**
 * Bottom navigation of the app: the tabs and the navigation type.
 */
public class BottomNavigationEntity {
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
        private String type; // digits only; anything else falls back to type 2
        private List<ContentMapBean> contentMap;

        public String getType() {
            return type;
        }

        public List<ContentMapBean> getContentMap() {
            return contentMap;
        }

        /**
         * One tab: title, icon url, page key (INDEX, FIND, EXAM...) and web url.
         */
        public static class ContentMapBean {
            private String name;
            private String imgurl;
            private String site;
            private String url;

            public String getName() {
                return name;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getSite() {
                return site;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
