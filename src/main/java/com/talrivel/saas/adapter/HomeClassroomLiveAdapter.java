/*
 * Binds live-class course entries for the home page: time range, title, lesson count, remaining
 * places, price, struck-through original price, teacher and assistant avatars, and a
 * sales-deadline line. Every field comes from getDataTypeMap(). When it is null, only the avatars
 * are reset to the default one, and the text views keep whatever a recycled row held. The default
 * avatar is shown exactly when neither the teacher list nor the assistant list has an entry.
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

/**
 * 首页 直播课堂 适配器
 */
public class HomeClassroomLiveAdapter extends BaseQuickAdapter<HomeCourseEntity.EntityBean.CourseListBean, BaseViewHolder> {

  public HomeClassroomLiveAdapter() {
    super(R.layout.item_home_classroom_live_layout);
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeCourseEntity.EntityBean.CourseListBean item) {

    ImageView teacherAvatar, helperAvatar;

    if (item.getDataTypeMap() != null) {
      //直播课堂  直播时间
      helper.setText(R.id.home_classroom_live_time, item.getDataTypeMap().getOpenTime() + " - " + item.getDataTypeMap().getEndTime());
      //直播课堂  课程 标题
      helper.setText(R.id.home_classroom_live_title, item.getDataTypeMap().getCourseName());
      //直播课堂  共***讲
      helper.setText(R.id.home_classroom_live_unit_count, "共" + item.getDataTypeMap().getNodeNum() + "讲");
      //直播课堂  剩余***个名额
      if (item.getDataTypeMap().getAvailableStock() > 0) {
        // Stock above zero shows the remaining count; zero or below shows the full label.
        helper.setText(R.id.home_classroom_live_available_count, "剩余" + item.getDataTypeMap().getAvailableStock() + "个名额");
      } else {
        helper.setText(R.id.home_classroom_live_available_count, "名额已满");
      }
      //直播课堂  ***价格
      if (item.getDataTypeMap().getRealPrice() > 0) {
        // Prices above zero are shown in red, and zero or below reads as free in green. Both
        // branches set the colour, so a recycled row never keeps the other one.
        helper.setText(R.id.home_classroom_live_price, "￥" + item.getDataTypeMap().getRealPrice());
        helper.setTextColor(R.id.home_classroom_live_price, ContextCompat.getColor(mContext, R.color.col_f94536));
      } else {
        helper.setText(R.id.home_classroom_live_price, "免费");
        helper.setTextColor(R.id.home_classroom_live_price, ContextCompat.getColor(mContext, R.color.col_3ec89f));
      }
      //直播课堂  原价格
      TextView oldPrice = helper.getView(R.id.home_classroom_live_old_price);
      oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      // The original price is inserted with %s, so it prints as the value's plain string form
      // without rounding.
      oldPrice.setText(String.format("￥%s", item.getDataTypeMap().getOrPrice()));
      //直播课堂  讲师  助教头像
      teacherAvatar = helper.getView(R.id.home_classroom_live_teacher_avatar);
      helperAvatar = helper.getView(R.id.home_classroom_live_helper_avatar);
      //讲师头像
      if (item.getDataTypeMap().getTeacherList() != null && !item.getDataTypeMap().getTeacherList().isEmpty()) {
        // setGone(id, true) makes the view visible. Only the first teacher's large mobile image is
        // loaded, and a null or empty list removes the avatar from layout.
        helper.setGone(R.id.home_classroom_live_teacher_avatar, true);
        GlideUtil.loadCircleHeadImage(mContext, item.getDataTypeMap().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge(), teacherAvatar);
      } else {
        helper.setGone(R.id.home_classroom_live_teacher_avatar, false);
      }
      //助教头像
      if (item.getDataTypeMap().getAssistantList() != null && !item.getDataTypeMap().getAssistantList().isEmpty()) {
        // The assistant avatar follows the same rule, using the first assistant.
        helper.setGone(R.id.home_classroom_live_helper_avatar, true);
        GlideUtil.loadCircleHeadImage(mContext, item.getDataTypeMap().getAssistantList().get(0).getImageMap().getMobileUrlMap().getLarge(), helperAvatar);
      } else {
        helper.setGone(R.id.home_classroom_live_helper_avatar, false);
      }
      //都没有时显示默认头像
      helper.setGone(R.id.home_classroom_live_default_avatar,
          (item.getDataTypeMap().getTeacherList() != null && !item.getDataTypeMap().getTeacherList().isEmpty()) || (item.getDataTypeMap().getAssistantList() != null && !item.getDataTypeMap().getAssistantList().isEmpty()) ? false : true);

      //距离停售 多少天
      if (TextUtils.isEmpty(item.getDataTypeMap().getLimitDate()) || TextUtils.isEmpty(item.getDataTypeMap().getLimitDay())) {
        // An empty limit date or an empty limit day shows the stopped-selling text without parsing
        // anything.
        helper.setText(R.id.home_classroom_live_status, "此课已停售，请关注其它");
      } else {
        // limitDay must be an integer string, or parseInt throws NumberFormatException. For
        // example "5" shows five days left, while "0" or a negative value shows the
        // stopped-selling text.
        if (Integer.parseInt(item.getDataTypeMap().getLimitDay()) > 0) {
          helper.setText(R.id.home_classroom_live_status, "距离停售还有" + item.getDataTypeMap().getLimitDay() + "天");
        } else {
          helper.setText(R.id.home_classroom_live_status, "此课已停售，请关注其它");
        }
      }

    } else {
      helper.setGone(R.id.home_classroom_live_default_avatar,true);
      helper.setGone(R.id.home_classroom_live_teacher_avatar, false);
      helper.setGone(R.id.home_classroom_live_helper_avatar, false);
    }
  }
}
