// Stands in for BaseRecyclerViewAdapterHelper 2.9.x's IExpandable (what the adapter's expand/collapse work on).
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
