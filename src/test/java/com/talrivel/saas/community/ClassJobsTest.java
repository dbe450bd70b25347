/*
 * Drives the community's class screens end to end under Robolectric: the hot-classes tab, a
 * class's detail page, its invitation card, and the my-classes and my-topics entries of the Me
 * page. Each test walks from the launcher with the helpers inherited from CommunityTest, clicks
 * views by id, waits for asynchronous answers with idleUntil, and checks both what the screens
 * show and which form fields reached the server. The hotClasses helper stores the main screen in
 * the main field, so it has to run before any step here that calls page(main, ...) or
 * follow(main).
 */
package com.talrivel.saas.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.MyTopicActivity;
import com.talrivel.saas.community.activity.ClassroomDetailActivity;
import com.talrivel.saas.community.activity.CreateInvitationCardActivity;
import com.talrivel.saas.community.activity.MyClassroomActivity;
import com.talrivel.saas.community.activity.PublishTopicActivity;
import com.talrivel.saas.community.adapter.ClassroomAdapter;
import com.talrivel.saas.community.activity.TopicDetailsActivity;
import com.talrivel.saas.community.dialog.AddClassroomDialog;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The community's classes: hot classes and joining, a class's page, its invitation card, and the Me entries. */
public class ClassJobsTest extends CommunityTest {

    /**
     * Row 0 is class 61. Joining it as user 1001 posts both ids to api/classes/joinClasses and
     * should turn the row's add button into the joined mark.
     */
    @Test
    public void hotClassesListClassesAndJoiningMarksTheRowJoined() throws Exception {
        restartLoggedIn();
        RecyclerView list = hotClasses();

        assertEquals("中级会计冲刺一班", text(row(list, 0), R.id.item_hot_classroom_name));
        assertEquals("86同学 · 14话题", text(row(list, 0), R.id.item_hot_classroom_num));
        row(list, 0).findViewById(R.id.item_hot_classroom_add).performClick();

        // The join answer arrives asynchronously, so the test waits for the joined mark to become
        // visible before it reads the mark's text.
        idleUntil("the joined mark", () -> row(list, 0).findViewById(R.id.item_hot_classroom_already).getVisibility() == View.VISIBLE);
        assertEquals("已加入", text(row(list, 0), R.id.item_hot_classroom_already));
        assertEquals("61", formOf("api/classes/joinClasses", "classId"));
        assertEquals("1001", formOf("api/classes/joinClasses", "userId"));
    }

    /**
     * Row 1 is class 62, whose join is refused. Instead of a joined mark, the refusal opens the
     * AddClassroom dialog, and confirming it leads to the class's live course.
     */
    @Test
    public void refusedJoinOffersTheClassCourseInstead() throws Exception {
        restartLoggedIn();
        RecyclerView list = hotClasses();

        row(list, 1).findViewById(R.id.item_hot_classroom_add).performClick();
        ClassroomFragment classes = page(main, ClassroomFragment.class);
        // The one-element array lets the lambda given to idleUntil hand the dialog it found back
        // out, since a lambda can capture only effectively final locals.
        AddClassroomDialog[] dialog = new AddClassroomDialog[1];
        idleUntil("the enrol dialog", () -> (dialog[0] = (AddClassroomDialog) classes.getFragmentManager()
                .findFragmentByTag("AddClassroom")) != null && dialog[0].getView() != null);
        dialog[0].getView().findViewById(R.id.confirm).performClick();

        Activity course = follow(main);
        assertEquals(LiveDetailNewV2Act.class, course.getClass());
        // The course id travels as an int extra (802), while the class id travels as a string
        // ("62") under CLASS_ID_KEY.
        assertEquals(802, course.getIntent().getIntExtra(Constant.COURSEID, 0));
        assertEquals("62", course.getIntent().getStringExtra(Constant.CLASS_ID_KEY));
    }

