/*
 * Base of the course-page job tests. Before each test it registers a lifecycle callback that
 * records every activity created, and after the test it uses that list to take those activities
 * and their fragments off the default EventBus and to reset app-wide singletons. In between, the
 * helpers start detail pages with the course id and type bundle, wait on their views, read the
 * directory tab's rows and click a lesson by name. Other helpers look up requests recorded by the
 * backend. playFirstLesson chains openCourse, directoryRows and clickRow, because clickRow only
 * searches rows that directoryRows has already shown.
 */
package com.talrivel.saas.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.widget.SampleControlVideo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import server.BackendServer;

/** Helpers of the course-page job tests: opening a course page as its callers do, its directory, requests. */
abstract class CourseAppTest extends AppTest {

    /**
     * Activities in creation order, filled by tracker while it is registered between trackScreens
     * and forgetScreens. JUnit 4 builds a new test instance for each test method, so the list
     * starts empty each time.
     */
    private final List<Activity> started = new ArrayList<>();
    /**
     * Only onActivityCreated records anything; the other callbacks are required by the interface
     * and left empty.
     */
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            started.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Before
    public void trackScreens() {
        // Registered in @Before, so every activity the test body launches passes through
        // onActivityCreated into started.
        app().registerActivityLifecycleCallbacks(tracker);
    }

