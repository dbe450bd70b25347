package com.talrivel.saas.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.entity.VocationNewEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 科目选择: the subjects of the chosen major, as tags of a TagFlowLayout. Any number may be selected; the layout keeps the
 * selection and a selected tag is drawn filled.
 */
public class GuideChooseLessonTwoAdapter extends TagAdapter<VocationNewEntity.chilllBean> {
    private final TagFlowLayout flowLayout;

    public GuideChooseLessonTwoAdapter(List<VocationNewEntity.chilllBean> datas, TagFlowLayout flowLayout) {
        super(datas);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, VocationNewEntity.chilllBean bean) {
        // Inflated against the flow layout for its layout params; the layout adds the view itself.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guide_choose_lesson_two, flowLayout, false);
        tv.setText(bean.getSubjectName());
        return tv;
    }

    @Override
    public void onSelected(int position, View view) {
        view.setBackgroundResource(R.drawable.solid_blue_fillet);
        ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
    }

    @Override
    public void unSelected(int position, View view) {
        view.setBackgroundResource(R.drawable.stroke_gray_fillet);
        ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), R.color.col_333333));
    }
}
