/*
 * Wires the report screen's views into fields of ExamExerciseReportActivity and sends clicks on
 * four of them to its onViewClicked. The constructors look up each required view under a root view
 * and assign it to the target. For each clickable view they also keep a reference here, so unbind
 * can later detach its listener. unbind clears all of this and may run only once; a second call
 * throws.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.view.CompletedView;

public class ExamExerciseReportActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where it is cleared; its null value is what marks the bindings as already
     * released.
     */
    private ExamExerciseReportActivity target;

    /**
     * These four click-bound views are kept only so unbind can remove their listeners; two of
     * them, the back and again views, have no field in the target.
     */
    private View view2131297018;
    private View view2131297021;
    private View view2131297019;
    private View view2131297017;

    @UiThread
    public ExamExerciseReportActivity_ViewBinding(ExamExerciseReportActivity target) {
        // Searches within the window's decor view, so the activity's layout must already be in the
        // window when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamExerciseReportActivity_ViewBinding(final ExamExerciseReportActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup finds the view by id and casts it to the given class; the quoted
        // text names the field in the error raised when the view is absent or of another type.
        target.tasksView = Utils.findRequiredViewAsType(source, R.id.tasks_view, "field 'tasksView'", CompletedView.class);
        target.examReportPercent = Utils.findRequiredViewAsType(source, R.id.exam_report_percent, "field 'examReportPercent'", TextView.class);
        target.examReportTime = Utils.findRequiredViewAsType(source, R.id.exam_report_time, "field 'examReportTime'", TextView.class);
        target.examReportRightCount = Utils.findRequiredViewAsType(source, R.id.exam_report_right_count, "field 'examReportRightCount'", TextView.class);
        target.examReportRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'examReportRecyclerView'", RecyclerView.class);
        target.examReportSites = Utils.findRequiredViewAsType(source, R.id.exam_report_sites, "field 'examReportSites'", TextView.class);
        // The view is looked up once, then both cast into the target field and given a click
        // listener, so field and listener refer to the same object.
        view = Utils.findRequiredView(source, R.id.exam_report_again_tv, "field 'examReportAgainTv' and method 'onViewClicked'");
        target.examReportAgainTv = Utils.castView(view, R.id.exam_report_again_tv, "field 'examReportAgainTv'", TextView.class);
        view2131297018 = view;
        // The debouncing listener filters rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onViewClicked, so the activity has to tell the
                // clicks apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.examReportTitleName = Utils.findRequiredViewAsType(source, R.id.exam_report_titleName, "field 'examReportTitleName'", TextView.class);
        target.examExamFlag = Utils.findRequiredViewAsType(source, R.id.exam_exam_flag, "field 'examExamFlag'", TextView.class);
        target.examPercentFlag = Utils.findRequiredViewAsType(source, R.id.exam_percent_flag, "field 'examPercentFlag'", TextView.class);
        // Bound as a plain View, with no cast, unlike the other fields.
        target.examReportUserScoreLine = Utils.findRequiredView(source, R.id.exam_report_user_score_line, "field 'examReportUserScoreLine'");
        target.examReportUserScore = Utils.findRequiredViewAsType(source, R.id.exam_report_user_score, "field 'examReportUserScore'", TextView.class);
        target.backToDetail = Utils.findRequiredViewAsType(source, R.id.back_to_detail, "field 'backToDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exam_report_record, "field 'examReportRecord' and method 'onViewClicked'");
        target.examReportRecord = Utils.castView(view, R.id.exam_report_record, "field 'examReportRecord'", TextView.class);
        view2131297021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click; the target gets no field for this view.
        view = Utils.findRequiredView(source, R.id.exam_report_back, "method 'onViewClicked'");
        view2131297019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_report_again, "method 'onViewClicked'");
        view2131297017 = view;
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
        ExamExerciseReportActivity target = this.target;
        // Reading and clearing target first makes the check fail on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity release its views after unbinding.
        target.tasksView = null;
        target.examReportPercent = null;
        target.examReportTime = null;
        target.examReportRightCount = null;
        target.examReportRecyclerView = null;
        target.examReportSites = null;
        target.examReportAgainTv = null;
        target.examReportTitleName = null;
        target.examExamFlag = null;
        target.examPercentFlag = null;
        target.examReportUserScoreLine = null;
        target.examReportUserScore = null;
        target.backToDetail = null;
        target.examReportRecord = null;

        // The listeners capture target, so removing them stops these views from calling into the
        // activity after unbinding.
        view2131297018.setOnClickListener(null);
        view2131297018 = null;
        view2131297021.setOnClickListener(null);
        view2131297021 = null;
        view2131297019.setOnClickListener(null);
        view2131297019 = null;
        view2131297017.setOnClickListener(null);
        view2131297017 = null;
    }
}
