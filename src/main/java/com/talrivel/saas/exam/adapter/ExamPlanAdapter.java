/*
 * Binds one row of the mock-exam plan list: a state badge, an action button, a practice button,
 * the plan name, its date range and its paper count. convert picks the badge from timeType and the
 * action button from answerStatus and finishStatus. It then styles the practice button from
 * practiceStatus. The host reacts to the action and practice buttons through the base adapter's
 * child-click callback, and those buttons are registered at the end of convert.
 */
package com.talrivel.saas.exam.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamPlanEntity;

/**
 * description: 模拟考试计划表数据适配器
 */
public class ExamPlanAdapter extends BaseQuickAdapter<ExamPlanEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Every row uses item_exam_plan_layout, and data is supplied later through the base adapter.
     */
    public ExamPlanAdapter() {
        super(R.layout.item_exam_plan_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamPlanEntity.EntityBean.ListBean item) {
        // timeType 1 means started, 2 not started and 3 ended; any other value renders the same as
        // 2. Each branch sets text, background and colour for both the badge and the action
        // button, so a recycled row keeps nothing from its previous item.
        switch (item.getTimeType()) {
            case 1:
                helper.setText(R.id.item_exam_plan_state, "已开始");
                helper.setBackgroundRes(R.id.item_exam_plan_state, R.drawable.solid_exam_plan_not);
                helper.setTextColor(R.id.item_exam_plan_state, ContextCompat.getColor(mContext, R.color.col_3E83E5));

                // In a started plan, answerStatus 0 offers the "应答" (respond) button. Any other
                // value shows an entry button whose label comes from finishStatus.
                if (item.getAnswerStatus() == 0) {
                    helper.setText(R.id.item_exam_plan_action, "应答");
                    helper.setBackgroundRes(R.id.item_exam_plan_action, R.drawable.solid_exam_plan_accept);
                    helper.setTextColor(R.id.item_exam_plan_action, ContextCompat.getColor(mContext, R.color.white));
                } else {

                    // finishStatus 1 gives "进入考试" (enter), 2 gives "查看" (view) and any other value
                    // gives "继续考试" (continue). All three share the blue outline style.
                    if (item.getFinishStatus() == 1) {
                        helper.setText(R.id.item_exam_plan_action, "进入考试");
                    } else if (item.getFinishStatus() == 2) {
                        helper.setText(R.id.item_exam_plan_action, "查看");
                    } else {
                        helper.setText(R.id.item_exam_plan_action, "继续考试");
                    }
                    helper.setBackgroundRes(R.id.item_exam_plan_action, R.drawable.solid_exam_plan_check);
                    helper.setTextColor(R.id.item_exam_plan_action, ContextCompat.getColor(mContext, R.color.col_3E83E5));
                }
                break;
            case 2:
                helper.setText(R.id.item_exam_plan_state, "未开始");
                helper.setBackgroundRes(R.id.item_exam_plan_state, R.drawable.solid_exam_plan_end);
                helper.setTextColor(R.id.item_exam_plan_state, ContextCompat.getColor(mContext, R.color.col_999999));

                // Here the test is answerStatus == 1, so 0 and every other value show "应答". A plan
                // already answered before it starts shows a grey "未开始" button instead.
                if (item.getAnswerStatus() == 1) {
                    helper.setText(R.id.item_exam_plan_action, "未开始");
                    helper.setBackgroundRes(R.id.item_exam_plan_action, R.drawable.solid_exam_plan_not_start);
                    helper.setTextColor(R.id.item_exam_plan_action, ContextCompat.getColor(mContext, R.color.col_999999));
                } else {
                    helper.setText(R.id.item_exam_plan_action, "应答");
                    helper.setBackgroundRes(R.id.item_exam_plan_action, R.drawable.solid_exam_plan_accept);
                    helper.setTextColor(R.id.item_exam_plan_action, ContextCompat.getColor(mContext, R.color.white));
                }
                break;
            case 3:
                helper.setText(R.id.item_exam_plan_state, "已结束");
                helper.setBackgroundRes(R.id.item_exam_plan_state, R.drawable.solid_exam_plan_started);
                helper.setTextColor(R.id.item_exam_plan_state, ContextCompat.getColor(mContext, R.color.col_f40000));

                // In an ended plan, only a non-zero answerStatus together with finishStatus 2
                // gives the blue "查看" button. Every other combination shows a grey "已结束".
                if (item.getAnswerStatus() == 0) {
                    helper.setText(R.id.item_exam_plan_action, "已结束");
                    helper.setBackgroundRes(R.id.item_exam_plan_action, R.drawable.solid_exam_plan_not_start);
                    helper.setTextColor(R.id.item_exam_plan_action, ContextCompat.getColor(mContext, R.color.col_999999));
                } else {
                    if (item.getFinishStatus() == 2) {
                        helper.setText(R.id.item_exam_plan_action, "查看");
                        helper.setBackgroundRes(R.id.item_exam_plan_action, R.drawable.solid_exam_plan_check);
                        helper.setTextColor(R.id.item_exam_plan_action, ContextCompat.getColor(mContext, R.color.col_3E83E5));
                    } else {
                        helper.setText(R.id.item_exam_plan_action, "已结束");
                        helper.setBackgroundRes(R.id.item_exam_plan_action, R.drawable.solid_exam_plan_not_start);
                        helper.setTextColor(R.id.item_exam_plan_action, ContextCompat.getColor(mContext, R.color.col_999999));
                    }
                }
                break;
            default:
                helper.setText(R.id.item_exam_plan_state, "未开始");
                helper.setBackgroundRes(R.id.item_exam_plan_state, R.drawable.solid_exam_plan_end);
                helper.setTextColor(R.id.item_exam_plan_state, ContextCompat.getColor(mContext, R.color.col_999999));

                if (item.getAnswerStatus() == 1) {
                    helper.setText(R.id.item_exam_plan_action, "未开始");
                    helper.setBackgroundRes(R.id.item_exam_plan_action, R.drawable.solid_exam_plan_not_start);
                    helper.setTextColor(R.id.item_exam_plan_action, ContextCompat.getColor(mContext, R.color.col_999999));
                } else {
                    helper.setText(R.id.item_exam_plan_action, "应答");
                    helper.setBackgroundRes(R.id.item_exam_plan_action, R.drawable.solid_exam_plan_accept);
                    helper.setTextColor(R.id.item_exam_plan_action, ContextCompat.getColor(mContext, R.color.white));
                }
                break;
        }

        // Only the practice button's look is set here, not its text: a blue outline when
        // practiceStatus is true, grey otherwise.
        if (item.isPracticeStatus()) {
            helper.setBackgroundRes(R.id.item_exam_plan_test, R.drawable.solid_exam_plan_check);
            helper.setTextColor(R.id.item_exam_plan_test, ContextCompat.getColor(mContext, R.color.col_3E83E5));
        } else {
            helper.setBackgroundRes(R.id.item_exam_plan_test, R.drawable.solid_exam_plan_not_start);
            helper.setTextColor(R.id.item_exam_plan_test, ContextCompat.getColor(mContext, R.color.col_999999));
        }

        helper.setText(R.id.item_exam_plan_name, item.getName());
        // Begin and end times are joined with " 至 ", and a paper count of 3 shows as "3张试卷".
        helper.setText(R.id.item_exam_plan_date, item.getBeginTime() + " 至 " + item.getEndTime());
        helper.setText(R.id.item_exam_plan_number, item.getPaperCount() + "张试卷");

        // Taps on these two buttons reach the host through the adapter's item-child click listener
        // rather than a whole-row click.
        helper.addOnClickListener(R.id.item_exam_plan_action);
        helper.addOnClickListener(R.id.item_exam_plan_test);
    }
}
