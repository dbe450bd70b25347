/*
 * Binds a live course entry to a row. The row shows the name, a button label chosen from the
 * stored user id, the price, a struck-through original price, a participant count, a rounded image
 * and a start time broken into date, hour and minute. On every bind the time views switch between
 * the parsed time and a fallback view. showBuyNum is set from outside and read on each bind to
 * show or hide the participant count.
 */
package com.talrivel.saas.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;

/**
 * 直播间list 适配器
 */
public class LiveListAdapter extends BaseQuickAdapter<LiveCourseListEntity.EntityBean.ListBean, BaseViewHolder> {
    public LiveListAdapter() {
        super(R.layout.item_live_list);
    }

    /**
     * Defaults to false, so the participant count stays hidden until showBuyNum(true) is called,
     * and only rows bound afterwards pick it up.
     */
    private boolean showBuyNum;

    public void showBuyNum(boolean showBuyNum) {
        this.showBuyNum = showBuyNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.EntityBean.ListBean item) {
        // Applied on every bind so a reused row follows the current setting. The count text set
        // below is initBuyNum plus the profile's buyCount, or plus 0 without a profile, so 30 and
        // 12 give "共42人加入".
        helper.setGone(R.id.item_live_buy_count, showBuyNum);
        //课程名称
        helper.setText(R.id.item_live_name, item.getCourseName());

        TextView date = helper.getView(R.id.time_date);
        TextView hour = helper.getView(R.id.time_hour);
        TextView minute = helper.getView(R.id.time_min);
        TextView delimiter = helper.getView(R.id.delimiter);
        TextView liveTime = helper.getView(R.id.item_live_not);
        TextView deLive = helper.getView(R.id.item_live_open);

        // The user id is read from preferences on every bind. When it equals
        // Constant.USERDEFAULTID the button reads 参加直播, otherwise 看直播.
        if (PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            deLive.setText("参加直播");
        } else {
            deLive.setText("看直播");
        }

        //最新价格
        if (item.getRealPrice() == 0) {
            // Only an exact zero real price counts as free here. Any other value is printed after
            // ￥ in the paid colour resource.
            helper.setText(R.id.item_live_price, "免费");
            helper.setTextColor(R.id.item_live_price, mContext.getResources().getColor(R.color.col_3ec89f));
        } else {
            helper.setText(R.id.item_live_price, "￥" + item.getRealPrice());
            helper.setTextColor(R.id.item_live_price, mContext.getResources().getColor(R.color.col_f94536));
        }
        //原价
        TextView textView1 = helper.getView(R.id.item_live_old_price);
        // setFlags replaces the paint flags, so anti-aliasing is set again together with the
        // strike-through.
        textView1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView1.setText("￥" + item.getOrPrice());
        //参加人数
        helper.setText(R.id.item_live_buy_count, "共" + (item.getInitBuyNum() + (item.getCourseProfile() != null ? item.getCourseProfile().getBuyCount() : 0)) + "人加入");
        //图片
        ImageView imageView = helper.getView(R.id.item_live_image);
        GlideUtil.loadFilletImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), imageView);
        //如果有直播时间
        if (item.getLiveCourseCatalog() != null) {
            // Having a catalog turns the time views on; they are turned off again below when the
            // start time is empty or has no time part.
            date.setVisibility(View.VISIBLE);
            hour.setVisibility(View.VISIBLE);
            minute.setVisibility(View.VISIBLE);
            delimiter.setVisibility(View.VISIBLE);
            liveTime.setVisibility(View.GONE);
            String realDate = item.getLiveCourseCatalog().getLessonStartTime();
            // For "yyyy-MM-dd 19:30:00", the part from the space is " 19:30:00", which splits into
            // " 19", "30" and "00". The hour is trimmed to "19", and the date half splits on "-"
            // to give "MM月dd日".
            if (!TextUtils.isEmpty(realDate) && realDate.indexOf(" ") >= 0) {
                String realTime = realDate.substring(realDate.indexOf(" "));
                String[] timeArray = realTime.split(":");
                realDate = realDate.substring(0, realDate.indexOf(" "));
                String[] dateArray = realDate.split("-");
                helper.setText(R.id.time_date, dateArray[1] + "月" + dateArray[2] + "日");
                helper.setText(R.id.time_hour, timeArray[0].trim());
                helper.setText(R.id.time_min, timeArray[1]);
            } else {
                // An empty time, or one with no space, hides the time views again and shows
                // item_live_not.
                date.setVisibility(View.GONE);
                hour.setVisibility(View.GONE);
                minute.setVisibility(View.GONE);
                delimiter.setVisibility(View.GONE);
                liveTime.setVisibility(View.VISIBLE);
            }

        } else {
            // No catalog gives the same fallback. Each branch sets every view because rows are
            // recycled.
            date.setVisibility(View.GONE);
            hour.setVisibility(View.GONE);
            minute.setVisibility(View.GONE);
            delimiter.setVisibility(View.GONE);
            liveTime.setVisibility(View.VISIBLE);
        }
    }
}
