/*
 * Binds a teacher entry to a row with a circular avatar loaded through GlideUtil, the teacher's
 * name, a description and a course count label.
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.util.GlideUtil;

public class HomeTeacherAdapter extends BaseQuickAdapter<HomeCourseEntity.EntityBean.TeacherListBean, BaseViewHolder> {

    public HomeTeacherAdapter() {
        super(R.layout.item_home_teacher_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCourseEntity.EntityBean.TeacherListBean item) {

        ImageView imageView = helper.getView(R.id.item_home_teacher_avatar);
        GlideUtil.loadCircleHeadImage(mContext, item.getImage(), imageView);

        helper.setText(R.id.item_home_teacher_name, item.getTeacherName());
        helper.setText(R.id.item_home_teacher_info, item.getDepict());
        // The count is joined with 个课程, so 8 gives "8个课程".
        helper.setText(R.id.item_home_teacher_course_count, item.getCourseNum() + "个课程");
    }
}
