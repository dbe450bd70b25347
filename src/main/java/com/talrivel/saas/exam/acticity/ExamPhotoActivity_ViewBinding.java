/*
 * Binds the viewer's zoomable image view and back icon by id and wires the back icon's click to
 * the activity's onViewClicked. unbind clears both fields and removes the listener, and can run
 * only once.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.talrivel.saas.R;

public class ExamPhotoActivity_ViewBinding implements Unbinder {
    private ExamPhotoActivity target;

    private View photoBackView;

    @UiThread
    public ExamPhotoActivity_ViewBinding(ExamPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamPhotoActivity_ViewBinding(final ExamPhotoActivity target, View source) {
        this.target = target;

        target.photoPager = Utils.findRequiredViewAsType(source, R.id.photo_pager, "field 'photoPager'", PhotoView.class);
        // A single lookup of the back icon serves both as the field's value and as the target of
        // the click listener.
        View View;
        View = Utils.findRequiredView(source, R.id.photo_back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(View, R.id.photo_back, "field 'back'", ImageView.class);
        photoBackView = View;
        // A debouncing listener ignores rapid repeat taps, so the activity is not asked to finish
        // several times.
        View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ExamPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoPager = null;
        target.back = null;

        // Removing the listener drops the click handler's reference to the activity along with the
        // stored view.
        photoBackView.setOnClickListener(null);
        photoBackView = null;
    }
}
