/*
 * Binds the classrooms the user belongs to into item_my_classroom rows: a small mobile cover
 * through Fresco, the name, and a line of student and topic counts.
 */
package com.talrivel.saas.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.MyClassroomEntity;

public class MyClassroomAdapter extends BaseQuickAdapter<MyClassroomEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyClassroomAdapter() {
        super(R.layout.item_my_classroom);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClassroomEntity.EntityBean.ListBean item) {
        SimpleDraweeView iconView = helper.getView(R.id.item_my_classroom_icon);
        String imageUrl = "";
        // Without an imageMap the URI is an empty string; otherwise the small mobile URL is used.
        if (item.getImageMap() != null) {
            imageUrl = item.getImageMap().getMobileUrlMap().getSmall();
        }
        iconView.setImageURI(imageUrl);
        helper.setText(R.id.item_my_classroom_name, item.getName());
        // For example, 25 students and 4 topics give "25同学 · 4话题".
        helper.setText(R.id.item_my_classroom_num, item.getStudentCount() + "同学 · " + item.getTopicCount() + "话题");
    }
}
