/*
 * Binds one small-class live course per row: its name, cover image, next lesson time, enrolment
 * count, and current and original prices. Each nested, possibly null part of the item is checked
 * first and replaced by an empty or zero value, so a row still binds when it is missing.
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
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.util.GlideUtil;

/**
 * 小班课list 适配器
 */
public class ClassroomLiveListAdapter extends BaseQuickAdapter<LiveCourseListEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Every row uses the same layout.
     */
    public ClassroomLiveListAdapter() {
        super(R.layout.item_classroom_live_list);
    }

    /**
     * Rows are recycled, so both branches of each check set the text and, for the price, the
     * colour too; otherwise a row could keep another course's free or paid look.
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.EntityBean.ListBean item) {
        //课程名称
        helper.setText(R.id.item_classroom_live_name, item.getCourseName());
        //图片
        ImageView imageView = helper.getView(R.id.item_classroom_live_image);
        // The url stays empty when the image map or its mobile map is missing, and is still passed
        // on to GlideUtil.
        String url = "";
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            url = item.getImageMap().getMobileUrlMap().getLarge();
        }
        GlideUtil.loadFilletImage(mContext, url, imageView);
        //开课时间: the date and minutes of the next lesson, e.g. "2020-05-01 19:30:00" shows
        // "开课时间：2020-05-01 19:30"; without a lesson time the row says so.
        String startTime = item.getLiveCourseCatalog() != null ? item.getLiveCourseCatalog().getLessonStartTime() : null;
        if (TextUtils.isEmpty(startTime)) {
            helper.setText(R.id.item_classroom_live_time, "暂无开课时间");
        } else {
            // A start time of 16 characters or fewer is shown whole.
            helper.setText(R.id.item_classroom_live_time, "开课时间：" + (startTime.length() > 16 ? startTime.substring(0, 16) : startTime));
        }
        //参加人数
        helper.setText(R.id.item_classroom_live_buy_count, "共" + (item.getInitBuyNum() + (item.getCourseProfile() != null ? item.getCourseProfile().getBuyCount() : 0)) + "人报名");
        //最新价格: only an exact zero is free.
        if (item.getRealPrice() == 0) {
            helper.setText(R.id.item_classroom_live_price, "免费");
            helper.setTextColor(R.id.item_classroom_live_price, ContextCompat.getColor(mContext, R.color.col_3ec89f));
        } else {
            helper.setText(R.id.item_classroom_live_price, "￥" + item.getRealPrice());
            helper.setTextColor(R.id.item_classroom_live_price, ContextCompat.getColor(mContext, R.color.col_f94536));
        }
        //原价, struck through
        TextView oldPrice = helper.getView(R.id.item_classroom_live_old_price);
        // setFlags replaces the paint's flags instead of adding to them, leaving only
        // strike-through and anti-aliasing.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        oldPrice.setText("￥" + item.getOrPrice());
    }
}
