/*
 * Binds ExamFreeTestPaperActivity's views and click handlers. The constructor looks up each
 * required view by id in a source view and assigns the typed ones to the activity's fields. It
 * also attaches debounced click listeners, and every one of them forwards to the activity's single
 * onViewClicked method. Views that carry a listener are kept in this object so that unbind can
 * later detach those listeners. unbind nulls the activity fields and listener references, and it
 * may run only once per instance.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamFreeTestPaperActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it; unbind uses a null
   * here to detect a second call.
   */
  private ExamFreeTestPaperActivity target;

  /**
   * Each view7f… field keeps one clickable view only so that unbind can remove its listener;
   * nothing else reads these fields.
   */
  private View view7f0800d9;

  private View view7f0800da;

  private View view7f0800db;

  private View view7f080102;

  private View view7f080104;

  private View view7f080105;

  private View view7f080106;

  private View view7f080107;

  private View view7f080101;

  private View view7f08010a;

  private View view7f08010b;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * layout. Call this after the content view is set, or the lookups of required views throw.
   */
  @UiThread
  public ExamFreeTestPaperActivity_ViewBinding(ExamFreeTestPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, makes the Utils lookup throw. The quoted
   * description names the field or method in the error message, so the layout must contain every
   * id listed here.
   */
  @UiThread
  public ExamFreeTestPaperActivity_ViewBinding(final ExamFreeTestPaperActivity target, View source) {
    this.target = target;

    View view;
    target.freeExamName = Utils.findRequiredViewAsType(source, R.id.free_exam_name, "field 'freeExamName'", EditText.class);
    target.fromError = Utils.findRequiredViewAsType(source, R.id.from_error, "field 'fromError'", CheckBox.class);
    target.fromNeverDo = Utils.findRequiredViewAsType(source, R.id.from_never_do, "field 'fromNeverDo'", CheckBox.class);
    target.fromNothing = Utils.findRequiredViewAsType(source, R.id.from_nothing, "field 'fromNothing'", CheckBox.class);
    target.freeExamTime = Utils.findRequiredViewAsType(source, R.id.free_exam_time, "field 'freeExamTime'", EditText.class);
    target.questionTypeUnlimit = Utils.findRequiredViewAsType(source, R.id.question_type_unlimit, "field 'questionTypeUnlimit'", CheckBox.class);
    target.questionTypeRandom = Utils.findRequiredViewAsType(source, R.id.question_type_random, "field 'questionTypeRandom'", CheckBox.class);
    target.questionCustom = Utils.findRequiredViewAsType(source, R.id.question_custom, "field 'questionCustom'", CheckBox.class);
    // The next-step view is needed twice: it is cast to TextView for the field and also given a
    // click listener. It is therefore fetched untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.freedom_next_step, "field 'freedomNextStep' and method 'onViewClicked'");
    target.freedomNextStep = Utils.castView(view, R.id.freedom_next_step, "field 'freedomNextStep'", TextView.class);
    view7f0800da = view;
    // Each listener is debounced and passes along the clicked view. All ten click listeners share
    // this one method, so onViewClicked must dispatch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSubjectName = Utils.findRequiredViewAsType(source, R.id.user_subject_name, "field 'userSubjectName'", TextView.class);
    target.userProgramName = Utils.findRequiredViewAsType(source, R.id.user_program_name, "field 'userProgramName'", TextView.class);
    // The back view and the *_ll views below are bound for clicks alone, and the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
    view7f0800d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_error_ll, "method 'onViewClicked'");
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_never_do_ll, "method 'onViewClicked'");
    view7f080104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_nothing_ll, "method 'onViewClicked'");
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type_unlimit_ll, "method 'onViewClicked'");
    view7f080106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type_random_ll, "method 'onViewClicked'");
    view7f080107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_custom_ll, "method 'onViewClicked'");
    view7f080101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_subject_ll, "method 'onViewClicked'");
    view7f08010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_program_ll, "method 'onViewClicked'");
    view7f08010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target and clears it before touching anything else, so a repeated call throws
   * IllegalStateException with nothing half undone.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExamFreeTestPaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the views of the layout being
    // torn down.
    target.freeExamName = null;
    target.fromError = null;
    target.fromNeverDo = null;
    target.fromNothing = null;
    target.freeExamTime = null;
    target.questionTypeUnlimit = null;
    target.questionTypeRandom = null;
    target.questionCustom = null;
    target.freedomNextStep = null;
    target.userSubjectName = null;
    target.userProgramName = null;

    // Listeners are removed too, because each anonymous listener captures the activity; leaving
    // them on the views would keep the activity reachable through them.
    view7f0800da.setOnClickListener(null);
    view7f0800da = null;
    view7f0800d9.setOnClickListener(null);
    view7f0800d9 = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f080104.setOnClickListener(null);
    view7f080104 = null;
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f080101.setOnClickListener(null);
    view7f080101 = null;
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
  }
}
