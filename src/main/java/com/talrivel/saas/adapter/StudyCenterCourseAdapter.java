/*
 * Binds one enrolled course per study-center row. The course type key becomes a text label, and
 * the course image, name and validity line come from the nested course when one is present.
 * Progress is drawn from studySpeed, and a last-studied line appears only when a catalog entry has
 * a name. A practice section is toggled per item, and its open-exam button is forwarded as an
 * item-child click.
 */
package com.talrivel.saas.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.util.GlideUtil;

public class StudyCenterCourseAdapter extends BaseQuickAdapter<StudyCenterEntity.EntityBean.ListBean, BaseViewHolder> {
    public StudyCenterCourseAdapter() {
        super(R.layout.item_study_center_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCenterEntity.EntityBean.ListBean item) {
        // 获取当前的imageView
        ImageView imageView = helper.getView(R.id.item_study_course_image);
        // Each key outside the five listed ones, including unknown keys, falls through to the "录播"
        // label.
        switch (item.getCourseTypeKey()) {
            case "PACKAGE":
                helper.setText(R.id.item_study_course_type, "套餐");
                break;
            case "COLUMNS":
                helper.setText(R.id.item_study_course_type, "专栏");
                break;
            case "LIVE":
                helper.setText(R.id.item_study_course_type, "直播");
                break;
            case "SMALL":
                helper.setText(R.id.item_study_course_type, "小班课");
                break;
            case "ARTICLE":
                helper.setText(R.id.item_study_course_type, "文章");
                break;
            default:
                helper.setText(R.id.item_study_course_type, "录播");
                break;
        }
        // With no nested course, the image, name and validity text are not set by this call.
        if (item.getCourse() != null) {
            //加载图片
            GlideUtil.loadFilletImage(mContext, item.getCourse().getImageMap().getMobileUrlMap().getLarge(), imageView);
            //设置课程名
            helper.setText(R.id.item_study_course_name, item.getCourse().getCourseName());
            // A validType of 1 shows the validity hint; any other value shows the validTime text
            // followed by a repeat-study note.
            if (item.getValidType() == 1) {
                helper.setText(R.id.item_study_valid, "有效期：" + item.getValidHint());
            } else {
                helper.setText(R.id.item_study_valid, item.getValidTime() + "之前可反复学习");
            }
        }
        // The bar takes the raw value cast to int, so a value of 120 passes 120 to the bar while
        // the label below is capped at "100%".
        helper.setProgress(R.id.item_study_progress, (int) item.getStudySpeed());
        if(item.getStudySpeed() > 100){
            helper.setText(R.id.item_study_progress_tv, "100%");
        }else{
            helper.setText(R.id.item_study_progress_tv, item.getStudySpeed() + "%");
        }
        // The layout is first shown, then hidden again and its text cleared when the catalog name
        // is empty, so a rebound row never keeps a stale last-studied line.
        if(item.getLastCourseCatalog() != null){
            helper.setGone(R.id.item_study_record_layout, true);
            if(!TextUtils.isEmpty(item.getLastCourseCatalog().getCatalogName())){
                // For the material type "package", the line is prefixed with the course name,
                // giving "上次学到：Course - Chapter"; otherwise only the chapter name follows.
                if("package".equals(item.getLastCourseCatalog().getMaterialTypeKey())){
                    helper.setText(R.id.item_study_record, "上次学到：" + item.getLastCourseCatalog().getCourse().getCourseName() + " - " + item.getLastCourseCatalog().getCatalogName());
                }else{
                    helper.setText(R.id.item_study_record, "上次学到：" + item.getLastCourseCatalog().getCatalogName());
                }
            }else{
                helper.setGone(R.id.item_study_record_layout, false);
                helper.setText(R.id.item_study_record, "");
            }
        } else {
            helper.setGone(R.id.item_study_record_layout, false);
            helper.setText(R.id.item_study_record, "");
        }
        // isPracticeHave true shows the practice section and false sets it GONE.
        helper.setGone(R.id.item_study_exam_layout, item.isPracticeHave());
        helper.addOnClickListener(R.id.item_study_open_exam);
    }
}
