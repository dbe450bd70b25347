/*
 * Exercises the study-centre and exam tabs of the main screen. Each test logs in and switches tab
 * from the bottom navigation, then waits for the tab's figures. It changes one option and checks
 * the request that option sends, then checks the intent of the activity a tap starts. Started
 * activities are read from the shadow's queue rather than followed, so the next screen is never
 * created.
 */
package com.talrivel.saas.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.exam.acticity.ErrorAndCollectionActivity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The study-centre tab and the exam tab of MainActivity. */
public class StudyAndExamTabJobsTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Unlike MineJobsTest's version this one does not wait: with no matching request recorded it
     * throws at once, and otherwise it returns the latest one.
     */
    private BackendServer.Request last(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError("no request to " + path));
    }

    @Test
    public void studyCentreShowsStatsAndCoursesAndSortsAndOpensCourse() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_four).performClick();
        // The name view is null until the tab's layout is in place, so it is checked before its
        // text is read.
        idleUntil("the study centre", () -> main.findViewById(R.id.study_center_user_name) != null
                && "李明".equals(text(main.getWindow().getDecorView(), R.id.study_center_user_name)));
        View page = main.getWindow().getDecorView();
        assertEquals("15", text(page, R.id.study_center_rank));
        assertEquals("2", text(page, R.id.study_center_hour));
        assertEquals("3", text(page, R.id.study_center_min));
        RecyclerView courses = main.findViewById(R.id.study_center_course_list_view);
        idleUntil("my courses", () -> courses.getChildCount() == 1);
        assertEquals("执业药师全程班", text(courses.getChildAt(0), R.id.item_study_course_name));
        assertEquals("上次学到：第三章 药品管理法", text(courses.getChildAt(0), R.id.item_study_record));

        main.findViewById(R.id.study_center_sort).performClick();
        // Toggling the sort reloads the course list with orderType asc.
        idleUntil("the ascending list", () -> "asc".equals(last("api/center/learning/courseList").form.get("orderType")));
        // The always-true condition only lets pending main-looper work run, so the next click on
        // the page is not swallowed by the previous click's debounce.
        idleUntil("ButterKnife's debounce", () -> true);
        main.findViewById(R.id.study_center_service).performClick();
        assertEquals("暂时没有咨询", ShadowToast.getTextOfLatestToast());

        // The list reloads after sorting, so the row is awaited again before it is clicked.
        idleUntil("the list again", () -> courses.getChildCount() == 1);
        courses.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailV2Activity.class.getName(), next.getComponent().getClassName());
        // The course id travels as an int extra; 0 is the default returned when the extra is
        // missing.
        assertEquals(21, next.getIntExtra("courseId", 0));
    }

    @Test
    public void examTabSwitchesChartPeriodAndOpensCollection() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_three).performClick();
        idleUntil("the exam figures", () -> main.findViewById(R.id.exam_question_count) != null
                && "128".equals(text(main.getWindow().getDecorView(), R.id.exam_question_count)));

        main.findViewById(R.id.exam_chart_month).performClick();
        // The month button reloads the evaluation with period 3.
        idleUntil("the month chart", () -> "3".equals(last("api/exam/getUserEvaluation").form.get("period")));
        LineChart chart = main.findViewById(R.id.exam_chart);
        // The chart counts as drawn once its data holds at least one entry.
        idleUntil("the chart's points", () -> chart.getData() != null && chart.getData().getEntryCount() > 0);

        idleUntil("ButterKnife's debounce", () -> true);
        main.findViewById(R.id.exam_open_collect).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ErrorAndCollectionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("collection", false));
        // The subject ids travel as one comma-separated string, 11 then 12.
        assertEquals("11,12", next.getStringExtra("lastSelectSubjectIds"));
        idleUntil("ButterKnife's debounce to end, so later tests' clicks count", () -> true);
    }
}
