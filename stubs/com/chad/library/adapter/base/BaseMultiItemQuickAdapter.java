// Stands in for BaseRecyclerViewAdapterHelper 2.9.x's BaseMultiItemQuickAdapter: the row layout comes from
// each item's MultiItemEntity.getItemType(), registered with addItemType(type, layout).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int dataPosition) {
        return mData.get(dataPosition).getItemType();
    }

    @Override
    int getLayoutIdForType(int viewType) {
        return layouts.get(viewType);
    }
}
