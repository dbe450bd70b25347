/*
 * Binds the follow-up question and answer pairs shown under a question. A blank question text
 * becomes an empty string, and a blank answer becomes the "not yet answered" text.
 */
package com.talrivel.saas.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.QuestionTeacherDetailEntity;

public class QuestionDetailReplyAdapter extends BaseQuickAdapter<QuestionTeacherDetailEntity.EntityBean.QaAddListBean, BaseViewHolder> {
    public QuestionDetailReplyAdapter() {
        super(R.layout.item_question_detail_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTeacherDetailEntity.EntityBean.QaAddListBean item) {
        String ask = !TextUtils.isEmpty(item.getAddContext()) ? item.getAddContext() : "";
        String reply = !TextUtils.isEmpty(item.getAddAnswer()) ? item.getAddAnswer() : "暂未回答";

        helper.setText(R.id.item_question_detail_ask_content, ask);
        helper.setText(R.id.item_question_detail_reply_content, reply);
        // Labels come from the adapter position. Position 0 is labelled as the first follow-up,
        // and every later position, whether 1 or 5, is labelled as the second.
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.item_question_detail_ask, "追问一：");
            helper.setText(R.id.item_question_detail_reply, "追答一：");
        } else {
            helper.setText(R.id.item_question_detail_ask, "追问二：");
            helper.setText(R.id.item_question_detail_reply, "追答二：");
        }
    }
}
