/*
 * Binds selectable teachers into item_select_teacher_list rows: a large mobile avatar through
 * GlideUtil.loadCircleHeadImage, the name, a question-type line, the fee with a "¥" prefix, and a
 * check mark driven by the item's checked flag.
 */
package com.talrivel.saas.community.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.util.GlideUtil;

/**
 * 老师列表
 */

public class TeacherAdapter extends BaseQuickAdapter<QuestionTagEntity.EntityBean, BaseViewHolder> {

    public TeacherAdapter() {
        super(R.layout.item_select_teacher_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTagEntity.EntityBean item) {
        ImageView icon = helper.getView(R.id.item_teacher_avatar);
        String image = "";
        if (item.getImageMap() != null) {
            image = item.getImageMap().getMobileUrlMap().getLarge();
        }
        GlideUtil.loadCircleHeadImage(mContext, image, icon);
        helper.setText(R.id.item_teacher_name, item.getTeacherName());
        // A missing qaType leaves the text after "问答领域：" empty.
        helper.setText(R.id.item_teacher_info, "问答领域：" + (item.getQaType()!= null?item.getQaType().getTypeName():""));
        helper.setText(R.id.item_teacher_price, "¥" + item.getQuestionFee());
        // The price colour is set again on every bind, so recycled rows always show the same
        // colour.
        helper.setTextColor(R.id.item_teacher_price, ContextCompat.getColor(mContext, R.color.col_ef6363));
        // setVisible hides the mark as INVISIBLE rather than GONE, so the row keeps its layout
        // space whether or not it is checked.
        helper.setVisible(R.id.item_teacher_selected, item.isChecked());
    }
}
