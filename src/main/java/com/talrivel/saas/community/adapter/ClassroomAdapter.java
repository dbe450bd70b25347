/*
 * Binds classroom cards: a small mobile cover through Fresco's SimpleDraweeView, the name, a line
 * of student and topic counts, a hot tag, and a join area that shows either the add button or a
 * status label. The add button is registered as a child click, so the host handles joining through
 * the adapter's item-child click listener.
 */
package com.talrivel.saas.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.ClassroomEntity;

/**
 * 课堂adatpet
 */

public class ClassroomAdapter extends BaseQuickAdapter<ClassroomEntity.EntityBean.ListBean, BaseViewHolder> {
    public ClassroomAdapter() {
        super(R.layout.item_community_classroom);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassroomEntity.EntityBean.ListBean item) {
        SimpleDraweeView icon = helper.getView(R.id.item_hot_classroom_icon);
        String image = "";
        if (item.getImageMap() != null) {
            image = item.getImageMap().getMobileUrlMap().getSmall();
        }
        icon.setImageURI(image);
        helper.setText(R.id.item_hot_classroom_name, item.getName());
        helper.setText(R.id.item_hot_classroom_num, item.getStudentCount() + "同学 · " + item.getTopicCount() + "话题");
        // A joined classroom always shows "已加入", even if it is full. Otherwise full == 1 shows
        // "已满班", and any other value of full shows the add button and hides the label.
        if (item.isJoin()) {
            helper.setGone(R.id.item_hot_classroom_add, false);
            helper.setGone(R.id.item_hot_classroom_already, true);
            helper.setText(R.id.item_hot_classroom_already, "已加入");
        }else {
            //全部加入
            if (item.getFull() == 1) {
                helper.setGone(R.id.item_hot_classroom_add, false);
                helper.setGone(R.id.item_hot_classroom_already, true);
                helper.setText(R.id.item_hot_classroom_already, "已满班");
            } else {
                helper.setGone(R.id.item_hot_classroom_add, true);
                helper.setGone(R.id.item_hot_classroom_already, false);
            }
        }
        // setGone(id, true) shows the view, so the tag appears only for hot classrooms and is
        // hidden for all others.
        helper.setGone(R.id.item_classroom_tag,item.isHot());
        helper.addOnClickListener(R.id.item_hot_classroom_add);
    }
}
