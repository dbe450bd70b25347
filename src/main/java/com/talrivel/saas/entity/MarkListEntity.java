/*
 * Models one page of course notes. entity pairs the note rows in data with a page block giving the
 * total note count and the page count. Each note keeps its text, creation time, play position and
 * the name of the catalog item it was taken on.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of course notes.
 */
public class MarkListEntity {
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
         * Null when the reply has no data key, which differs from an empty page.
         */
        private List<ListBean> data;
        private PageBean page;

        public List<ListBean> getData() {
            return data;
        }

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private int size; // total number of notes
            /**
             * Taken from the reply, not worked out from size here.
             */
            private int totalPages;

            public int getSize() {
                return size;
            }

            public int getTotalPages() {
                return totalPages;
            }
        }

        public static class ListBean {
            /**
             * For example, 125 means 2 minutes 5 seconds into the lesson.
             */
            private int progress; // play position of the note, in seconds
            private String note;
            private String createTime;
            private CatalogBean catalog;

            public int getProgress() {
                return progress;
            }

            public String getNote() {
                return note;
            }

            public String getCreateTime() {
                return createTime;
            }

            public CatalogBean getCatalog() {
                return catalog;
            }

            public static class CatalogBean {
                /**
                 * Reached through getCatalog(), which is null when the note has no catalog object,
                 * so check it first.
                 */
                private String catalogName;

                public String getCatalogName() {
                    return catalogName;
                }
            }
        }
    }
}
