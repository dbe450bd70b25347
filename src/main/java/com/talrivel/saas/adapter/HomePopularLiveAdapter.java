/*
 * Binds each home-page course entry to a popular-live row. The row shows the name, a price label
 * and colour, a live start time split into date, hour and minute, a struck-through original price,
 * a participant count and a rounded image. Everything except the image comes from the entry's
 * DataTypeMap, and the whole text block is skipped when that map is null. The showBuyCount flag is
 * set from outside and read on every bind to decide whether the count is shown.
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
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.util.GlideUtil;

public class HomePopularLiveAdapter extends BaseQuickAdapter<HomeCourseEntity.EntityBean.CourseListBean, BaseViewHolder> {
    public HomePopularLiveAdapter() {
        super(R.layout.item_home_popular_live_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeCourseEntity.EntityBean.CourseListBean item) {
        HomeCourseEntity.EntityBean.CourseListBean.DataTypeMapBean dataTypeMapBean = item.getDataTypeMap();
        // Stays empty when the map or its image map is null, and that empty string is still passed
        // to the image loader at the end of the method.
        String image = "";
        if (dataTypeMapBean != null) {
            if (item.getDataTypeMap().getImageMap() != null)
                image = item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge();
            helper.setText(R.id.home_popular_live_name, item.getDataTypeMap().getCourseName());
            //价格
            if (item.getDataTypeMap().getRealPrice() > 0) {
                // Only a positive real price counts as paid. A nonzero memberCourse swaps in the
                // member price with the 会员课 suffix, and both paid cases use the first colour
                // resource.
                if (item.getDataTypeMap().getMemberCourse() == 0) {
                    helper.setText(R.id.home_popular_live_price, "￥" + item.getDataTypeMap().getRealPrice());
                } else {
                    helper.setText(R.id.home_popular_live_price, "￥" + item.getDataTypeMap().getMemberPrice() + " 会员课");
                }
                helper.setTextColor(R.id.home_popular_live_price, ContextCompat.getColor(mContext, R.color.col_f94536));
            } else {
                // A real price of zero or below lands here and shows 免费 in the second colour
                // resource.
                helper.setText(R.id.home_popular_live_price, "免费");
                helper.setTextColor(R.id.home_popular_live_price, ContextCompat.getColor(mContext, R.color.col_3ec89f));
            }
            //直播时间
            boolean isLive = item.getDataTypeMap().getLiveCourseCatalog() != null;
            if (isLive) {
                String realDate = item.getDataTypeMap().getLiveCourseCatalog().getLessonStartTime();
                // A start time that is empty, or has no space between date and time, hides the
                // time block and shows the no-time view instead.
                if (TextUtils.isEmpty(realDate) || realDate.indexOf(" ") < 0) {
                    helper.setGone(R.id.home_popular_live_time_layout, false);
                    helper.setGone(R.id.home_popular_live_no_time, true);
                } else {
                    helper.setGone(R.id.home_popular_live_time_layout, true);
                    helper.setGone(R.id.home_popular_live_no_time, false);
                    // For "yyyy-MM-dd 19:30:00" the part from the space is " 19:30:00", which
                    // splits into " 19", "30" and "00", so the hour keeps its leading space. The
                    // date half splits on "-" to give "MM月dd日".
                    String realTime = realDate.substring(realDate.indexOf(" "));
                    String[] timeArray = realTime.split(":");
                    realDate = realDate.substring(0, realDate.indexOf(" "));
                    String[] dateArray = realDate.split("-");
                    helper.setText(R.id.home_popular_live_time_one, dateArray[1] + "月" + dateArray[2] + "日");
                    helper.setText(R.id.home_popular_live_time_two, timeArray[0]);
                    helper.setText(R.id.home_popular_live_time_three, timeArray[1]);
                }
            } else {
                // Every branch sets both views because rows are reused and must not keep a
                // previous item's visibility.
                helper.setGone(R.id.home_popular_live_time_layout, false);
                helper.setGone(R.id.home_popular_live_no_time, true);
            }
            //原价
            TextView textView1 = helper.getView(R.id.home_popular_live_old_price);
            // setFlags replaces the paint's existing flags, leaving strike-through as the only one
            // set.
            textView1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            textView1.setText(String.format("￥%s", item.getDataTypeMap().getOrPrice()));
            //加入人数
            helper.setText(R.id.home_popular_live_buy_count, "共" + (item.getDataTypeMap().getInitBuyNum() + (item.getDataTypeMap().getCourseProfile() != null ? item.getDataTypeMap().getCourseProfile().getBuyCount() : 0)) + "人参加");
            // The count text above is initBuyNum plus the profile's buyCount, or plus 0 without a
            // profile, so 100 and 23 give "共123人参加". setGone shows it only when showBuyCount is
            // true.
            helper.setGone(R.id.home_popular_live_buy_count, showBuyCount);
        }
        ImageView imageView = helper.getView(R.id.home_popular_live_image);
        GlideUtil.loadFilletImage(mContext, image, imageView);

    }

    /**
     * Starts false, so the count is hidden. Changing it does not refresh rows already bound; only
     * later binds read the new value.
     */
    private boolean showBuyCount = false;

    public void showBuyCount(boolean showBuyCount) {
        this.showBuyCount = showBuyCount;
    }
}
