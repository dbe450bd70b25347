/*
 * Binds a home-page course entry to a recommend row showing the name, summary, buy count and
 * price, plus three rounded image views that all load the same image. Text is bound only when the
 * entry's DataTypeMap exists, but the image heights and loads happen on every bind. The
 * showBuyCount flag, set from outside, decides on each bind whether the buy count is visible.
 */
package com.talrivel.saas.adapter;

import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.GlideUtil;

public class HomeRecommendCourseAdapter extends BaseQuickAdapter<HomeCourseEntity.EntityBean.CourseListBean, BaseViewHolder> {
    public HomeRecommendCourseAdapter() {
        super(R.layout.item_home_recommend_course_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeCourseEntity.EntityBean.CourseListBean item) {
        HomeCourseEntity.EntityBean.CourseListBean.DataTypeMapBean dataTypeMapBean = item.getDataTypeMap();
        // Left empty when there is no map or image map, and the empty string still goes to all
        // three loaders.
        String image = "";
        if (dataTypeMapBean != null) {
            if (item.getDataTypeMap().getImageMap() != null)
                image = item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge();
            helper.setText(R.id.item_home_recommend_course_name, item.getDataTypeMap().getCourseName());
            helper.setText(R.id.item_home_recommend_course_info, item.getDataTypeMap().getSummary());
            //购买数量
            helper.setText(R.id.item_home_recommend_buy_count, "购买数：" + (item.getDataTypeMap().getInitBuyNum() + (item.getDataTypeMap().getCourseProfile() != null ? item.getDataTypeMap().getCourseProfile().getBuyCount() : 0)));

            //价格
            if (item.getDataTypeMap().getRealPrice() > 0) {

                // Paid means realPrice above zero. A nonzero memberCourse swaps in memberPrice
                // with the 会员课 suffix, and both paid cases use the first colour resource.
                if (item.getDataTypeMap().getMemberCourse() == 0) {
                    helper.setText(R.id.item_home_recommend_price, "￥" + item.getDataTypeMap().getRealPrice());
                } else {
                    helper.setText(R.id.item_home_recommend_price, "￥" + item.getDataTypeMap().getMemberPrice() + " 会员课");
                }
                helper.setTextColor(R.id.item_home_recommend_price, ContextCompat.getColor(mContext, R.color.col_f94536));
            } else {
                // A zero or negative real price shows 免费 in the second colour resource.
                helper.setText(R.id.item_home_recommend_price, "免费");
                helper.setTextColor(R.id.item_home_recommend_price, ContextCompat.getColor(mContext, R.color.col_3ec89f));
            }
            // The buy count text is initBuyNum plus the profile's buyCount, or plus 0 without a
            // profile, so 5 and 7 give "购买数：12". Here it is shown only when showBuyCount is true.
            helper.setGone(R.id.item_home_recommend_buy_count, showBuyCount);
        }

        //图片展示
        RoundedImageView imageView = helper.getView(R.id.item_home_recommend_course_image);
        // All three image views get identical treatment: the same height and the same image.
        RoundedImageView imageView1 = helper.getView(R.id.item_home_recommend_course_image1);
        RoundedImageView imageView2 = helper.getView(R.id.item_home_recommend_course_image2);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The height comes from DensityUtil.get16_9_HeightForRecommend, cast to int so any
        // fraction is dropped. It is recomputed for each view on each bind, and only the height
        // changes, so the width stays as the layout sets it.
        layoutParams.height = (int) DensityUtil.get16_9_HeightForRecommend(mContext);
        imageView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = imageView1.getLayoutParams();
        layoutParams1.height = (int) DensityUtil.get16_9_HeightForRecommend(mContext);
        imageView1.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = imageView2.getLayoutParams();
        layoutParams2.height = (int) DensityUtil.get16_9_HeightForRecommend(mContext);
        imageView2.setLayoutParams(layoutParams2);

        // These use loadImage rather than the fillet variant used by the popular-live and
        // information rows.
        GlideUtil.loadImage(mContext, image, imageView);
        GlideUtil.loadImage(mContext, image, imageView1);
        GlideUtil.loadImage(mContext, image, imageView2);
    }

    /**
     * Starts false, so the count stays hidden until showBuyCount(true) is called. Rows bound
     * earlier keep their state until they are rebound.
     */
    private boolean showBuyCount = false;

    public void showBuyCount(boolean showBuyCount) {
        this.showBuyCount = showBuyCount;
    }
}