    /**
     * Before joining, tapping the class-only topic in row 1 is refused with a toast, and the
     * status still reads the not-joined label. After joining, the add-topic button opens the
     * publish screen for class "61".
     */
    @Test
    public void classPageShowsClassAndJoiningLetsTheUserPublishThere() throws Exception {
        restartLoggedIn();
        ClassroomDetailActivity detail = openFirstClass();

        assertEquals("中级会计冲刺一班", text(detail, R.id.classroom_name));
        assertEquals("86同学 · 14话题", text(detail, R.id.classroom_count));
        RecyclerView topics = detail.findViewById(R.id.classroom_detail_listview);
        // Row 1 is waited for on its own because the topics list loads after the class header that
        // openFirstClass already waited for.
        idleUntil("the class topics", () -> row(topics, 1) != null);
        assertEquals("作业答疑（仅本班）", text(row(topics, 1), R.id.item_classroom_topic_title));
        row(topics, 1).performClick();
        assertEquals("该话题仅限本班同学浏览", ShadowToast.getTextOfLatestToast());
        assertEquals("加入班级", text(detail, R.id.classroom_add_status));

        click(detail.findViewById(R.id.classroom_add));
        idleUntil("the join toast", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已加入", text(detail, R.id.classroom_add_status));
        click(detail.findViewById(R.id.classroom_add_topic));
        Activity publish = follow(detail);
        assertEquals(PublishTopicActivity.class, publish.getClass());
        assertEquals("61", publish.getIntent().getStringExtra(Constant.CLASS_ID_KEY));
    }

    /**
     * Joins class 41 from the class list on video course 301. The first row of the hot-classes
     * list, class 61, must keep isJoin false in its adapter data afterwards.
     */
    @Test
    public void joiningAClassFromACoursePageLeavesTheHotClassRowsAlone() throws Exception {
        restartLoggedIn();
        RecyclerView list = hotClasses();
        // Under Robolectric, startActivity only records the intent; launch builds the course
        // screen from the intent recorded on main.
        main.startActivity(new Intent(main, CourseDetailV2Activity.class)
                .putExtra(Constant.COURSEID, 301).putExtra(Constant.COURSE_TYPE_KEY, "VIDEO"));
        Activity course = launch(shadowOf(main).getNextStartedActivity());
        RecyclerView[] courseClasses = new RecyclerView[1];
        // The wait covers three things: the course's class list view existing, its row 0 being
        // bound, and that row's name view being present. Clicking earlier could miss the row.
        idleUntil("the course's class", () -> (courseClasses[0] = course.findViewById(R.id.courseInteractiveClassListView)) != null
                && row(courseClasses[0], 0) != null && row(courseClasses[0], 0).findViewById(R.id.itemCourseClassName) != null);

        row(courseClasses[0], 0).performClick();
        ClassroomDetailActivity detail = (ClassroomDetailActivity) follow(course);
        idleUntil("the class detail", () -> "中级会计冲刺一班".equals(text(detail, R.id.classroom_name))
                && "加入班级".equals(text(detail, R.id.classroom_add_status)));
        click(detail.findViewById(R.id.classroom_add));
        idleUntil("the join toast", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("41", formOf("api/classes/joinClasses", "classId"));
        // Reads the hot list's adapter data, not its views, so the check does not depend on the
        // row being redrawn.
        assertFalse(((ClassroomAdapter) list.getAdapter()).getData().get(0).isJoin());
    }

    /**
     * Share option 3 on a class page opens the invitation card. Saving its QR code is first
     * refused when permission is denied, then succeeds once the storage permission is granted.
     */
    @Test
    public void invitationCardShowsClassWithQrCodeAndSavesOnceAllowed() throws Exception {
        restartLoggedIn();
        ClassroomDetailActivity detail = openFirstClass();

        click(detail.findViewById(R.id.classroom_share));
        shareOption(detail, 3);
        Activity card = follow(detail);
        assertEquals(CreateInvitationCardActivity.class, card.getClass());
        assertEquals("中级会计冲刺一班", text(card, R.id.invitation_card_classroom_name));
        ImageView qr = card.findViewById(R.id.invitation_card_QR_code);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());

        qr.performLongClick();
        // The permission answer is delivered by hand, under request code 100, as a denial of the
        // storage write permission.
        card.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("保存到相册需要授权相关权限", ShadowToast.getTextOfLatestToast());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.performLongClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tool 6 of the Me grid lists the user's classes from api/classes/personal/getMyClass. The
     * class id reaches the detail screen as the int extra "CLASSROOM_ID", not as the string
     * CLASS_ID_KEY used elsewhere.
     */
    @Test
    public void myClassesFromMeListJoinedClassesAndOpenOne() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMeLoaded();

        meTool(main, 6).performClick();
        Activity mine = follow(main);
        assertEquals(MyClassroomActivity.class, mine.getClass());
        RecyclerView list = mine.findViewById(R.id.my_classroom_listview);
        idleUntil("my class row", () -> row(list, 0) != null);
        assertEquals("1001", formOf("api/classes/personal/getMyClass", "userId"));
        row(list, 0).performClick();
        Activity detail = follow(mine);
        assertEquals(ClassroomDetailActivity.class, detail.getClass());
        assertEquals(61, detail.getIntent().getIntExtra("CLASSROOM_ID", 0));
    }

    /**
     * Tool 1 of the Me grid lists the user's topics. Opening row 0 passes the topic id as the
     * string "301" under TOPIC_ID.
     */
    @Test
    public void myTopicsFromMeListPublishedTopicsAndOpenOne() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMeLoaded();

        meTool(main, 1).performClick();
        Activity mine = follow(main);
        assertEquals(MyTopicActivity.class, mine.getClass());
        RecyclerView list = mine.findViewById(R.id.class_hot_list_view);
        idleUntil("my topic row", () -> row(list, 0) != null);
        assertEquals("备考中级会计，每天三小时够不够？", text(row(list, 0), R.id.item_classroom_topic_title));
        row(list, 0).performClick();
        Activity topic = follow(mine);
        assertEquals(TopicDetailsActivity.class, topic.getClass());
        assertEquals("301", topic.getIntent().getStringExtra(Constant.TOPIC_ID));
    }

