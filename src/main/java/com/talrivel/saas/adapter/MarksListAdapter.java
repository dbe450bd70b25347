/*
 * Binds a note entry to a row with a formatted position, the note text, an optional chapter label
 * and the creation time.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MarkListEntity;
import com.talrivel.saas.util.TimeUtils;

/**
 * 笔记的adapter
 */
public class MarksListAdapter extends BaseQuickAdapter<MarkListEntity.EntityBean.ListBean, BaseViewHolder> {
    public MarksListAdapter() {
        super(R.layout.item_marks);
    }

    /**
     * The progress value is multiplied by 1000 before formateDuration, so 90 becomes 90000. The
     * chapter label is shown only when a catalog exists and is hidden otherwise, so recycled rows
     * do not keep it.
     */
    @Override
    protected void convert(BaseViewHolder helper, MarkListEntity.EntityBean.ListBean item) {
        //设置时间戳 轉換爲string
        helper.setText(R.id.item_mark_position, TimeUtils.formateDuration(item.getProgress() * 1000));
        helper.setText(R.id.item_mark_content, item.getNote());
        //判断是否有章节
        if (item.getCatalog() != null) {
            helper.setGone(R.id.item_marks_catalog, true);
            // The catalog name is wrapped as "[ 章节：" + name + " ] 的笔记".
            helper.setText(R.id.item_marks_catalog, "[ 章节：" + item.getCatalog().getCatalogName() + " ] 的笔记");
        } else {
            helper.setGone(R.id.item_marks_catalog, false);
        }
        helper.setText(R.id.item_marks_times, item.getCreateTime());
    }
}
