/*
 * Tests the course, live and small-class lists reached from the home page's "more" links. fromHome
 * starts at the main screen, waits until the link and the home course list are ready, clicks the
 * link and follows into the list screen. Each test then waits on row counts before reading texts,
 * applies a subject filter, a search or a sort, and checks both the rows and the form fields of
 * the latest list request. Opening a row is checked through the intent it queues, without
 * launching the detail screen.
 */
package com.talrivel.saas.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.ClassroomLiveListActivity;
import com.talrivel.saas.activity.CourseListActivity;
import com.talrivel.saas.activity.LiveListActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;

import org.junit.Test;

import server.BackendServer;

/** The course list with its filters, the live and small-class lists. */
public class CourseListJobsTest extends AppTest {

    @Test
    public void courseListFiltersBySubjectAndOpensCourse() throws Exception {
        Activity list = fromHome(R.id.home_choice_course_more);
        assertEquals(CourseListActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.list_view);
        // The unfiltered list holds two courses; the subject filter below must bring it down to
        // one.
        idleUntil("the courses", () -> rows.getChildCount() == 2);
        assertEquals("中级财务管理套餐", text(rows.getChildAt(1), R.id.item_course_name));

        list.findViewById(R.id.type_click).performClick();
        RecyclerView types = list.findViewById(R.id.type_list_view);
        // At least five subject rows are needed, since the click below goes to child 4.
        idleUntil("the subjects", () -> types.getChildCount() >= 5);
        assertEquals("经济法基础", text(types.getChildAt(4), R.id.item_subject_name));
        types.getChildAt(4).performClick();
        // Both count and name are checked, because an empty result is also one row, the
        // placeholder shown in the search test.
        idleUntil("the filtered courses", () -> rows.getChildCount() == 1
                && "教师资格证综合素质".equals(text(rows.getChildAt(0), R.id.item_course_name)));
        // Subject row 4 sends subject id 12, the same id the home page's subject row passes as
        // SUBJECT_ID in HomeJobsTest.
        assertEquals("12", last("api/course/getAllCourseList").form.get("subjectIds"));

        rows.getChildAt(0).performClick();
        Intent course = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseDetailV2Activity.class.getName(), course.getComponent().getClassName());
        assertEquals(121, course.getIntExtra(Constant.COURSEID, 0));
    }

    @Test
    public void courseSearchWithoutMatchShowsNoData() throws Exception {
        Activity list = fromHome(R.id.home_popular_course_more);
        RecyclerView rows = list.findViewById(R.id.list_view);
        idleUntil("the courses", () -> rows.getChildCount() == 2);

        EditText search = list.findViewById(R.id.course_list_search);
        search.setText("ACCA");
        // The search is fired as the keyboard's search action, sent through onEditorAction after
        // the text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty answer still leaves one row, the placeholder holding emptyTv, so the condition
        // looks for that view and not for zero rows.
        idleUntil("the empty answer", () -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.emptyTv) != null);

        assertEquals("暂无数据", text(rows.getChildAt(0), R.id.emptyTv));
        BackendServer.Request sent = last("api/course/getAllCourseList");
        assertEquals("ACCA", sent.form.get("courseName"));
        // A new search asks for page 1 again.
        assertEquals("1", sent.form.get("currentPage"));
    }

    @Test
    public void liveListSortsPagesAndOpensLive() throws Exception {
        Activity list = fromHome(R.id.home_popular_live_more);
        assertEquals(LiveListActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.list_view);
        idleUntil("two pages of lives", () -> rows.getChildCount() >= 2
                && rows.getChildAt(1).findViewById(R.id.item_live_name) != null);
        assertEquals("税法直播精讲", text(rows.getChildAt(1), R.id.item_live_name));
        // The latest liveCourseList request carries currentPage 2, so the list has asked for its
        // second page before the sort.
        assertEquals("2", last("api/course/liveCourseList").form.get("currentPage"));

        list.findViewById(R.id.sort_click).performClick();
        RecyclerView sorts = list.findViewById(R.id.sort_list_view);
        idleUntil("the sort menu", () -> sorts.getChildCount() == 4);
        sorts.getChildAt(1).performClick();
        // anyMatch looks through every recorded request, so a later request to the same path
        // cannot hide the sorted first-page one with orderType 1.
        idleUntil("the sorted first page", () -> server.requests().stream().anyMatch(r -> r.path.equals("api/course/liveCourseList")
                && "1".equals(r.form.get("orderType")) && "1".equals(r.form.get("currentPage"))));

        rows.getChildAt(0).performClick();
        Intent live = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveDetailNewV2Act.class.getName(), live.getComponent().getClassName());
        assertEquals(201, live.getIntExtra("courseId", 0));
    }

    @Test
    public void smallClassListOpensSmallClassDetail() throws Exception {
        Activity list = fromHome(R.id.home_classroom_live__more);
        assertEquals(ClassroomLiveListActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.list_view);
        idleUntil("the small classes", () -> rows.getChildCount() >= 1
                && rows.getChildAt(0).findViewById(R.id.item_classroom_live_name) != null);
        assertEquals("审计小班课", text(rows.getChildAt(0), R.id.item_classroom_live_name));
        assertEquals("开课时间：2026-12-21 09:30", text(rows.getChildAt(0), R.id.item_classroom_live_time));

        rows.getChildAt(0).performClick();
        Intent small = shadowOf(list).getNextStartedActivity();
        assertEquals(ClassroomLiveDetailV2Activity.class.getName(), small.getComponent().getClassName());
        assertEquals(301, small.getIntExtra("courseId", 0));
    }

    private Activity fromHome(int moreId) throws Exception {
        Activity main = startAtMain();
        // Both the link's visibility and a filled home course list are required, so the link is
        // clicked only once the home data is in; follow then returns the screen the click started.
        idleUntil("the home courses", () -> main.findViewById(moreId).getVisibility() == View.VISIBLE
                && ((RecyclerView) main.findViewById(R.id.home_choice_course_listview)).getChildCount() > 0);
        main.findViewById(moreId).performClick();
        return follow(main);
    }

    private BackendServer.Request last(String path) {
        // The reduce keeps the second of each pair, so it ends on the last match; it yields null
        // when no request to the path was recorded.
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).orElse(null);
    }

    /**
     * The cast is unchecked, so the id must name a TextView inside the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
