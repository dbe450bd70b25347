/*
 * Binds free live-room entries for the home page: cover image, course name, a shortened
 * start-to-end time, and a play-status button whose text and background follow getPlayStatus().
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.HomeFreeLiveEntity;
import com.talrivel.saas.util.GlideUtil;

/**
 * 首页 免费直播间 适配器
 */
public class HomeFreeLiveAdapter extends BaseQuickAdapter<HomeFreeLiveEntity.EntityBean, BaseViewHolder> {

  public HomeFreeLiveAdapter() {
    super(R.layout.item_home_free_live_layout);
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeFreeLiveEntity.EntityBean item) {

    ImageView liveImage = helper.getView(R.id.item_home_free_live_image);

    // The URL stays empty unless both the image map and its mobile URL map are present.
    String liveUrl = "";

    if (item.getImageMap() != null) {
      if (item.getImageMap().getMobileUrlMap() != null) {
        liveUrl = item.getImageMap().getMobileUrlMap().getLarge();
      }
    }

    GlideUtil.loadFilletImage(mContext, liveUrl, liveImage);
    helper.setText(R.id.item_home_free_live_name, item.getCourseName());
    String startTime = item.getOpenTime();
    String endTime = item.getEndTime();
    // Times are cut by position, as for "yyyy-MM-dd HH:mm:ss". The start drops the year prefix and
    // the seconds to give "MM-dd HH:mm", and the end keeps only "HH:mm". Either string shorter
    // than eight characters throws StringIndexOutOfBoundsException.
    helper.setText(R.id.item_home_free_live_time, startTime.substring(5, startTime.length() - 3) + " - " + endTime.substring(endTime.length() - 8, endTime.length() - 3));
    // Status 1 is live, with a red watch button, and 3 is ended. Every other value is shown as not
    // started; ended and not started share the gray background.
    switch (item.getPlayStatus()) {
      case 1:
        helper.setText(R.id.item_home_free_live_status, "看直播");
        helper.setBackgroundRes(R.id.item_home_free_live_status, R.drawable.solid_fillet_red);
        break;
      case 3:
        helper.setText(R.id.item_home_free_live_status, "已结束");
        helper.setBackgroundRes(R.id.item_home_free_live_status, R.drawable.btn_shape_gray);
        break;
      default:
        helper.setText(R.id.item_home_free_live_status, "未开始");
        helper.setBackgroundRes(R.id.item_home_free_live_status, R.drawable.btn_shape_gray);
        break;
    }

  }
}
