/*
 * Holds the list of news categories returned by a call. The only mutable state is each category's
 * selected flag, which client code flips to mark the chosen tab; id and typeName stay as received.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * News categories; selected is set on the client for the chosen tab.
 */
public class InformationTypeEntity {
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
        private int id;
        private String typeName;
        private boolean selected; // client-side tab state

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes only this entry; no other entry in the list is touched.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
