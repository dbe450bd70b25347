/*
 * Wires an ExamFragment's views to its fields and click handler, and later removes that wiring.
 * The constructor looks up each required view in the source hierarchy and stores it on the target.
 * It then attaches a debouncing click listener to twelve views, and every one of them forwards to
 * the same target.onViewClicked(View), which must tell the clicks apart by the view it receives.
 * Each clickable view is also kept in a private field of this binding so that unbind can detach
 * its listener. unbind may run only once: it nulls the target's fields and the stored views, and a
 * second call throws IllegalStateException.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.talrivel.saas.R;

public class ExamFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets this to null, and a null here marks the
   * binding as cleared.
   */
  private ExamFragment target;

  /**
   * The clickable views are held in these fields only so unbind can remove their listeners; the
   * subject selector's view is also assigned to target.selectSubject.
   */
  private View view7f09030d;

  private View view7f09031b;

  private View view7f09031d;

  private View view7f090319;

  private View view7f09031c;

  private View view7f09031a;

  private View view7f0902e7;

  private View view7f0902e6;

  private View view7f0902e8;

  private View view7f0902c2;

  private View view7f0902c5;

  private View view7f0902be;

  @UiThread
  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout missing any of these views fails here instead of leaving a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.exam_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    // One lookup serves both the selectSubject field and the click listener, and the description
    // string names both so an error message points at each member that needed the view.
    view = Utils.findRequiredView(source, R.id.exam_select_subject, "field 'selectSubject' and method 'onViewClicked'");
    target.selectSubject = Utils.castView(view, R.id.exam_select_subject, "field 'selectSubject'", TextView.class);
    view7f09030d = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable step runs, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examRank = Utils.findRequiredViewAsType(source, R.id.exam_rank, "field 'examRank'", TextView.class);
    target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
    target.examQuestionCount = Utils.findRequiredViewAsType(source, R.id.exam_question_count, "field 'examQuestionCount'", TextView.class);
    target.examAverageScore = Utils.findRequiredViewAsType(source, R.id.exam_average_score, "field 'examAverageScore'", TextView.class);
    target.examPaperCount = Utils.findRequiredViewAsType(source, R.id.exam_paper_count, "field 'examPaperCount'", TextView.class);
    target.chartDay = Utils.findRequiredViewAsType(source, R.id.exam_chart_day_tv, "field 'chartDay'", TextView.class);
    target.chartWeek = Utils.findRequiredViewAsType(source, R.id.exam_chart_week_tv, "field 'chartWeek'", TextView.class);
    target.chartMonth = Utils.findRequiredViewAsType(source, R.id.exam_chart_month_tv, "field 'chartMonth'", TextView.class);
    // The three indicators are bound as plain View, so any view type in the layout is accepted for
    // them.
    target.chartDayIndicator = Utils.findRequiredView(source, R.id.exam_chart_day_indicator, "field 'chartDayIndicator'");
    target.chartWeekIndicator = Utils.findRequiredView(source, R.id.exam_chart_week_indicator, "field 'chartWeekIndicator'");
    target.chartMonthIndicator = Utils.findRequiredView(source, R.id.exam_chart_month_indicator, "field 'chartMonthIndicator'");
    target.examChart = Utils.findRequiredViewAsType(source, R.id.exam_chart, "field 'examChart'", LineChart.class);
    target.examChartEmpty = Utils.findRequiredViewAsType(source, R.id.exam_chart_empty, "field 'examChartEmpty'", TextView.class);
    // These views are only click targets and get no field on the fragment, so the binding's own
    // field is the only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.exam_test_points, "method 'onViewClicked'");
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_test_wrong, "method 'onViewClicked'");
    view7f09031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_test_combo, "method 'onViewClicked'");
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_test_real, "method 'onViewClicked'");
    view7f09031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_test_plan, "method 'onViewClicked'");
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_open_error, "method 'onViewClicked'");
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_open_collect, "method 'onViewClicked'");
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_open_history, "method 'onViewClicked'");
    view7f0902e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chart period tabs are bound month, week, day; the order has no effect because every
    // listener calls the same method.
    view = Utils.findRequiredView(source, R.id.exam_chart_month, "method 'onViewClicked'");
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_chart_week, "method 'onViewClicked'");
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_chart_day, "method 'onViewClicked'");
    view7f0902be = view;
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
    // The fragment is copied to a local before this.target is cleared, so the rest of the method
    // can still reach it after the binding is marked cleared.
    ExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.selectSubject = null;
    target.examRank = null;
    target.examRightPercent = null;
    target.examQuestionCount = null;
    target.examAverageScore = null;
    target.examPaperCount = null;
    target.chartDay = null;
    target.chartWeek = null;
    target.chartMonth = null;
    target.chartDayIndicator = null;
    target.chartWeekIndicator = null;
    target.chartMonthIndicator = null;
    target.examChart = null;
    target.examChartEmpty = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
    view7f09031c.setOnClickListener(null);
    view7f09031c = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0902e8.setOnClickListener(null);
    view7f0902e8 = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
  }
}
