/*
 * Binds teacher list rows with a round avatar, name and description. Rows then take one of two
 * layouts chosen by isQuestion. A value of 0 shows a course count and hides the ask, question and
 * price views. Any other value shows the student and question counts, reveals those views and
 * prices the question as paid or free.
 */
package com.talrivel.saas.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.TeacherListEntity;
import com.talrivel.saas.util.GlideUtil;

public class TeacherListAdapter extends BaseQuickAdapter<TeacherListEntity.EntityBean.ListBean, BaseViewHolder> {
    public TeacherListAdapter() {
        super(R.layout.item_expert_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListEntity.EntityBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.item_teacher_avatar);
        //加载图片
        GlideUtil.loadCircleHeadImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), imageView);
        helper.setText(R.id.item_teacher_name, item.getTeacherName());
        helper.setText(R.id.item_teacher_info, item.getDepict());
        // setGone with false sets these views GONE, so course-only teachers show no ask button or
        // price.
        if (item.getIsQuestion() == 0) {
            helper.setText(R.id.item_teacher_num, "课程数：" + item.getCourseNum());
            helper.setGone(R.id.item_teacher_ask, false);
            helper.setGone(R.id.item_teacher_question, false);
            helper.setGone(R.id.item_teacher_price, false);
        } else {
            helper.setText(R.id.item_teacher_num, "学生数：" + item.getUserNum() + "；问题数：" + item.getQuestionNum());
            helper.setGone(R.id.item_teacher_ask, true);
            helper.setGone(R.id.item_teacher_question, true);
            helper.setGone(R.id.item_teacher_price, true);
            // A fee above 0 shows, for 9, "¥9/次" in the red color; a fee of 0 or below shows "免费"
            // in green.
            if (item.getQuestionFee() > 0) {
                helper.setText(R.id.item_teacher_price, "¥" + item.getQuestionFee() + "/次");
                helper.setTextColor(R.id.item_teacher_price, ContextCompat.getColor(mContext, R.color.col_ef6363));
            } else {
                helper.setText(R.id.item_teacher_price, "免费");
                helper.setTextColor(R.id.item_teacher_price, ContextCompat.getColor(mContext, R.color.col_3ec89f));
            }
        }
        // The ask-button click is registered for every row and reaches the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.item_teacher_ask);
    }
}
