/*
 * Connects an ExamBeginAcitivity to its layout. The constructor looks up each required view under
 * a root view and stores it in the activity's fields. It also routes eight clickable views to the
 * activity's single onViewClicked handler through debouncing listeners. The clickable views are
 * kept in this object's own fields so that unbind can detach their listeners later. Binding must
 * happen after the activity's layout is in place, and unbind may run only once; after it, the
 * activity's view fields are null.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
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

public class ExamBeginAcitivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set in the constructor and nulled by unbind, so a null here
     * means the bindings are already cleared.
     */
    private ExamBeginAcitivity target;

    /**
     * Views that received a click listener, kept only so unbind can remove it. The first four also
     * back activity fields; the last four exist only here.
     */
    private View view2131297039;
    private View view2131296949;
    private View view2131297059;
    private View view2131296956;
    private View view2131296951;
    private View view2131297009;
    private View view2131297008;
    private View view2131297010;

    @UiThread
    public ExamBeginAcitivity_ViewBinding(ExamBeginAcitivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamBeginAcitivity_ViewBinding(final ExamBeginAcitivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception that quotes the description string if the id is
        // missing or the view has another type. A layout that drops one of these ids therefore
        // fails at bind time rather than later.
        target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
        // For views that are both a field and a click target, the plain view is found first and
        // then cast. The same instance thus serves the field and the listener.
        view = Utils.findRequiredView(source, R.id.exam_setting, "field 'examSetting' and method 'onViewClicked'");
        target.examSetting = Utils.castView(view, R.id.exam_setting, "field 'examSetting'", ImageView.class);
        view2131297039 = view;
        // Every click goes to one onViewClicked, which must tell the sources apart by the view it
        // receives. The debouncing wrapper drops a click that follows too closely on an earlier
        // one from any such listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.collectionIcon = Utils.findRequiredViewAsType(source, R.id.exam_question_collection_icon, "field 'collectionIcon'", ImageView.class);
        target.examViewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'examViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.exam_answer_time, "field 'examAnswerTime' and method 'onViewClicked'");
        target.examAnswerTime = Utils.castView(view, R.id.exam_answer_time, "field 'examAnswerTime'", TextView.class);
        view2131296949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_true_answer_time, "field 'examTrueAnswerTime' and method 'onViewClicked'");
        target.examTrueAnswerTime = Utils.castView(view, R.id.exam_true_answer_time, "field 'examTrueAnswerTime'", TextView.class);
        view2131297059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'bottomBtn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.exam_change_answer, "field 'examChangeAnswer' and method 'onViewClicked'");
        target.examChangeAnswer = Utils.castView(view, R.id.exam_change_answer, "field 'examChangeAnswer'", LinearLayout.class);
        view2131296956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.examSurfaceView = Utils.findRequiredViewAsType(source, R.id.examSurfaceView, "field 'examSurfaceView'", SurfaceView.class);
        target.examVideoPlay = Utils.findRequiredViewAsType(source, R.id.examVideoPlay, "field 'examVideoPlay'", ImageView.class);
        target.examVideoPosition = Utils.findRequiredViewAsType(source, R.id.examVideoPosition, "field 'examVideoPosition'", TextView.class);
        target.examVideoDuration = Utils.findRequiredViewAsType(source, R.id.examVideoDuration, "field 'examVideoDuration'", TextView.class);
        target.examVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.examVideoSeekBar, "field 'examVideoSeekBar'", SeekBar.class);
        target.examVideoFull = Utils.findRequiredViewAsType(source, R.id.examVideoFull, "field 'examVideoFull'", ImageView.class);
        target.examVideoContent = Utils.findRequiredViewAsType(source, R.id.examVideoContent, "field 'examVideoContent'", FrameLayout.class);
        target.examVideoProgress = Utils.findRequiredViewAsType(source, R.id.examVideoProgress, "field 'examVideoProgress'", ProgressBar.class);
        target.controllerContent = Utils.findRequiredViewAsType(source, R.id.controllerContent, "field 'controllerContent'", LinearLayout.class);
        // Views bound only for clicks get no activity field; their description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.exam_back, "method 'onViewClicked'");
        view2131296951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_question_card, "method 'onViewClicked'");
        view2131297009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_put_question, "method 'onViewClicked'");
        view2131297008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_question_collection, "method 'onViewClicked'");
        view2131297010 = view;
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
        // Target is read into a local before the field is nulled, so a second call finds null and
        // throws instead of touching the views twice.
        ExamBeginAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields releases the activity's references to the view tree; activity
        // code that reads these fields after unbind gets null.
        target.examTitleName = null;
        target.examSetting = null;
        target.collectionIcon = null;
        target.examViewpager = null;
        target.examAnswerTime = null;
        target.examTrueAnswerTime = null;
        target.bottomBtn = null;
        target.examChangeAnswer = null;
        target.examSurfaceView = null;
        target.examVideoPlay = null;
        target.examVideoPosition = null;
        target.examVideoDuration = null;
        target.examVideoSeekBar = null;
        target.examVideoFull = null;
        target.examVideoContent = null;
        target.examVideoProgress = null;
        target.controllerContent = null;

        // Removing each listener breaks the link from the view back to target that the anonymous
        // listener holds.
        view2131297039.setOnClickListener(null);
        view2131297039 = null;
        view2131296949.setOnClickListener(null);
        view2131296949 = null;
        view2131297059.setOnClickListener(null);
        view2131297059 = null;
        view2131296956.setOnClickListener(null);
        view2131296956 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
        view2131297009.setOnClickListener(null);
        view2131297009 = null;
        view2131297008.setOnClickListener(null);
        view2131297008 = null;
        view2131297010.setOnClickListener(null);
        view2131297010 = null;
    }
}