    /**
     * Ends the test as the process would end: ButterKnife's posted task that turns clicks back on
     * runs, and the screens of this test (never destroyed under Robolectric) leave the app-wide
     * event bus, its sticky events and the study-record timer, so the next test's pages do not
     * share them.
     */
    @After
    public void forgetScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        // Both the activity and each fragment in its support FragmentManager are checked, since
        // either one may have registered on the bus.
        for (Activity activity : started) {
            leaveBus(activity);
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    leaveBus(fragment);
                }
            }
        }
        // Unregistering subscribers leaves sticky events on the bus, so they are removed
        // separately; otherwise the next test's pages would receive them on registering.
        EventBus.getDefault().removeAllStickyEvents();
        StudyRecordHelper.getHelper().clearOnIntervalListener();
        AppManager.getAppManager().finishAllActivity();
        // Removing the callback keeps later tests' activities out of this instance's list.
        app().unregisterActivityLifecycleCallbacks(tracker);
    }

    /**
     * Unregisters only screens that are registered, then walks child fragments recursively. It
     * only does so while a fragment still has a host, so detached fragments are skipped.
     */
    private static void leaveBus(Object screen) {
        if (EventBus.getDefault().isRegistered(screen)) {
            EventBus.getDefault().unregister(screen);
        }
        if (screen instanceof Fragment && ((Fragment) screen).getHost() != null) {
            for (Fragment child : ((Fragment) screen).getChildFragmentManager().getFragments()) {
                leaveBus(child);
            }
        }
    }

    /** From the main screen, as a home-page course row opens it (HomeFragment's bundle). */
    protected static CourseDetailV2Activity openCourse(MainActivity main, int courseId) throws Exception {
        // Uses the "VIDEO" type that a home-page course row passes.
        CourseDetailV2Activity course = (CourseDetailV2Activity) open(main, CourseDetailV2Activity.class, courseId, "VIDEO");
        TextView pay = course.findViewById(R.id.coursePay);
        // The name view is looked up again and null-checked on each poll. Non-empty name and pay
        // texts show the detail response has been bound to the page.
        idleUntil("the course detail", () -> course.findViewById(R.id.courseName) != null
                && ((TextView) course.findViewById(R.id.courseName)).length() > 0 && pay.length() > 0);
        RecyclerView directory = course.findViewById(R.id.course_detail_directory_recyclerView);
        // A second wait, for the directory adapter to hold at least one item, so callers can go
        // straight to the directory tab.
        idleUntil("the course directory", () -> directory.getAdapter() != null && directory.getAdapter().getItemCount() > 0);
        return course;
    }

    /** Starts a detail page with the bundle the home page's course rows build. */
    protected static Activity open(MainActivity main, Class<?> page, int courseId, String type) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, type);
        // Starting through main records the exact Intent a home row would send;
        // getNextStartedActivity removes it from main's queue of started intents and hands it to
        // launch.
        main.startActivity(new Intent(main, page).putExtras(bundle));
        return launch(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Both overloads cast straight to TextView, so a missing id throws NullPointerException and a
     * non-text view throws ClassCastException.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The directory tab's rows, as their names show. */
    protected static List<String> directoryRows(Activity course) throws Exception {
        // Switches to the directory tab first. Only rows currently laid out as children are read,
        // so rows scrolled off screen are not returned.
        course.findViewById(R.id.tab2Item).performClick();
        RecyclerView list = course.findViewById(R.id.course_detail_directory_recyclerView);
        idleUntil("the directory rows", () -> list.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_directory_catalog_name);
            // Chapter rows carry item_directory_catalog_name and lesson rows
            // item_directory_sub_name; for course 301 the result mixes them, e.g. a chapter title,
            // then "1.1 课程导学".
            if (name == null) {
                name = list.getChildAt(i).findViewById(R.id.item_directory_sub_name);
            }
            rows.add(name.getText().toString());
        }
        return rows;
    }

    /**
     * Matches lesson rows only, by their exact sub-name text, and clicks the first match. Chapter
     * titles never match, and no match fails the test with the name.
     */
    protected static void clickRow(Activity course, String name) {
        RecyclerView list = course.findViewById(R.id.course_detail_directory_recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView sub = list.getChildAt(i).findViewById(R.id.item_directory_sub_name);
            if (sub != null && sub.getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Opens course 301 and plays its first lesson from the directory. */
    protected static CourseDetailV2Activity playFirstLesson(MainActivity main) throws Exception {
        return playFirstLesson(openCourse(main, 301));
    }

    protected static CourseDetailV2Activity playFirstLesson(CourseDetailV2Activity course) throws Exception {
        // Called for its side effects, switching to the directory tab and waiting for rows; the
        // returned names are ignored.
        directoryRows(course);
        clickRow(course, "1.1 课程导学");
        SampleControlVideo player = course.findViewById(R.id.coursePlayer);
        // Once the player leaves CURRENT_STATE_NORMAL, tab1Item switches back and the main looper
        // is idled so the detail tab is laid out again.
        idleUntil("the lesson playing", () -> player.getCurrentState() != SampleControlVideo.CURRENT_STATE_NORMAL);
        course.findViewById(R.id.tab1Item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return course;
    }

    /** The dialog fragment's view once it shows. */
    protected static View dialog(FragmentActivity activity, String tag) throws Exception {
        // A one-element array lets the lambda hand back the fragment it found, because a lambda
        // can only capture effectively final locals.
        Fragment[] found = new Fragment[1];
        // Waits for the view as well as the fragment, since a fragment found before onCreateView
        // still returns a null view.
        idleUntil(tag, () -> (found[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null);
        return found[0].getView();
    }

    /** The text of the first view with this id in the list's rows, once there is one. */
    protected static String firstRowText(View root, int listId, int id) throws Exception {
        RecyclerView list = root.findViewById(listId);
        // Requires the id in the first row specifically, not in any row, because the return reads
        // getChildAt(0).
        idleUntil("rows of the list", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(id) != null);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /**
     * Scans from the end, so the newest request to the path is returned, e.g. the second of two
     * getCourseCouponList calls. No match fails with an AssertionError.
     */
    protected BackendServer.Request lastRequest(String path) {
        List<BackendServer.Request> all = server.requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        throw new AssertionError("no request to " + path);
    }

    protected boolean sent(String path) {
        // True if any recorded request hit the path, at any point in the test.
        return server.requests().stream().anyMatch(r -> r.path.equals(path));
    }
}
