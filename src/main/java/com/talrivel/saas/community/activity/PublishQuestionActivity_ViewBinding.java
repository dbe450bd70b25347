/*
 * Binds views from a PublishQuestionActivity layout into the activity's fields and sends clicks on
 * six views to the activity's single onViewClicked method, which receives the clicked view so it
 * can tell them apart. The constructor does every lookup against one source view tree and attaches
 * the listeners. unbind reverses this by nulling the activity fields and detaching each listener.
 * The binding keeps the target between those two calls, and unbind works only once.
 */
package com.talrivel.saas.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.saas.R;

public class PublishQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it was already
   * called.
   */
  private PublishQuestionActivity target;

  /**
   * This and the next five fields hold each view that got a click listener, so unbind can detach
   * them; back and submit have no activity field, so these fields are the only references to them.
   */
  private View viewMask;

  private View viewTeacherSelect;

  private View viewTypeSelect;

  private View viewTagSelect;

  private View viewBack;

  private View viewSubmit;

  @UiThread
  public PublishQuestionActivity_ViewBinding(PublishQuestionActivity target) {
    // Searches the window's decor view, so every id is looked up across the whole window; this
    // only finds the views once the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishQuestionActivity_ViewBinding(final PublishQuestionActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from source, with the quoted field name in the
    // message, so a layout missing any of these views fails while binding rather than later.
    target.selectListLayout = Utils.findRequiredViewAsType(source, R.id.question_select_layout, "field 'selectListLayout'", LinearLayout.class);
    target.teacherSelectLayout = Utils.findRequiredViewAsType(source, R.id.question_teacher_select_layout, "field 'teacherSelectLayout'", LinearLayout.class);
    target.closeSelect = Utils.findRequiredViewAsType(source, R.id.question_close_select, "field 'closeSelect'", ImageView.class);
    target.selectListview = Utils.findRequiredViewAsType(source, R.id.question_select_listview, "field 'selectListview'", RecyclerView.class);
    View view;
    // The mask view is stored both on the activity and in viewMask, because the activity field is
    // nulled in unbind before the listeners are removed.
    view = Utils.findRequiredView(source, R.id.question_mask_view, "field 'maskView' and method 'onViewClicked'");
    target.maskView = view;
    viewMask = view;
    // Every listener forwards to the same onViewClicked; DebouncingOnClickListener drops further
    // clicks that arrive before the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_teacher_select, "field 'teacherSelect' and method 'onViewClicked'");
    // The lookup and the type cast are separate steps, so the untyped View can be kept for
    // listener removal while the activity gets a TextView.
    target.teacherSelect = Utils.castView(view, R.id.question_teacher_select, "field 'teacherSelect'", TextView.class);
    viewTeacherSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.teacherSelectImage = Utils.findRequiredViewAsType(source, R.id.question_teacher_select_image, "field 'teacherSelectImage'", ImageView.class);
    target.payTips = Utils.findRequiredViewAsType(source, R.id.question_pay_tips, "field 'payTips'", TextView.class);
    target.inputContent = Utils.findRequiredViewAsType(source, R.id.question_input_content, "field 'inputContent'", EditText.class);
    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.question_image_select, "field 'imageSelect'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.question_type_select, "field 'typeSelect' and method 'onViewClicked'");
    target.typeSelect = Utils.castView(view, R.id.question_type_select, "field 'typeSelect'", TextView.class);
    viewTypeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.typeSelectImage = Utils.findRequiredViewAsType(source, R.id.question_type_select_image, "field 'typeSelectImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.question_tag_select, "field 'tagSelect' and method 'onViewClicked'");
    target.tagSelect = Utils.castView(view, R.id.question_tag_select, "field 'tagSelect'", TextView.class);
    viewTagSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.permission = Utils.findRequiredViewAsType(source, R.id.question_permission, "field 'permission'", CheckBox.class);
    // Back and submit are looked up only to attach click handling.
    view = Utils.findRequiredView(source, R.id.publish_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishQuestionActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from holding views that belong to a torn-down layout.
    target.selectListLayout = null;
    target.teacherSelectLayout = null;
    target.closeSelect = null;
    target.selectListview = null;
    target.maskView = null;
    target.teacherSelect = null;
    target.teacherSelectImage = null;
    target.payTips = null;
    target.inputContent = null;
    target.imageSelect = null;
    target.typeSelect = null;
    target.typeSelectImage = null;
    target.tagSelect = null;
    target.permission = null;

    // Clearing each listener releases the anonymous listener object, which captured the target
    // activity.
    viewMask.setOnClickListener(null);
    viewMask = null;
    viewTeacherSelect.setOnClickListener(null);
    viewTeacherSelect = null;
    viewTypeSelect.setOnClickListener(null);
    viewTypeSelect = null;
    viewTagSelect.setOnClickListener(null);
    viewTagSelect = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
