package com.talrivel.saas.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.util.MathUtils;

/**
 * 我的考试记录
 * A handed-in record offers 答案解析, 再考一次 and, when it has answers to self-mark, 自我评估;
 * an unfinished one offers 继续考试. The buttons are child clicks. In edit mode each row shows
 * its selection box instead of the buttons' effect (the screen toggles the row on any tap).
 */
public class ExamHistoricalAdapter extends BaseQuickAdapter<ExamMyHistoryEntity.EntityBean.ListBean, BaseViewHolder> {
    private boolean editMode;

    public ExamHistoricalAdapter() {
        super(R.layout.item_exam_history);
    }

    /**
     * Shows or hides the selection boxes of all rows.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamMyHistoryEntity.EntityBean.ListBean item) {
        helper.setGone(R.id.item_exam_history_check, editMode);
        helper.setChecked(R.id.item_exam_history_check, item.isChecked());
        helper.setText(R.id.item_exam_history_name, item.getName());
        helper.setText(R.id.item_exam_history_type, typeName(item.getType()));
        helper.setText(R.id.item_exam_history_time, item.getCreateTime());

        boolean finished = item.getStatus() == 1;
        if (finished) {
            helper.setText(R.id.item_exam_history_score, "得分：" + MathUtils.setScale(item.getUserScore(), 1)
                    + "/" + MathUtils.setScale(item.getScore(), 1) + "分");
        } else {
            helper.setText(R.id.item_exam_history_score, "未交卷");
        }
        helper.setGone(R.id.item_exam_history_parsing, finished);
        helper.setGone(R.id.item_exam_history_self, finished && item.getMarked() == 1);
        helper.setGone(R.id.item_exam_history_again, finished);
        helper.setGone(R.id.item_exam_history_continue, !finished);

        helper.addOnClickListener(R.id.item_exam_history_parsing);//答案解析
        helper.addOnClickListener(R.id.item_exam_history_self);//自我评估
        helper.addOnClickListener(R.id.item_exam_history_again);//再考一次
        helper.addOnClickListener(R.id.item_exam_history_continue);//继续考试
    }

    private String typeName(int type) {
        switch (type) {
            case 1:
                return "仿真测验";
            case 2:
                return "考点练习";
            case 3:
                return "错题练习";
            case 4:
                return "自由组卷";
            default:
                return "考试";
        }
    }
}
