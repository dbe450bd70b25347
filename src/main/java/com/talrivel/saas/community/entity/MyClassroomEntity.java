/*
 * Read-only data holder for a page of the user's joined classes: entity holds the rows and whether
 * another page follows. Each row is a trimmed class record with an id, a name, a cover path and
 * two counts. It has none of the price, join or capacity flags found on hot-list rows.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Response of the user's joined classes: one page of classes.
 */
public class MyClassroomEntity {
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
        private List<ListBean> list;
        /**
         * false ends paging, so no further page should be requested.
         */
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class ListBean {
            /**
             * id reads 0 when the field is absent, which a caller cannot tell apart from a real id
             * of 0.
             */
            private int id;
            private String name;
            private ImageMapBean imageMap;
            private int studentCount;
            private int topicCount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public int getStudentCount() {
                return studentCount;
            }

            public int getTopicCount() {
                return topicCount;
            }

            /**
             * The cover path is imageMap.mobileUrlMap.small, and each level may be null.
             */
            public static class ImageMapBean {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {
                    private String small;

                    public String getSmall() {
                        return small;
                    }
                }
            }
        }
    }
}