    /**
     * Set by hotClasses and read afterwards by page and follow calls. The Me-page tests use their
     * own local variable named main instead.
     */
    private MainActivity main;

    /**
     * Tab 3 is the hot-classes page. Waiting for row 1 makes sure both rows used by the tests,
     * class 61 and class 62, are bound before they are read.
     */
    private RecyclerView hotClasses() throws Exception {
        main = startAtCommunity();
        openTab(main, 3);
        RecyclerView list = listOf(page(main, ClassroomFragment.class));
        idleUntil("the class rows", () -> row(list, 1) != null);
        return list;
    }

    /**
     * Returns only once the detail shows class 61's name and the not-joined label, so every caller
     * starts from an unjoined class.
     */
    private ClassroomDetailActivity openFirstClass() throws Exception {
        RecyclerView list = hotClasses();
        row(list, 0).performClick();
        ClassroomDetailActivity detail = (ClassroomDetailActivity) follow(main);
        idleUntil("the class detail", () -> "中级会计冲刺一班".equals(text(detail, R.id.classroom_name))
                && "加入班级".equals(text(detail, R.id.classroom_add_status)));
        return detail;
    }

    /** The main screen on its Me tab (the fifth), once the user's profile has loaded. */
    private MainActivity startAtMeLoaded() throws Exception {
        MainActivity main = startAtMain();
        click(main.findViewById(R.id.main_navigation_five));
        // The nickname text is the signal that the profile request has answered.
        idleUntil("the profile", () -> "李明".equals(text(main, R.id.me_user_nickname)));
        return main;
    }

    /** The Me page's tool grid entry at the index (1 我的话题, 6 我的班级). */
    private static View meTool(MainActivity main, int index) throws InterruptedException {
        RecyclerView tools = main.findViewById(R.id.me_tool_listview);
        // row gives null until the grid binds that position, so the index is waited on before it
        // is returned.
        idleUntil("the tool grid", () -> row(tools, index) != null);
        return row(tools, index);
    }
}
