/*
 * Binds the follow-up questions under one course question. Each row shows the follow-up, its
 * answer, both times, ordinal labels and a divider.
 */
package com.talrivel.saas.v2.coursedetail.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseAskEntity;

public class ReAskAdapter extends BaseQuickAdapter<CourseAskEntity.EntityBean.ListBean.QaAddListBean, BaseViewHolder> {
    public ReAskAdapter() {
        super(R.layout.item_dialog_ask_reply_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseAskEntity.EntityBean.ListBean.QaAddListBean item) {
        helper.setText(R.id.item_reask_content, item.getAddContext());
        helper.setText(R.id.item_reply_content, item.getAddAnswer());
        helper.setText(R.id.item_reask_time, item.getCreateTime());
        helper.setText(R.id.item_reply_time, item.getUpdateTime());
        // Position 0 gets the "follow-up one / answer one" labels, and every later position gets
        // "two". For example, positions 1 and 2 both read "two".
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.item_reask_lv, "追问一");
            helper.setText(R.id.item_reply_lv, "回答一");
        } else {
            helper.setText(R.id.item_reask_lv, "追问二");
            helper.setText(R.id.item_reply_lv, "回答二");
        }
        // The divider shows on every row except the last. In a list of 2, row 0 shows it (0 < 1)
        // and row 1 hides it.
        helper.setGone(R.id.item_reask_line, helper.getAdapterPosition() < getItemCount() - 1);
    }
}
