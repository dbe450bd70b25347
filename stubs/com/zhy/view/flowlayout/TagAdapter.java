// Stands in for FlowLayout (com.zhy.view.flowlayout): supplies the tag views of a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.onChanged();
        }
    }

    /** Called when the tag at position becomes selected, after view.setSelected(true). */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position is unselected, after view.setSelected(false). */
    public void unSelected(int position, View view) {
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
