/*
 * Binds each TeacherListBean of the list it is given to one item_course_detail_teacher row, with
 * an avatar image and two texts.
 */
package com.talrivel.saas.v2.coursedetail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.util.GlideUtil;

/**
 * The teachers of a live or small-class course, in their intro details: avatar, name and
 * description.
 */
public class LiveDetailTeacherAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {

    public LiveDetailTeacherAdapter() {
        super(R.layout.item_course_detail_teacher);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
        ImageView avatar = helper.getView(R.id.item_course_detail_teacher_avatar);
        // The avatar url goes through GlideUtil with this row's context and image view; the name
        // and description are set straight from the bean.
        GlideUtil.loadCircleHeadImage(mContext, item.getImage(), avatar);
        helper.setText(R.id.item_course_detail_teacher_name, item.getTeacherName());
        helper.setText(R.id.item_course_detail_teacher_info, item.getDepict());
    }
}
