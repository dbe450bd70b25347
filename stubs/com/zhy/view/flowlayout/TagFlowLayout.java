// Stands in for FlowLayout (com.zhy.view.flowlayout): a FlowLayout of tags from a TagAdapter. A tap toggles
// the tag's selection (view.setSelected, and setChecked for Checkable tags) and is then reported to the
// OnTagClickListener. Any number of tags may be selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** The selected positions in ascending order. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    /** Reads the adapter again: all tags are rebuilt and none is selected. */
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            setState(tag, false);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = !selected.contains(position);
                    if (select) {
                        selected.add(position);
                    } else {
                        selected.remove(position);
                    }
                    setState(tag, select);
                    if (select) {
                        adapter.onSelected(position, tag);
                    } else {
                        adapter.unSelected(position, tag);
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }

    private static void setState(View tag, boolean select) {
        tag.setSelected(select);
        if (tag instanceof Checkable) {
            ((Checkable) tag).setChecked(select);
        }
    }
}
