/*
 * Binds the detail screen's views and sends its clicks to DocDetailActivity. The constructor finds
 * each required view by id in the source view, casts it to its declared type and stores it in the
 * activity's field. Six of the views also get a click listener that forwards to the activity's
 * onViewClicked. Those six views are kept in private fields so that unbind can remove their
 * listeners after it clears the activity's fields.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

public class DocDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, and null once unbind has run.
   */
  private DocDetailActivity target;

  /**
   * Each of these six fields keeps a view that has a listener, so unbind can detach it. For
   * register_title_back and the share button, the activity has no field, so these fields are the
   * only reference to those views.
   */
  private View audioPlayView;

  private View audioPauseView;

  private View directoryAdvisoryView;

  private View directoryFeedbackView;

  private View registerTitleBackView;

  private View directoryShareView;

  @UiThread
  public DocDetailActivity_ViewBinding(DocDetailActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocDetailActivity_ViewBinding(final DocDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener.
    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class,
    // and the quoted description goes into that error.
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseNameTv'", TextView.class);
    target.creatTime = Utils.findRequiredViewAsType(source, R.id.creatTime, "field 'creatTime'", TextView.class);
    target.readNum = Utils.findRequiredViewAsType(source, R.id.readNum, "field 'readNum'", TextView.class);
    target.courseSimg = Utils.findRequiredViewAsType(source, R.id.course_simg, "field 'courseSimg'", SimpleDraweeView.class);
    // The same View instance fills the typed field, the private listener field and the listener
    // target below.
    view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
    target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", ImageView.class);
    audioPlayView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_pause, "field 'audioPause' and method 'onViewClicked'");
    target.audioPause = Utils.castView(view, R.id.audio_pause, "field 'audioPause'", ImageView.class);
    audioPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audioName = Utils.findRequiredViewAsType(source, R.id.audio_name, "field 'audioName'", TextView.class);
    target.audioCurrentTime = Utils.findRequiredViewAsType(source, R.id.audio_current_time, "field 'audioCurrentTime'", TextView.class);
    target.audioTotalTime = Utils.findRequiredViewAsType(source, R.id.audio_total_time, "field 'audioTotalTime'", TextView.class);
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'audioPlayer'", RelativeLayout.class);
    target.docContent = Utils.findRequiredViewAsType(source, R.id.doc_content, "field 'docContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "field 'courseDetailDirectoryAdvisory' and method 'onViewClicked'");
    target.courseDetailDirectoryAdvisory = Utils.castView(view, R.id.course_detail_directory_advisory, "field 'courseDetailDirectoryAdvisory'", RadioButton.class);
    directoryAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedback_rbt' and method 'onViewClicked'");
    target.courseDetailDirectoryFeedback_rbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedback_rbt'", RadioButton.class);
    directoryFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only takes a click listener; no activity field is set from it.
    view = Utils.findRequiredView(source, R.id.register_title_back, "method 'onViewClicked'");
    registerTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "method 'onViewClicked'");
    directoryShareView = view;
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
    DocDetailActivity target = this.target;
    // Bindings can be cleared only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views of its old layout.
    target.courseNameTv = null;
    target.creatTime = null;
    target.readNum = null;
    target.courseSimg = null;
    target.audioPlay = null;
    target.audioPause = null;
    target.audioName = null;
    target.audioCurrentTime = null;
    target.audioTotalTime = null;
    target.audioPlayer = null;
    target.docContent = null;
    target.courseDetailDirectoryAdvisory = null;
    target.courseDetailDirectoryFeedback_rbt = null;

    // Each listener's anonymous class captured the activity. Removing the listeners cuts the path
    // from these views back to it.
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    audioPauseView.setOnClickListener(null);
    audioPauseView = null;
    directoryAdvisoryView.setOnClickListener(null);
    directoryAdvisoryView = null;
    directoryFeedbackView.setOnClickListener(null);
    directoryFeedbackView = null;
    registerTitleBackView.setOnClickListener(null);
    registerTitleBackView = null;
    directoryShareView.setOnClickListener(null);
    directoryShareView = null;
  }
}
