/*
 * Binds course cards showing the cover, name, first teacher, buyer count, price with a
 * struck-through original price, and a course-type label taken from the type key. Whether the
 * buyer count is visible is adapter-wide state set through showBuyNum.
 */
package com.talrivel.saas.adapter;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.util.GlideUtil;

public class CourseListAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * This flag applies to every row, so after it changes the list has to be rebound for the
     * visible rows to update.
     */
    private boolean showBuyNum;

    public CourseListAdapter() {
        super(R.layout.item_course_list);
    }

    public void showBuyNum(boolean showBuyNum) {
        this.showBuyNum = showBuyNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity.EntityBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.item_course_image);
        // The large mobile image URL is used, loaded with rounded corners.
        GlideUtil.loadFilletImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), imageView);

        helper.setGone(R.id.item_course_buy_number, showBuyNum);
        helper.setText(R.id.item_course_name, item.getCourseName());

        String teacherName = "";
        if (item.getTeacherList() != null && !item.getTeacherList().isEmpty()) {
            // Only the first listed teacher is shown; when there is none, the teacher view is
            // hidden.
            teacherName = item.getTeacherList().get(0).getTeacherName();
        }
        int buyCount = 0;
        if (item.getCourseProfile() != null) {
            // A missing profile counts as zero bought.
            buyCount = item.getCourseProfile().getBuyCount();
        }
        helper.setGone(R.id.item_course_teacher, !TextUtils.isEmpty(teacherName));
        helper.setText(R.id.item_course_teacher, teacherName);
        // The displayed count adds the initial buy number, so 12 bought plus 100 initial shows
        // 112. String.valueOf avoids the int overload, which would treat the value as a string
        // resource id.
        helper.setText(R.id.item_course_buy_number, String.valueOf(buyCount + item.getInitBuyNum()));

        // A zero or negative price shows as free in green; otherwise the price is red, with a
        // member-course suffix when memberCourse is non-zero.
        if (item.getRealPrice() <= 0) {
            helper.setText(R.id.item_course_price, "免费");
            helper.setTextColor(R.id.item_course_price, ContextCompat.getColor(mContext, R.color.col_3ec89f));
        } else {
            if (item.getMemberCourse() == 0) {
                helper.setText(R.id.item_course_price, "¥" + item.getRealPrice());
            } else {
                helper.setText(R.id.item_course_price, "¥" + item.getRealPrice() + "  会员课");
            }
            helper.setTextColor(R.id.item_course_price, ContextCompat.getColor(mContext, R.color.col_f40002));
        }

        TextView orPriceTv = helper.getView(R.id.item_course_old_price);
        // setFlags replaces all paint flags, so anti-aliasing is added again alongside the
        // strike-through.
        orPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        orPriceTv.setText("¥" + item.getOrPrice());

        // Unrecognised keys fall to the default recorded-course label.
        switch (item.getCourseTypeKey()) {
            case "PACKAGE"://套餐
                helper.setText(R.id.item_course_type, "套餐");
                break;
            case "COLUMNS"://专栏
                helper.setText(R.id.item_course_type, "专栏");
                break;
            case "LIVE"://直播
                helper.setText(R.id.item_course_type, "直播");
                break;
            case "SMALL"://小班课
                helper.setText(R.id.item_course_type, "小班课");
                break;
            case "ARTICLE"://文章
                helper.setText(R.id.item_course_type, "文章");
                break;
            default://录播
                helper.setText(R.id.item_course_type, "录播");
                break;
        }
    }
}
