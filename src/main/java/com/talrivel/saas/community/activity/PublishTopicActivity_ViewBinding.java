/*
 * Binds the publish-topic screen's widgets into the activity's fields and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each id under the given source view, casts it to the field's declared type and fails if
 * it is absent. unbind nulls the stored activity first and then every field, so the binding can be
 * released only once.
 */
package com.talrivel.saas.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.EditTextWithScrollView;

public class PublishTopicActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set in the constructor and nulled by unbind, which uses
   * it to detect a second call.
   */
  private PublishTopicActivity target;

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
    // Delegates to the full constructor with the whole window as the search root, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target, View source) {
    // Kept so unbind can later reach the same activity and clear the fields assigned below.
    this.target = target;

    // Each lookup names the field in its message, so a missing id or wrong widget type fails here
    // with that field's name.
    target.wordNum = Utils.findRequiredViewAsType(source, R.id.publish_back, "field 'wordNum'", ImageView.class);
    target.contentWordNum = Utils.findRequiredViewAsType(source, R.id.content_word_num, "field 'contentWordNum'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", EditTextWithScrollView.class);
    target.inputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'inputContent'", EditTextWithScrollView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    target.classroomSelect = Utils.findRequiredViewAsType(source, R.id.classroom_select, "field 'classroomSelect'", LinearLayout.class);
    target.classroomSelected = Utils.findRequiredViewAsType(source, R.id.classroom_selected, "field 'classroomSelected'", TextView.class);
    target.putTopicImgSet = Utils.findRequiredViewAsType(source, R.id.put_topic_imgSet, "field 'putTopicImgSet'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTopicActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer keeps the activity reachable.
    this.target = null;

    target.wordNum = null;
    target.contentWordNum = null;
    target.submit = null;
    target.inputTitle = null;
    target.inputContent = null;
    target.type = null;
    target.power = null;
    target.comment = null;
    target.addImg = null;
    target.classroomSelect = null;
    target.classroomSelected = null;
    target.putTopicImgSet = null;
  }
}
