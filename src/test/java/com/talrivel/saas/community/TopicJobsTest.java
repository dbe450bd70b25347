/*
 * Drives the community tab's topic screens under Robolectric: the four-tab strip, the all-topics
 * and picture-topics lists, publishing a topic with a photo, and a topic's page. The topic-page
 * tests cover likes, favourites, comments, replies, reports and the long-picture share. openTopic
 * is the common entry: it opens the community tab, taps a row of the all-topics list, and waits
 * until the topic page has at least five list items. Later steps rely on those rows by position
 * (row 1 a comment, row 2 its reply, row 3 a comment with an open-all link). Checks read visible
 * text, toasts, and the last form the server recorded for an API path.
 */
package com.talrivel.saas.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.flyco.tablayout.SlidingTabLayout;
import com.othershe.nicedialog.BaseNiceDialog;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.community.activity.CreateLongPictureActivity;
import com.talrivel.saas.community.activity.PublishTopicActivity;
import com.talrivel.saas.community.activity.TopicAllCommentActivity;
import com.talrivel.saas.community.activity.TopicDetailsActivity;
import com.talrivel.saas.community.adapter.AllTopicAdapter;
import com.talrivel.saas.community.dialog.TopicReportDialog;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.login.LoginActivity;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The community tab's topics: the lists, a topic's page, its comments, report and long picture. */
public class TopicJobsTest extends CommunityTest {

