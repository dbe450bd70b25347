/*
 * Wraps a reply in a success flag, a message and an Entity that holds one list of EntityBean
 * courses. Each course carries text fields, a share link and a nested ImageMapBean whose
 * MobileUrlMapBean gives large and small image strings. Reaching an image takes four getters, and
 * any of them returns null when the reply omits that level.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of the courses an agent can promote.
 */
public class ExtensionEntity {
    private boolean success;
    private String message;
    private Entity entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {
        /**
         * No page number or next-page flag is kept here, only the items themselves.
         */
        private List<EntityBean> list;

        public List<EntityBean> getList() {
            return list;
        }

        public static class EntityBean {
            private int id;
            private String courseName;
            /**
             * Kept as a raw String key; this class does not map it to a course kind.
             */
            private String courseTypeKey;
            private String summary;
            private String shareUrl;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public String getSummary() {
                return summary;
            }

            public String getShareUrl() {
                return shareUrl;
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
                     * Both sizes are plain strings read independently, so one may be present while
                     * the other is null.
                     */
                    private String large;
                    private String small;

                    public String getLarge() {
                        return large;
                    }

                    public String getSmall() {
                        return small;
                    }
                }
            }
        }
    }
}
