/*
 * Binds ExamFreeTestPaperNextActivity's views. The constructor looks up four required views by id
 * and stores them in the activity's fields. It then gives the back and start-exam views debounced
 * click listeners that forward the clicked view to onViewClicked.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamFreeTestPaperNextActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a second unbind call throw.
   */
  private ExamFreeTestPaperNextActivity target;

  private View view7f080103;

  private View view7f080100;

  /**
   * Uses the decor view as the search root, so the content view must already be set or the
   * required lookups throw.
   */
  @UiThread
  public ExamFreeTestPaperNextActivity_ViewBinding(ExamFreeTestPaperNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamFreeTestPaperNextActivity_ViewBinding(final ExamFreeTestPaperNextActivity target,
      View source) {
    this.target = target;

    View view;
    target.freeExamRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_exam_RecyclerView, "field 'freeExamRecyclerView'", RecyclerView.class);
    target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
    target.examTotalNumSeek = Utils.findRequiredViewAsType(source, R.id.exam_totalNum_seek, "field 'examTotalNumSeek'", SeekBar.class);
    target.freeCardView = Utils.findRequiredViewAsType(source, R.id.free_card_view, "field 'freeCardView'", CardView.class);
    // These two views get listeners only. Their references are kept so that unbind can detach the
    // listeners, which capture the activity.
    view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
    view7f080103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freedom_begin_exam, "method 'onViewClicked'");
    view7f080100 = view;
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
    ExamFreeTestPaperNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeExamRecyclerView = null;
    target.examTotalNum = null;
    target.examTotalNumSeek = null;
    target.freeCardView = null;

    view7f080103.setOnClickListener(null);
    view7f080103 = null;
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
