/*
 * Opens SysFeedBackActivity directly, submits once with no text to get the prompt, then attaches
 * one image through a replayed gallery result and submits text and contact. The checks end on the
 * server requests: the image is uploaded, and the feedback form carries the uploaded image's URL
 * rather than the local path.
 */
package com.talrivel.saas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.SysFeedBackActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** System feedback with images, opened as the web page's goFeedBack() opens it. */
public class FeedbackJobsTest extends AppTest {

    /** Runs what the test left posted (ButterKnife re-enables its clicks so), for the tests after it. */
    @After
    public void runLeftovers() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackNeedsTextThenUploadsImageAndSubmitsItsId() throws Exception {
        restartLoggedIn();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity feedback = launch(new Intent(app(), SysFeedBackActivity.class));

        feedback.findViewById(R.id.sys_feed_back_btn).performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());

        ViewGroup images = feedback.findViewById(R.id.sys_feedback_images);
        // The last cell of the image grid is the add tile; tapping it asks for the gallery with
        // startActivityForResult.
        images.getChildAt(images.getChildCount() - 1).performClick();
        idleUntil("the gallery", () -> shadowOf(feedback).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult gallery = shadowOf(feedback).getNextStartedActivityForResult();
        File photo = new File(app().getCacheDir(), "feedback-shot.png");
        // The picked file must exist on disk; a few bytes are enough for the upload.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The chosen path goes back under EXTRA_SELECTED_PHOTOS, in the form the gallery returns
        // it.
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));

        ((EditText) feedback.findViewById(R.id.sys_feedback_edit)).setText("视频播放偶尔卡顿");
        ((EditText) feedback.findViewById(R.id.sys_feedback_userNum)).setText("13800001234");
        idleUntil("click debounce", () -> true);
        feedback.findViewById(R.id.sys_feed_back_btn).performClick();

        idleUntil("the feedback sent", feedback::isFinishing);
        assertEquals("反馈成功，感谢您的建议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("api/upload/uploadImgFile")));
        BackendServer.Request sent = server.requests().stream()
                .filter(r -> r.path.equals("api/op/saveUpdateFeedBack")).findFirst().get();
        assertEquals("视频播放偶尔卡顿", sent.form.get("context"));
        // The contact number is sent in the field named feedBackEmail.
        assertEquals("13800001234", sent.form.get("feedBackEmail"));
        // imageUrls holds the address the upload answered with, under server.url(), not the local
        // file path.
        assertEquals(server.url() + "img/upload/desk1.png", sent.form.get("imageUrls"));
    }
}
