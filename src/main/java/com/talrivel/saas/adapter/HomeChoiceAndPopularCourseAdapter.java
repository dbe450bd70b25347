/*
 * Binds course entries for the home page's featured and popular lists: cover, name, summary,
 * price, struck-through original price, first teacher with an optional learner count, and a
 * course-type label. Every text field depends on getDataTypeMap(); when it is null only the two
 * image loads run, with empty URLs. The showBuyCount flag is read at bind time, so a change
 * reaches only rows bound afterwards.
 */
package com.talrivel.saas.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.util.GlideUtil;

/**
 * 首页 精选课程和热门课程 适配器
 */
public class HomeChoiceAndPopularCourseAdapter extends BaseQuickAdapter<HomeCourseEntity.EntityBean.CourseListBean, BaseViewHolder> {

  /**
   * When true, the teacher line also shows the total learner count; it is off by default.
   */
  private boolean showBuyCount = false;

  public HomeChoiceAndPopularCourseAdapter() {
    super(R.layout.item_home_choice_popular_course_layout);
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeCourseEntity.EntityBean.CourseListBean item) {
    // Both URLs stay empty when the matching image data is missing, and are still handed to
    // GlideUtil at the end.
    String courseUrl = "";
    String headUrl = "";

    if (item.getDataTypeMap() != null) {
      if (item.getDataTypeMap().getImageMap() != null) {
        courseUrl = item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge();
      }
      helper.setText(R.id.item_home_course_name, item.getDataTypeMap().getCourseName());
      helper.setText(R.id.item_home_course_info, item.getDataTypeMap().getSummary());
      // A real price of exactly 0.0 reads as free in green. Otherwise the yuan price is shown,
      // with a member-course suffix when getMemberCourse() is non-zero.
      if (item.getDataTypeMap().getRealPrice() == 0.0) {
        helper.setText(R.id.item_home_course_price, "免费");
        helper.setTextColor(R.id.item_home_course_price, mContext.getResources().getColor(R.color.col_3ec89f));
      } else {
        if (item.getDataTypeMap().getMemberCourse() == 0) {
          helper.setText(R.id.item_home_course_price, "￥" + item.getDataTypeMap().getRealPrice());
        } else {
          helper.setText(R.id.item_home_course_price, "￥" + item.getDataTypeMap().getRealPrice() + "  会员课");
        }
      }
      helper.setText(R.id.item_home_course_old_price, "¥" + item.getDataTypeMap().getOrPrice());
      ((TextView) helper.getView(R.id.item_home_course_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      //购买数
      int initBuyNum = item.getDataTypeMap().getInitBuyNum();
      // A missing course profile counts as zero bought. The displayed total is initBuyNum plus
      // buyCount: 100 initial and 23 bought gives 123 learners.
      int buyCount = item.getDataTypeMap().getCourseProfile() != null ? item.getDataTypeMap().getCourseProfile().getBuyCount() : 0;
      //讲师
      if (item.getDataTypeMap().getTeacherList() != null && !item.getDataTypeMap().getTeacherList().isEmpty()) {
        if (item.getDataTypeMap().getTeacherList().get(0).getImageMap() != null) {
          headUrl = item.getDataTypeMap().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge();
        }
        if (showBuyCount) {
          helper.setText(R.id.item_home_course_teacher_name_and_buy_count, item.getDataTypeMap().getTeacherList().get(0).getTeacherName() + " · " + (initBuyNum + buyCount) + "位学员");
        } else {
          helper.setText(R.id.item_home_course_teacher_name_and_buy_count, item.getDataTypeMap().getTeacherList().get(0).getTeacherName());
        }
      } else {
        if (showBuyCount) {
          helper.setText(R.id.item_home_course_teacher_name_and_buy_count, "暂无讲师 · " + (initBuyNum + buyCount) + "位学员");
        } else {
          helper.setText(R.id.item_home_course_teacher_name_and_buy_count, "暂无讲师");
        }
      }

      //课程类型
      switch (item.getDataType()) {
        case "COLUMNS":
          helper.setText(R.id.item_home_course_type, "专栏");
          break;
        case "PACKAGE":
          helper.setText(R.id.item_home_course_type, "套餐");
          break;
        case "ARTICLE":
          helper.setText(R.id.item_home_course_type, "文章");
          break;
        case "LIVE":
          helper.setText(R.id.item_home_course_type, "直播");
          break;
        // Types other than column, package, article and live all get the recorded-course label.
        default:
          helper.setText(R.id.item_home_course_type, "录播");
          break;
      }
    }
    ImageView courseImage = helper.getView(R.id.item_home_course_image);
    ImageView headImage = helper.getView(R.id.item_home_course_teacher_avatar);
    GlideUtil.loadFilletImage(mContext, courseUrl, courseImage);
    GlideUtil.loadCircleHeadImage(mContext, headUrl, headImage);

  }

  /**
   * Rows already on screen keep their text until they are bound again.
   */
  public void showBuyCount(boolean showBuyCount) {
    this.showBuyCount = showBuyCount;
  }
}
