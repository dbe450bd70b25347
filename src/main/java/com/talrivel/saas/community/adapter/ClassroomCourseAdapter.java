/*
 * Binds the courses of a classroom into item_classroom_course_layout rows: the name, a cover and a
 * type label. Paper items take their cover from a drawable resource id held on the item and are
 * labelled "作业". Other items load a small mobile cover URL through GlideUtil and turn
 * courseTypeKey into a label.
 */
package com.talrivel.saas.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.ClassroomCourseEntity;
import com.talrivel.saas.util.GlideUtil;

/**
 * 课堂的课程
 */

public class ClassroomCourseAdapter extends BaseQuickAdapter<ClassroomCourseEntity.EntityBean.CourseListBean, BaseViewHolder> {

    public ClassroomCourseAdapter() {
        super(R.layout.item_classroom_course_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassroomCourseEntity.EntityBean.CourseListBean item) {
        ImageView imageView = helper.getView(R.id.item_classroom_course_imageview);
        helper.setText(R.id.item_classroom_course_name, item.getCourseName());
        if (item.isPaperType()){
            // getWorkCoverUrl yields an int resource id here, since its value goes straight to
            // setImageResource.
            imageView.setImageResource(item.getWorkCoverUrl());
            //试卷
            helper.setText(R.id.item_classroom_course_type,"作业");
        }else {
            //课程封面
            String imageUrl = "";
            // Without an imageMap the URL stays empty and GlideUtil receives "".
            if (item.getImageMap() != null){
                imageUrl = item.getImageMap().getMobileUrlMap().getSmall();
            }
            GlideUtil.loadImage(mContext,imageUrl,imageView);
            // Five keys have their own labels. Every other key, including an unknown one, falls to
            // the default "录播" label.
            switch (item.getCourseTypeKey()) {
                case "PACKAGE":
                    helper.setText(R.id.item_classroom_course_type, "套餐");
                    break;
                case "COLUMNS":
                    helper.setText(R.id.item_classroom_course_type, "专栏");
                    break;
                case "LIVE":
                    helper.setText(R.id.item_classroom_course_type, "直播");
                    break;
                case "SMALL":
                    helper.setText(R.id.item_classroom_course_type, "小班课");
                    break;
                case "ARTICLE":
                    helper.setText(R.id.item_classroom_course_type, "文章");
                    break;
                default:
                    helper.setText(R.id.item_classroom_course_type, "录播");
                    break;
            }
        }
    }
}
