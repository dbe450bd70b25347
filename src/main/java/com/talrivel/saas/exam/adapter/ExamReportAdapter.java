/*
 * Shows each report question as a numbered circle, counted from 1 by adapter position and tinted
 * by how much of the question's score the user earned.
 */
package com.talrivel.saas.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamReportQuestionEntity;

import java.util.List;

public class ExamReportAdapter extends BaseQuickAdapter<ExamReportQuestionEntity, BaseViewHolder> {
    public ExamReportAdapter(@LayoutRes int layoutResId, @Nullable List<ExamReportQuestionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamReportQuestionEntity item) {
        TextView textView = helper.getView(R.id.exma_report_option);
        textView.setText(String.valueOf(helper.getAdapterPosition() + 1));
        // Full marks is checked first, so a question worth 0 with a user score of 0 is green, not
        // red. A score strictly between 0 and full gets the semicircle drawable.
        if (item.getScore() == item.getUserScore()) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.oval_line_green_select));
        } else if (item.getUserScore() == 0) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.oval_line_red_select));
        } else if (0 < item.getUserScore() && item.getUserScore() < item.getScore()) {
            textView.setBackgroundResource(R.drawable.semicircle);
        }
    }
}
