/*
 * Binds one row of a wrong-question or favourite-question list. It labels the question type, shows
 * the question stem with HTML tags stripped, and fills the time, tag and answer-count fields in
 * one of two styles. The isErrorParsing flag, set by the host through setErrorParsing, picks the
 * style. While the flag is false, which is its default, rows use the favourite style.
 */
package com.talrivel.saas.exam.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.util.StringUtils;

/**
 * <p>Title:ParsingListAdapter</p>
 * <p>Description:错题解析适配器</p>
 *
 */
public class ParsingListAdapter extends BaseQuickAdapter<ErrorAndCollectionEntity.EntityBean.ExamListBean, BaseViewHolder> {

    /**
     * Read on every bind, and setting it triggers no refresh, so a change reaches only rows bound
     * after it.
     */
    private boolean isErrorParsing;

    public ParsingListAdapter() {
        super(R.layout.error_collection_parsing_list_item);
    }

    public void setErrorParsing(boolean isErrorParsing) {
        this.isErrorParsing = isErrorParsing;
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorAndCollectionEntity.EntityBean.ExamListBean bean) {
        // Type codes 1 to 6 map to single choice, multiple choice, true/false, fill-in, short
        // answer and composite labels. Any other code, such as 0 or 7, shows the generic 试题 label.
        switch (bean.getExamQuestion().getTemplateContent().getType()) {
            case 1:
                helper.setText(R.id.exercise_type, "单选题");
                break;
            case 2:
                helper.setText(R.id.exercise_type, "多选题");
                break;
            case 3:
                helper.setText(R.id.exercise_type, "判断题");
                break;
            case 4:
                helper.setText(R.id.exercise_type, "填空题");
                break;
            case 5:
                helper.setText(R.id.exercise_type, "简答题");
                break;
            case 6:
                helper.setText(R.id.exercise_type, "复合题");
                break;
            default:
                helper.setText(R.id.exercise_type, "试题");
        }
        // The raw stem goes through StringUtils.delHTMLTag before display, so markup in the
        // question text is not shown as literal tags.
        String tmp = bean.getExamQuestion().getTemplateContent().getTrunk();
        String trunk = StringUtils.delHTMLTag(tmp);
        helper.setText(R.id.exercise_content, trunk);

        if (isErrorParsing) {
            // An empty or null error time leaves only the 做错： prefix instead of appending text.
            if (TextUtils.isEmpty(bean.getErrorDataMap().getErrorTime())) {
                helper.setText(R.id.exercise_time, "做错：");
            } else {
                helper.setText(R.id.exercise_time, "做错：" + bean.getErrorDataMap().getErrorTime());
            }
            helper.setText(R.id.type_tag, "错题");
            helper.setTextColor(R.id.type_tag, mContext.getResources().getColor(R.color.col_EDC034));
            helper.setBackgroundRes(R.id.type_tag, R.drawable.stroke_rectangle_edc034);
            // A question answered 3 times with 2 wrong shows 本题作答3次，做错2次.
            helper.setText(R.id.exercise_detail, "本题作答" + bean.getErrorDataMap().getNum() + "次，做错" + bean.getErrorDataMap().getErrorNum() + "次");
        } else {
            if (TextUtils.isEmpty(bean.getErrorDataMap().getCollectTime())) {
                helper.setText(R.id.exercise_time, "收藏：");
            } else {
                helper.setText(R.id.exercise_time, "收藏：" + bean.getErrorDataMap().getCollectTime());
            }
            helper.setText(R.id.type_tag, "收藏");
            helper.setTextColor(R.id.type_tag, mContext.getResources().getColor(R.color.col_F88407));
            helper.setBackgroundRes(R.id.type_tag, R.drawable.stroke_rectangle_f88407);
            // The favourite style shows only the attempt count, such as 本题作答3次, and no error
            // count.
            helper.setText(R.id.exercise_detail, "本题作答" + bean.getErrorDataMap().getNum() + "次");
        }
    }
}
