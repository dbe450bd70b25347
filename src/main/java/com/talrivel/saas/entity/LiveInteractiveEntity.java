/*
 * Holds the classrooms of a course as a success flag and a list. Each room has an id, a name, a
 * topic count and a small image reached through imageMap then mobileUrlMap. There is no message
 * field, so a failure reason in the reply has no field to land in.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Classrooms bound to a course, shown on the live interactive tab.
 */
public class LiveInteractiveEntity {
    private boolean success;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String name;
        /**
         * An int that defaults to 0 when absent, which reads the same as a room with no topics.
         */
        private int topicCount;
        private ImageMapBean imageMap;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTopicCount() {
            return topicCount;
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
                 * Null when imageMap or mobileUrlMap is missing, so each step needs a null check.
                 */
                private String small;

                public String getSmall() {
                    return small;
                }
            }
        }
    }
}