    /**
     * The tab layout's first child is the strip of tab views. Clicking child 2 must both send the
     * Q&A list request and move the pager to item 2.
     */
    @Test
    public void communityTabShowsItsFourListsAndSwitchesBetweenThem() throws Exception {
        MainActivity main = startAtCommunity();

        SlidingTabLayout tabs = main.findViewById(R.id.community_tab_layout);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals("全部话题,精彩图说,热门问答,热门班级", titles(strip));
        strip.getChildAt(2).performClick();
        idleUntil("the Q&A list's request", () -> sent("api/community/toQaQuestion") != null);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.community_viewpager)).getCurrentItem());
    }

    /**
     * As a guest, the all-topics list shows exactly two rows and is requested with orderType
     * "desc". Opening row 1 passes topic "303" and also the row's position, 1, as POSITION_FROM.
     */
    @Test
    public void allTopicsShowsTopicsTheUserMaySeeAndOpensOne() throws Exception {
        MainActivity main = startAtCommunity();
        RecyclerView list = listOf(page(main, AllTopicFragment.class));

        idleUntil("the topic rows", () -> list.getChildCount() == 2);
        assertEquals("desc", sent("api/community/toTopic").form.get("orderType"));
        assertEquals("分享我的错题整理方法", text(row(list, 1), R.id.item_all_topic_title));
        assertEquals("wang@example.com", text(row(list, 1), R.id.item_all_topic_user_name));
        row(list, 1).performClick();
        Activity topic = follow(main);
        assertEquals(TopicDetailsActivity.class, topic.getClass());
        assertEquals("303", topic.getIntent().getStringExtra(Constant.TOPIC_ID));
        assertEquals(1, topic.getIntent().getIntExtra("POSITION_FROM", -1));
    }

    /**
     * A guest's tap on the publish button leads to the login screen, not the publish form.
     */
    @Test
    public void guestPublishingFromAllTopicsGoesToLogin() throws Exception {
        MainActivity main = startAtCommunity();

        page(main, AllTopicFragment.class).getView().findViewById(R.id.all_topic_add).performClick();

        assertEquals(LoginActivity.class, follow(main).getClass());
    }

    /**
     * Tab 1 is the picture-topics page. Its single row opens topic "311".
     */
    @Test
    public void pictureTopicsListsImageTopicsAndOpensOne() throws Exception {
        MainActivity main = startAtCommunity();
        openTab(main, 1);
        RecyclerView list = listOf(page(main, GoodTopicFragment.class));

        idleUntil("the picture topic row", () -> list.getChildCount() == 1);
        assertEquals("冬日图书馆打卡", text(row(list, 0), R.id.item_good_topic_title));
        assertEquals("342浏览 · 2026-12-16 08:40", text(row(list, 0), R.id.item_good_topic_review_time));
        row(list, 0).performClick();
        Activity topic = follow(main);
        assertEquals(TopicDetailsActivity.class, topic.getClass());
        assertEquals("311", topic.getIntent().getStringExtra(Constant.TOPIC_ID));
    }

    /** The publish screen, opened from the topic list, with a photo waiting in the gallery. */
    private PublishTopicActivity openPublishWithPhotoInGallery() throws Exception {
        // The photo file is written to the public pictures directory before the app starts, so the
        // photo picker has it to list. mkdirs creates the directory if it does not exist yet.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "desk.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), Base64.getDecoder().decode(ONE_PIXEL_PNG));
        // The storage and camera permissions are granted up front, so neither adding the photo nor
        // the later upload stops at a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = startAtCommunity();
        page(main, AllTopicFragment.class).getView().findViewById(R.id.all_topic_add).performClick();
        return (PublishTopicActivity) follow(main);
    }

    /** Picks the gallery's photo for the topic, as the photo picker hands it back. */
    private void attachPhoto(PublishTopicActivity publish) throws Exception {
        click(publish.findViewById(R.id.add_img));
        Activity picker = follow(publish);
        // The picker's views are reached by position under the content view: the first child's
        // child 0 is the photo list, and its child 1 is the button that confirms the choice.
        ListView photos = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // Robolectric does not pass a finished activity's result back by itself. The picker's
        // result code and data are handed to the publish screen as the answer to the intent that
        // started the picker.
        shadowOf(publish).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Each submit reports the first failing check. The first title has 9 characters and fails the
     * 12-character minimum; the second has 15 and passes. The photo is uploaded before the post,
     * which carries its uploaded URL. Class 61's first topic type posts as classify "experience".
     */
    @Test
    public void publishingATopicChecksItsFieldsThenUploadsItsPhotoAndPostsIt() throws Exception {
        restartLoggedIn();
        PublishTopicActivity publish = openPublishWithPhotoInGallery();
        EditText title = publish.findViewById(R.id.input_title);

        assertEquals("标题不能为空", submitTopic(publish));
        title.setText("在职备考的时间安排");
        assertEquals("标题不能少于12个字符", submitTopic(publish));
        title.setText("在职备考中级会计的时间安排分享");
        assertEquals("内容不能为空", submitTopic(publish));
        ((EditText) publish.findViewById(R.id.input_content)).setText("每天早上一小时刷题，晚上两小时看教材。");
        assertEquals("请选择班级", submitTopic(publish));
        pick(publish, R.id.classroom_select, R.id.classroom_selected, "中级会计冲刺一班");
        // Picking a class loads that class's topic types. The test waits for the first type to
        // appear before going on.
        idleUntil("the class's topic types", () -> "学习心得".equals(text(publish, R.id.type)));
        attachPhoto(publish);
        click(publish.findViewById(R.id.submit));

        idleUntil("the topic to be posted", () -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> form = sent("api/topic/saveClassesTopic").form;
        assertEquals("61", form.get("classesId"));
        assertEquals("experience", form.get("classify"));
        assertEquals(server.url() + "img/upload/desk1.png", form.get("topicImages"));
        assertEquals("在职备考中级会计的时间安排分享", form.get("title"));
        assertTrue(publish.isFinishing());
        // Counts three all-topics requests in all, the first load among them.
        idleUntil("the topic lists to reload", () -> count("api/community/toTopic") == 3);
    }

    @Test
    public void publishingATopicAgainAfterItsPhotoUploadFailedPostsIt() throws Exception {
        restartLoggedIn();
        PublishTopicActivity publish = openPublishWithPhotoInGallery();
        ((EditText) publish.findViewById(R.id.input_title)).setText("在职备考中级会计的时间安排分享");
        ((EditText) publish.findViewById(R.id.input_content)).setText("每天早上一小时刷题，晚上两小时看教材。");
        pick(publish, R.id.classroom_select, R.id.classroom_selected, "中级会计冲刺一班");
        idleUntil("the class's topic types", () -> "学习心得".equals(text(publish, R.id.type)));
        attachPhoto(publish);
        // The port is kept so the restarted server answers at the same address the app already
        // uses.
        int port = URI.create(server.url()).getPort();
        // Stopping the server after the photo is attached makes the upload fail at submit time,
        // while the form keeps its fields.
        server.stop();
        click(publish.findViewById(R.id.submit));
        idleUntil("the failed upload", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("发表话题上传图片异常"));
        // The server field is replaced, so later sent calls read only the new server's requests.
        // The form checked below therefore comes from the second submit.
        server = new BackendServer(port, new File("stubs/server/data"));
        click(publish.findViewById(R.id.submit));

        idleUntil("the topic to be posted", () -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(server.url() + "img/upload/desk1.png", sent("api/topic/saveClassesTopic").form.get("topicImages"));
    }

    /**
     * Topic 301's header shows 128 reads, 3 replies and 2 comments in the list. Row 2 is the reply
     * under the first comment. Liking posts the topicId, and favouriting posts the userId 1001.
     */
    @Test
    public void topicPageShowsTopicAndCommentsAndLikesAndFavouritesIt() throws Exception {
        restartLoggedIn();
        TopicDetailsActivity topic = openFirstTopic();

        assertEquals("备考中级会计，每天三小时够不够？", text(topic, R.id.topic_detail_header_title));
        assertEquals("128 阅读 · 3 回复", text(topic, R.id.topic_detail_header_info));
        assertEquals("评论列表（2）", text(topic, R.id.topic_detail_header_comment_num));
        RecyclerView list = topic.findViewById(R.id.topic_detail_listview);
        assertEquals("同意，贵在坚持。", text(row(list, 2), R.id.item_topic_comment_reply_content));

        topic.findViewById(R.id.topic_detail_like).performClick();
        idleUntil("the like toast", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("301", sent("api/topic/likeTopic").form.get("topicId"));
        topic.findViewById(R.id.topic_detail_collect).performClick();
        idleUntil("the favourite toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1001", sent("api/community/favoritesTopic").form.get("userId"));
    }

    /**
     * The all-topics list is loaded before switching tabs so its adapter holds data to check.
     * Liking picture topic 311 must leave row 0 of that list unliked, with a like count of "12".
     */
    @Test
    public void likingAPictureTopicLeavesTheAllTopicsRowsAlone() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtCommunity();
        RecyclerView all = listOf(page(main, AllTopicFragment.class));
        idleUntil("the topic rows", () -> all.getChildCount() == 2);
        openTab(main, 1);
        RecyclerView pictures = listOf(page(main, GoodTopicFragment.class));
        idleUntil("the picture topic row", () -> pictures.getChildCount() == 1);

        row(pictures, 0).performClick();
        TopicDetailsActivity topic = (TopicDetailsActivity) follow(main);
        RecyclerView comments = topic.findViewById(R.id.topic_detail_listview);
        idleUntil("the comments", () -> comments.getAdapter().getItemCount() >= 5);
        topic.findViewById(R.id.topic_detail_like).performClick();
        idleUntil("the like toast", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("311", sent("api/topic/likeTopic").form.get("topicId"));
        assertFalse(((AllTopicAdapter) all.getAdapter()).getData().get(0).isLike());
        assertEquals("12", ((AllTopicAdapter) all.getAdapter()).getData().get(0).getLikeNum());
    }

    /**
     * A blank comment is refused with a toast. A fresh input dialog is then opened for the real
     * comment, which posts with rootId "0", raises the comment count from 2 to 3, and shows up in
     * row 1.
     */
    @Test
    public void commentingAddsTheCommentOnTopAndBlankCommentIsRefused() throws Exception {
        restartLoggedIn();
        TopicDetailsActivity topic = openFirstTopic();
        RecyclerView list = topic.findViewById(R.id.topic_detail_listview);

        Dialog input = commentDialog(topic, R.id.topic_detail_comment1);
        input.findViewById(R.id.send_cotense).performClick();
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());

        input = commentDialog(topic, R.id.topic_detail_comment1);
        ((EditText) input.findViewById(R.id.edit_input)).setText("每天三小时足够，周末再加强。");
        input.findViewById(R.id.send_cotense).performClick();
        idleUntil("the comment toast", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> form = sent("api/topic/reply/saveTopicReply").form;
        assertEquals("每天三小时足够，周末再加强。", form.get("content"));
        assertEquals("0", form.get("rootId"));
        assertEquals("评论列表（3）", text(topic, R.id.topic_detail_header_comment_num));
        idleUntil("the new comment row", () -> "每天三小时足够，周末再加强。".equals(text(row(list, 1), R.id.item_topic_comment_content)));
    }

    @Test
    public void classOnlyTopicRefusesCommentsFromOutsiders() throws Exception {
        restartLoggedIn();
        TopicDetailsActivity topic = openTopic(1);

        topic.findViewById(R.id.topic_detail_comment2).performClick();

        assertEquals("该话题仅限本班同学讨论", ShadowToast.getTextOfLatestToast());
        // Idling the main looper lets any dialog the tap may have scheduled get added before the
        // check that no BaseNiceDialog fragment is present.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(topic.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BaseNiceDialog));
    }

    /**
     * Replying from the comment in row 1 posts that comment's id, 9001, as both rootId and
     * targetId. The reply shows up under the comment, in row 2.
     */
    @Test
    public void replyingToACommentSendsItsIdsAndShowsTheReplyUnderIt() throws Exception {
        restartLoggedIn();
        TopicDetailsActivity topic = openFirstTopic();
        RecyclerView list = topic.findViewById(R.id.topic_detail_listview);

        Dialog input = commentDialog(topic, row(list, 1).findViewById(R.id.item_topic_comment_reply));
        ((EditText) input.findViewById(R.id.edit_input)).setText("谢谢老师");
        input.findViewById(R.id.send_cotense).performClick();

        idleUntil("the reply toast", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> form = sent("api/topic/reply/saveTopicReply").form;
        assertEquals("9001", form.get("rootId"));
        assertEquals("9001", form.get("targetId"));
        idleUntil("the reply row", () -> "谢谢老师".equals(text(row(list, 2), R.id.item_topic_comment_reply_content)));
    }

    /**
     * Row 3's open-all link lists the replies under root comment 9001. A reply made from that
     * list's header goes to position 1 of the list and is also shown back on the topic page, in
     * row 2.
     */
    @Test
    public void allRepliesOfACommentListAndTakeAReplyShownBackOnTheTopic() throws Exception {
        restartLoggedIn();
        TopicDetailsActivity topic = openFirstTopic();
        RecyclerView list = topic.findViewById(R.id.topic_detail_listview);

        row(list, 3).findViewById(R.id.item_topic_comment_reply_open_all).performClick();
        Activity replies = follow(topic);
        assertEquals(TopicAllCommentActivity.class, replies.getClass());
        RecyclerView replyList = replies.findViewById(R.id.topic_all_comment_listview);
        idleUntil("the reply rows", () -> replyList.getAdapter().getItemCount() >= 3);
        assertEquals("9001", formOf("api/topic/reply/getTopicReplyList", "rootId"));
        assertEquals("我也是每天三小时。", text(row(replyList, 2), R.id.item_comment_content));
        Dialog input = commentDialog(replies, replies.findViewById(R.id.comment_header_reply));
        ((EditText) input.findViewById(R.id.edit_input)).setText("一起加油");
        input.findViewById(R.id.send_cotense).performClick();

        idleUntil("the reply toast", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("一起加油", text(row(replyList, 1), R.id.item_comment_content));
        idleUntil("the reply on the topic page", () -> "一起加油".equals(text(row(list, 2), R.id.item_topic_comment_reply_content)));
    }

    /**
     * Confirming without a reason is refused. The second report type posts as type "3", together
     * with the typed content and topic id 301.
     */
    @Test
    public void reportingATopicNeedsAReasonThenSendsIt() throws Exception {
        restartLoggedIn();
        TopicDetailsActivity topic = openFirstTopic();

        topic.findViewById(R.id.topic_detail_report).performClick();
        idleUntil("the report dialog", () -> topic.getSupportFragmentManager().findFragmentByTag("TopicReportDialog") != null);
        View dialog = ((TopicReportDialog) topic.getSupportFragmentManager().findFragmentByTag("TopicReportDialog")).getView();
        click(dialog.findViewById(R.id.report_confirm));
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        click(dialog.findViewById(R.id.report_type2));
        ((EditText) dialog.findViewById(R.id.report_content)).setText("广告内容");
        click(dialog.findViewById(R.id.report_confirm));

        idleUntil("the report toast", () -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> form = sent("api/topic/saveReportTopic").form;
        assertEquals("3", form.get("type"));
        assertEquals("广告内容", form.get("content"));
        assertEquals("301", form.get("topicId"));
    }

    /**
     * Runs as a guest. Share option 3 on a topic opens the long picture, which shows the title,
     * the view count and a QR bitmap. Saving succeeds once the storage permission is granted.
     */
    @Test
    public void sharingAsLongPictureShowsTopicWithQrCodeAndSavesIt() throws Exception {
        TopicDetailsActivity topic = openFirstTopic();

        topic.findViewById(R.id.topic_detail_share).performClick();
        shareOption(topic, 3);
        Activity picture = follow(topic);

        assertEquals(CreateLongPictureActivity.class, picture.getClass());
        assertEquals("备考中级会计，每天三小时够不够？", text(picture, R.id.long_picture_topic_title));
        assertEquals("128浏览", text(picture, R.id.long_picture_look_count));
        assertNotNull(((BitmapDrawable) ((ImageView) picture.findViewById(R.id.long_picture_QR_code)).getDrawable()).getBitmap());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picture.findViewById(R.id.long_picture_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    // --- helpers ---

    private static final String ONE_PIXEL_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    /** Taps publish and gives the toast it answers with. */
    private static String submitTopic(PublishTopicActivity publish) {
        // Clearing the recorded toasts first means a tap that shows no toast returns null instead
        // of an earlier toast's text. The toast is read straight after the click, with no idling
        // in between.
        ShadowToast.reset();
        publish.findViewById(R.id.submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private TopicDetailsActivity openFirstTopic() throws Exception {
        return openTopic(0);
    }

    /** From the community tab's all-topics list, the topic in the row at the index. */
    private TopicDetailsActivity openTopic(int index) throws Exception {
        MainActivity main = startAtCommunity();
        RecyclerView list = listOf(page(main, AllTopicFragment.class));
        // Waits for exactly two rows so that index 0 or 1 points at a bound row.
        idleUntil("the topic rows", () -> list.getChildCount() == 2);
        row(list, index).performClick();
        TopicDetailsActivity topic = (TopicDetailsActivity) follow(main);
        RecyclerView comments = topic.findViewById(R.id.topic_detail_listview);
        // At least five items are waited for because callers read rows 1 to 3 by position.
        idleUntil("the comments", () -> comments.getAdapter().getItemCount() >= 5);
        return topic;
    }

    private Dialog commentDialog(TopicDetailsActivity topic, int buttonId) throws InterruptedException {
        return commentDialog(topic, topic.findViewById(buttonId));
    }

    private Dialog commentDialog(Activity screen, View button) throws InterruptedException {
        // The dialog that was latest before the tap is kept, so the wait only ends on a newer
        // dialog. A blank send may leave the old one in place.
        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        idleUntil("the comment input", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_input) != null);
        return ShadowDialog.getLatestDialog();
    }
}
