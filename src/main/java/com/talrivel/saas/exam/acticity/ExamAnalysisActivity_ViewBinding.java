/*
 * Binds ExamAnalysisActivity's view fields from a root view and routes six clickable views to its
 * single onViewClicked(View). A required id that is absent from the layout makes the constructor
 * fail. Each click listener is wrapped in DebouncingOnClickListener. The clickable views are also
 * held here so unbind can remove their listeners, including those that have no field on the
 * activity. unbind may run only once: it clears the target, every bound field and every listener.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Binds ExamAnalysisActivity's @BindView fields and routes its @OnClick views, in the form ButterKnife's processor gives.
 */
public class ExamAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and doubles as the marker that the bindings are already cleared.
   */
  private ExamAnalysisActivity target;
  /**
   * These references let unbind detach listeners from the back and collection views, which are not
   * stored on the activity.
   */
  private View view_analysis_back;
  private View view_analysis_to_report;
  private View view_analysis_question_card;
  private View view_analysis_question_collection;
  private View view_analysis_question_correction;
  private View view_exam_bottom_eval;

  @UiThread
  public ExamAnalysisActivity_ViewBinding(ExamAnalysisActivity target) {
    // The activity form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamAnalysisActivity_ViewBinding(final ExamAnalysisActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.analysisToReportTv = Utils.findRequiredViewAsType(source, R.id.analysis_to_report_tv, "field 'analysisToReportTv'", TextView.class);
    target.analysisViewpager = Utils.findRequiredViewAsType(source, R.id.analysis_viewpager, "field 'analysisViewpager'", ViewPager.class);
    target.collectionIcon = Utils.findRequiredViewAsType(source, R.id.analysis_question_collection_icon, "field 'collectionIcon'", ImageView.class);
    target.examBottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'examBottomBtn'", LinearLayout.class);
    target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
    target.examVideoContent = Utils.findRequiredViewAsType(source, R.id.examVideoContent, "field 'examVideoContent'", FrameLayout.class);
    target.examSurfaceView = Utils.findRequiredViewAsType(source, R.id.examSurfaceView, "field 'examSurfaceView'", SurfaceView.class);
    target.examVideoProgress = Utils.findRequiredViewAsType(source, R.id.examVideoProgress, "field 'examVideoProgress'", ProgressBar.class);
    target.controllerContent = Utils.findRequiredViewAsType(source, R.id.controllerContent, "field 'controllerContent'", LinearLayout.class);
    target.examVideoPlay = Utils.findRequiredViewAsType(source, R.id.examVideoPlay, "field 'examVideoPlay'", ImageView.class);
    target.examVideoPosition = Utils.findRequiredViewAsType(source, R.id.examVideoPosition, "field 'examVideoPosition'", TextView.class);
    target.examVideoDuration = Utils.findRequiredViewAsType(source, R.id.examVideoDuration, "field 'examVideoDuration'", TextView.class);
    target.examVideoFull = Utils.findRequiredViewAsType(source, R.id.examVideoFull, "field 'examVideoFull'", ImageView.class);
    target.examVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.examVideoSeekBar, "field 'examVideoSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.analysis_back, "method 'onViewClicked'");
    view_analysis_back = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same method, which has to tell them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_to_report, "field 'analysisToReport' and method 'onViewClicked'");
    // One view is stored as a field and is also the click target, so it is found once and then
    // cast.
    target.analysisToReport = Utils.castView(view, R.id.analysis_to_report, "field 'analysisToReport'", LinearLayout.class);
    view_analysis_to_report = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_question_card, "field 'questionCard' and method 'onViewClicked'");
    target.questionCard = Utils.castView(view, R.id.analysis_question_card, "field 'questionCard'", LinearLayout.class);
    view_analysis_question_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has no field of its own; collectionIcon, bound above, is a separate view.
    view = Utils.findRequiredView(source, R.id.analysis_question_collection, "method 'onViewClicked'");
    view_analysis_question_collection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_question_correction, "field 'questionCorrection' and method 'onViewClicked'");
    target.questionCorrection = Utils.castView(view, R.id.analysis_question_correction, "field 'questionCorrection'", LinearLayout.class);
    view_analysis_question_correction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_bottom_eval, "field 'examBottomEval' and method 'onViewClicked'");
    target.examBottomEval = Utils.castView(view, R.id.exam_bottom_eval, "field 'examBottomEval'", Button.class);
    view_exam_bottom_eval = view;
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
    ExamAnalysisActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind.
    target.examBottomEval = null;
    target.questionCorrection = null;
    target.questionCard = null;
    target.analysisToReport = null;
    target.analysisToReportTv = null;
    target.analysisViewpager = null;
    target.collectionIcon = null;
    target.examBottomBtn = null;
    target.examTitleName = null;
    target.examVideoContent = null;
    target.examSurfaceView = null;
    target.examVideoProgress = null;
    target.controllerContent = null;
    target.examVideoPlay = null;
    target.examVideoPosition = null;
    target.examVideoDuration = null;
    target.examVideoFull = null;
    target.examVideoSeekBar = null;
    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    view_analysis_back.setOnClickListener(null);
    view_analysis_back = null;
    view_analysis_to_report.setOnClickListener(null);
    view_analysis_to_report = null;
    view_analysis_question_card.setOnClickListener(null);
    view_analysis_question_card = null;
    view_analysis_question_collection.setOnClickListener(null);
    view_analysis_question_collection = null;
    view_analysis_question_correction.setOnClickListener(null);
    view_analysis_question_correction = null;
    view_exam_bottom_eval.setOnClickListener(null);
    view_exam_bottom_eval = null;
  }
}
