// Stands in for BaseRecyclerViewAdapterHelper 2.9.x's BaseSectionQuickAdapter: items whose SectionEntity.isHeader
// is set use the section head layout (full width in a grid) and are bound by convertHead; the others use the
// item layout and convert.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    int getDefItemViewType(int dataPosition) {
        return mData.get(dataPosition).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    int getLayoutIdForType(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : super.getLayoutIdForType(viewType);
    }

    @Override
    void bindItem(K helper, T item) {
        if (item.isHeader) {
            convertHead(helper, item);
        } else {
            convert(helper, item);
        }
    }
}
