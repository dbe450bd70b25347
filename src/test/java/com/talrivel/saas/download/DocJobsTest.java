/*
 * Launches the document screens with the extras their callers set, then checks what they show and
 * what they request from the test backend. openArticle starts the article screen with fixed text
 * and an audio code; openPdf starts the PDF viewer with a given URL. The article test follows the
 * audio code through a resolveCode request to a started audio service, and the PDF test advances
 * the main looper clock past a minute before it expects the study record. The After hook drains
 * the main looper between tests.
 */
package com.talrivel.saas.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.DocDetailActivity;
import com.talrivel.saas.activity.PDFViewActivity;
import com.talrivel.saas.service.CourseAudioPlayService;
import com.talrivel.saas.util.Constant;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Reading course documents: an article with its audio, or a PDF. */
public class DocJobsTest extends AppTest {

    /** Runs what the test left posted (ButterKnife re-enables its clicks so), for the tests after it. */
    @After
    public void runLeftovers() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As CourseDetailV2Activity.moveToDocPage starts it. */
    private Activity openArticle(String audioCode) throws Exception {
        restartLoggedIn();
        // The audio code rides in COURSE_URL_KEY; the screen shows COURSE_NAME, the student count
        // 36 and the HTML content.
        return launch(new Intent(app(), DocDetailActivity.class)
                .putExtra(Constant.COURSE_NAME, "2.1 阅读技巧").putExtra(Constant.COURSE_URL_KEY, audioCode)
                .putExtra(Constant.COURSE_IMG_KEY, "").putExtra(Constant.COURSE_TIME, "2026-11-02 10:00:00")
                .putExtra(Constant.COURSE_STU_NUM, 36).putExtra(Constant.COURSE_CONTENT, "<p>先通读全文，再圈出关键词。</p>")
                .putExtra(Constant.COURSEID, 9400).putExtra("PLAN_ID", 0).putExtra(Constant.CATALOG_ID, 9401)
                .putExtra(Constant.ORDER_NUM_KEY, 9400).putExtra("materialId", 701));
    }

    /** As AudioPlayActivity starts a "pdf" article. */
    private Activity openPdf(String url) throws Exception {
        restartLoggedIn();
        return launch(new Intent(app(), PDFViewActivity.class).putExtra("PDF_URL", url).putExtra("PDF_NAME", "阅读讲义")
                .putExtra(Constant.COURSEID, 9400).putExtra(Constant.CATALOG_ID, 9402).putExtra("materialId", 702));
    }

    @Test
    public void articleShowsTextAndPlaysItsAudio() throws Exception {
        Activity doc = openArticle("doc-audio-9401");
        assertEquals("2.1 阅读技巧", ((TextView) doc.findViewById(R.id.courseName)).getText().toString());
        assertEquals("36", ((TextView) doc.findViewById(R.id.readNum)).getText().toString());
        assertTrue(((TextView) doc.findViewById(R.id.doc_content)).getText().toString().contains("先通读全文"));
        assertEquals(View.VISIBLE, doc.findViewById(R.id.audio_player).getVisibility());

        // The array cell keeps the intent the poll pulled, since getNextStartedService removes it
        // from the queue.
        Intent[] service = new Intent[1];
        idleUntil("the audio service", () -> (service[0] = shadowOf(app()).getNextStartedService()) != null);
        assertEquals(CourseAudioPlayService.class.getName(), service[0].getComponent().getClassName());
        // The backend resolves the code to a media URL, which the service receives in the same
        // extra key.
        assertEquals(server.url() + "media/lesson1.mp4", service[0].getStringExtra(Constant.COURSE_URL_KEY));
        // The first resolveCode request is taken, and its isAudio field must be the string true.
        BackendServer.Request resolve = server.requests().stream().filter(r -> r.path.equals("api/play/resolveCode")).findFirst().get();
        assertEquals("true", resolve.form.get("isAudio"));
    }

    @Test
    public void unreadableAudioCodeAndNonPdfFileAreReported() throws Exception {
        // A code the backend cannot resolve must end in the error toast.
        openArticle("doc-audio-missing");
        idleUntil("the audio error", () -> "当前播放码解析错误,不能播放!".equals(ShadowToast.getTextOfLatestToast()));

        // A video URL given to the PDF viewer must be reported as a parse error.
        openPdf(server.url() + "media/lesson1.mp4");
        idleUntil("the parse error", () -> "解析异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pdfLoadsAndRecordsArticleStudyTime() throws Exception {
        Activity pdf = openPdf(server.url() + "media/guide.pdf");
        assertEquals("阅读讲义", ((TextView) pdf.findViewById(R.id.change_user_title_tv)).getText().toString());
        idleUntil("the PDF fetched", () -> server.requests().stream().anyMatch(r -> r.path.equals("media/guide.pdf")));
        // The clock moves 61 seconds after the PDF is fetched; the study record is expected only
        // after that interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        idleUntil("the study record", () -> server.requests().stream()
                .anyMatch(r -> r.path.equals("api/play/record/savePlayRecordFlow")));
        BackendServer.Request record = server.requests().stream()
                .filter(r -> r.path.equals("api/play/record/savePlayRecordFlow")).findFirst().get();
        // Field names are not pinned: the record only has to carry the ARTICLE type and catalog
        // 9402 among its values.
        assertTrue(record.form.values().contains("ARTICLE"));
        assertTrue(record.form.values().contains("9402"));
        // No toast at all may appear on this path.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
