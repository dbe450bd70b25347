/*
 * Butter Knife binding for TeacherFeedBackActivity. It fills the seek bar, text field and submit
 * button fields and routes clicks on submit and back to onViewClicked. unbind nulls the fields and
 * detaches the listeners.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TeacherFeedBackActivity_ViewBinding implements Unbinder {
    private TeacherFeedBackActivity target;

    private View replayPutBtnView;
    private View replayCourseBackView;

    @UiThread
    public TeacherFeedBackActivity_ViewBinding(TeacherFeedBackActivity target) {
        // Binds against the decor view, so ids resolve anywhere in the activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherFeedBackActivity_ViewBinding(final TeacherFeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.commentSeek = Utils.findRequiredViewAsType(source, R.id.teacher_comment_seek, "field 'commentSeek'", SeekBar.class);
        target.replayEdit = Utils.findRequiredViewAsType(source, R.id.replay_edit, "field 'replayEdit'", EditText.class);

        // One lookup serves both the replayPutBtn field and its click handler; castView then
        // checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.replay_put_btn, "field 'replayPutBtn' and method 'onViewClicked'");
        target.replayPutBtn = Utils.castView(view, R.id.replay_put_btn, "field 'replayPutBtn'", TextView.class);
        replayPutBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.replay_course_back, "method 'onViewClicked'");
        replayCourseBackView = view;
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
        TeacherFeedBackActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentSeek = null;
        target.replayEdit = null;
        target.replayPutBtn = null;

        // Listeners are detached so the views stop referencing the activity through the captured
        // target.
        replayPutBtnView.setOnClickListener(null);
        replayPutBtnView = null;
        replayCourseBackView.setOnClickListener(null);
        replayCourseBackView = null;
    }
}
