/*
 * Shows each question-and-answer earning as one item_qa_gains_list row: the title, the creation
 * time and the amount, prefixed by a plus and the yuan sign.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.QaGainsEntity;

/**
 * ═══════════════════════════════════
 * description:问答收益明细
 * ═══════════════════════════════════
 * One earning: the question it came from, when, and the amount.
 */
public class QaGainsListAdapter extends BaseQuickAdapter<QaGainsEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Starts with no data; rows appear once data is set on the adapter.
     */
    public QaGainsListAdapter() {
        super(R.layout.item_qa_gains_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QaGainsEntity.EntityBean.ListBean item) {
        helper.setText(R.id.item_qa_gains_title, item.getTitle());
        helper.setText(R.id.item_qa_gains_time, item.getCreateTime());
        // The amount is appended as it is, so an earning of 12.5 shows as +￥12.5.
        helper.setText(R.id.item_qa_gains_money, "+￥" + item.getEarning());
    }
}
