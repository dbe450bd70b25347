/*
 * Connects RealExamDetailActivity's detail screen to its layout. Price texts, exam info, score and
 * point charts, difficulty percentages, ranking and user rows, and five lists are found by id and
 * stored in the activity's fields. Seven clickable views forward clicks to the single
 * onViewClicked method. Every lookup throws when a view is missing or has the wrong class, so the
 * layout must hold every id listed. unbind clears every field and listener, and it throws if it is
 * called a second time.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.view.CompletedView;

public class RealExamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings are already cleared.
   */
  private RealExamDetailActivity target;

  /**
   * The seven fields here each hold one click-bound view, so that unbind can remove its listener
   * later.
   */
  private View view7f0901e5;

  private View view7f090232;

  private View view7f09015e;

  private View view7f09015c;

  private View view7f0901dd;

  private View view7f0901df;

  private View view7f090201;

  @UiThread
  public RealExamDetailActivity_ViewBinding(RealExamDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window; the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealExamDetailActivity_ViewBinding(final RealExamDetailActivity target, View source) {
    this.target = target;

    View view;
    // These price and member-purchase views are display-only fields and have no click handler
    // bound here.
    target.freePrice = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_free_price, "field 'freePrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_price, "field 'price'", TextView.class);
    target.memberPrice = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_member_price, "field 'memberPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_old_price, "field 'oldPrice'", TextView.class);
    target.buyMemberLayout = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_buy_member_layout, "field 'buyMemberLayout'", LinearLayout.class);
    // buyExam is both a field and a click target. It is looked up once with findRequiredView, and
    // castView then checks that it is a TextView, so the field and the listener share the same
    // View object.
    view = Utils.findRequiredView(source, R.id.real_exam_detail_buy, "field 'buyExam' and method 'onViewClicked'");
    target.buyExam = Utils.castView(view, R.id.real_exam_detail_buy, "field 'buyExam'", TextView.class);
    view7f0901e5 = view;
    // Butter Knife's DebouncingOnClickListener suppresses further clicks until it re-enables
    // itself on the main thread, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven click views call the same method and pass the clicked view, so the activity
        // has to branch on the view id.
        target.onViewClicked(p0);
      }
    });
    target.examNewTag = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_new_tag, "field 'examNewTag'", TextView.class);
    target.examName = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_name, "field 'examName'", TextView.class);
    target.examTime = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_time, "field 'examTime'", TextView.class);
    target.examInfo = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_info, "field 'examInfo'", TextView.class);
    target.examSubjects = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_subjects, "field 'examSubjects'", TextView.class);
    target.examTotalNumber = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_total_number, "field 'examTotalNumber'", TextView.class);
    target.examScore = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_score, "field 'examScore'", TextView.class);
    target.examAverage = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_average, "field 'examAverage'", TextView.class);
    target.examTotalCount = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_total_count, "field 'examTotalCount'", TextView.class);
    target.examStudentScore = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_student_score, "field 'examStudentScore'", TextView.class);
    // The charts are checked as MPAndroidChart types: scoreChart must be a LineChart and
    // pointChart a ScatterChart, or the lookup throws.
    target.scoreChart = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_chart, "field 'scoreChart'", LineChart.class);
    target.pointChart = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_point_chart, "field 'pointChart'", ScatterChart.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_score_layout, "field 'scoreLayout'", LinearLayout.class);
    target.noScore = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_no_score, "field 'noScore'", TextView.class);
    // The three difficulty levels each get a CompletedView for the percentage, and each has a
    // matching TextView bound just below.
    target.examEasyPercent = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_easy_percent, "field 'examEasyPercent'", CompletedView.class);
    target.examMediumPercent = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_medium_percent, "field 'examMediumPercent'", CompletedView.class);
    target.examHardPercent = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_hard_percent, "field 'examHardPercent'", CompletedView.class);
    target.examEasy = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_easy, "field 'examEasy'", TextView.class);
    target.examMedium = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_medium, "field 'examMedium'", TextView.class);
    target.examHard = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_hard, "field 'examHard'", TextView.class);
    // rankLayout and noRankLayout are bound side by side; noRankLayout is a TextView, not a
    // layout.
    target.rankLayout = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_rank, "field 'rankLayout'", LinearLayout.class);
    target.noRankLayout = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_no_rank, "field 'noRankLayout'", TextView.class);
    // startLine is fetched as a plain View, so there is no class check for it.
    target.startLine = Utils.findRequiredView(source, R.id.real_exam_detail_start_line, "field 'startLine'");
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_user_name, "field 'userName'", TextView.class);
    target.userTime = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_user_time, "field 'userTime'", TextView.class);
    target.userScore = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_user_score, "field 'userScore'", TextView.class);
    // Follows the same field-plus-click pattern as buyExam: one lookup and a cast, with the same
    // object used as the listener target.
    view = Utils.findRequiredView(source, R.id.real_exam_detail_start, "field 'userStart' and method 'onViewClicked'");
    target.userStart = Utils.castView(view, R.id.real_exam_detail_start, "field 'userStart'", TextView.class);
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five RecyclerViews are only located here; their adapters and layout managers are left to
    // the activity.
    target.rankTop3Listview = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_rank_top3, "field 'rankTop3Listview'", RecyclerView.class);
    target.rankListview = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_rank_listview, "field 'rankListview'", RecyclerView.class);
    target.paperInfo = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_paper_info, "field 'paperInfo'", RecyclerView.class);
    target.paperData = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_paper_data, "field 'paperData'", RecyclerView.class);
    target.rankInfo = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_rank_info, "field 'rankInfo'", RecyclerView.class);
    // The back, share, second buy, buy-member and rank-tips views have no activity field. Only the
    // private fields of this binding keep them, and only so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.real_exam_detail_back, "method 'onViewClicked'");
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_exam_detail_share, "method 'onViewClicked'");
    view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_exam_detail_buy2, "method 'onViewClicked'");
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_exam_detail_buy_member, "method 'onViewClicked'");
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_exam_detail_rank_tips, "method 'onViewClicked'");
    view7f090201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a repeated call hits the
    // null check and throws.
    RealExamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any activity code that still touches the view fields will get a
    // NullPointerException.
    target.freePrice = null;
    target.price = null;
    target.memberPrice = null;
    target.oldPrice = null;
    target.buyMemberLayout = null;
    target.buyExam = null;
    target.examNewTag = null;
    target.examName = null;
    target.examTime = null;
    target.examInfo = null;
    target.examSubjects = null;
    target.examTotalNumber = null;
    target.examScore = null;
    target.examAverage = null;
    target.examTotalCount = null;
    target.examStudentScore = null;
    target.scoreChart = null;
    target.pointChart = null;
    target.scoreLayout = null;
    target.noScore = null;
    target.examEasyPercent = null;
    target.examMediumPercent = null;
    target.examHardPercent = null;
    target.examEasy = null;
    target.examMedium = null;
    target.examHard = null;
    target.rankLayout = null;
    target.noRankLayout = null;
    target.startLine = null;
    target.userAvatar = null;
    target.userName = null;
    target.userTime = null;
    target.userScore = null;
    target.userStart = null;
    target.rankTop3Listview = null;
    target.rankListview = null;
    target.paperInfo = null;
    target.paperData = null;
    target.rankInfo = null;

    // Removing the listeners stops the views from keeping these anonymous listeners, which hold
    // the activity.
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
  }
}
