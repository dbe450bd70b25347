/*
 * Exercises the tools on question pages: notes, error reports, question images and the
 * hide-answers setting. Most tests reach a question page the way a user does, through the practice
 * report, a direct exam start or a knowledge-point practice. They then look up views inside a page
 * fragment with the recursive helpers texts and shown, because a page's layout and its list header
 * and footer share ids. Robolectric does not pass a finished child screen's result back by itself,
 * so results are fed back with receiveResult.
 */
package com.talrivel.saas.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.AddMarksActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.exam.acticity.ErrorCorrectionActivity;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.acticity.ExamPracticeActivity;
import com.talrivel.saas.exam.acticity.ExamSettingActivity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Notes, error report, question image, the exam settings: the tools of the question pages. */
public class ExamQuestionToolsJobsTest extends ExamJobsBase {

    /** The analysis of record 501 at question 1, reached from its report as a user does. */
    private Activity analysis() throws Exception {
        restartLoggedIn();
        Activity report = launch(new Intent(app(), ExamExerciseReportActivity.class)
                .putExtra(Constant.EXAM_RECORD_ID, 501).putExtra(Constant.EXAM_TYPE_KEY, 2).putExtra("isPlan", false));
        RecyclerView grid = report.findViewById(R.id.gridView);
        // The report must show both question cells before the first one can be tapped.
        idleUntil("the report", () -> grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();
        Activity analysis = follow(report);
        assertEquals(ExamAnalysisActivity.class, analysis.getClass());
        return analysis;
    }

    private static View page(Activity screen, int pagerId, int index) throws InterruptedException {
        ViewPager pager = screen.findViewById(pagerId);
        // A page is ready when the adapter holds both questions and the fragment at the index has
        // created its view; before that, the view is null.
        idleUntil("the question pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2
                && ((QuestionPagerAdapter) pager.getAdapter()).getItem(index).getView() != null);
        return ((QuestionPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Texts of every view with the id under the root (the page layout and its list header/footer reuse ids). */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Checks the root itself and then each child depth-first, so the results follow layout
        // order and every view with the id contributes its text.
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static View shown(View root, int id) {
        // Returns the first shown view with the id in depth-first order; isShown skips copies that
        // are hidden or inside a hidden parent, which picks the live view among repeated ids.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void noteWrittenOnAQuestionIsSavedAndShownOnIt() throws Exception {
        Activity analysis = analysis();
        View page = page(analysis, R.id.analysis_viewpager, 0);
        // The add-note button is looked up only among the shown views of page 0.
        shown(page, R.id.add_marks).performClick();
        Activity marks = follow(analysis);
        assertEquals(AddMarksActivity.class, marks.getClass());

        ((EditText) marks.findViewById(R.id.add_marks_edit)).setText("收缩压≥140或舒张压≥90");
        marks.findViewById(R.id.add_marks_save).performClick();
        // The note screen closes once the save is done, so waiting for it to finish also waits for
        // the request.
        idleUntil("the note to be saved", marks::isFinishing);
        assertEquals("9001", last("api/question/note/saveQuestionNote").form.get("examQuestionRecordId"));
        assertEquals("收缩压≥140或舒张压≥90", last("api/question/note/saveQuestionNote").form.get("note"));

        // The finished note screen's result is delivered by hand, and the page must then show the
        // note's content and time.
        shadowOf(analysis).receiveResult(marks.getIntent(), shadowOf(marks).getResultCode(), shadowOf(marks).getResultIntent());
        idleUntil("the note on the page", () -> texts(page, R.id.marks_content).contains("收缩压≥140或舒张压≥90"));
        assertTrue(texts(page, R.id.marks_times).contains("2026-12-17 06:30"));
    }

    @Test
    public void emptyNoteIsNotSent() throws Exception {
        restartLoggedIn();
        // Opened directly with a question record id, the note screen refuses an empty note before
        // sending any request.
        Activity marks = launch(new Intent(app(), AddMarksActivity.class).putExtra("questionRecordId", 9001L));
        marks.findViewById(R.id.add_marks_save).performClick();
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        assertFalse(marks.isFinishing());
        assertNull(last("api/question/note/saveQuestionNote"));
    }

    @Test
    public void errorReportIsSentForTheQuestion() throws Exception {
        Activity analysis = analysis();
        analysis.findViewById(R.id.analysis_question_correction).performClick();
        Activity correct = follow(analysis);
        assertEquals(ErrorCorrectionActivity.class, correct.getClass());

        // Submitting with no text only shows a toast, and the screen stays open for input.
        correct.findViewById(R.id.error_correction_submit).performClick();
        assertEquals("请输入纠错内容", ShadowToast.getTextOfLatestToast());
        ((EditText) correct.findViewById(R.id.error_correction_edit)).setText("选项C的数值印刷有误");
        correct.findViewById(R.id.error_correction_submit).performClick();
        // Like the note screen, this screen finishes once the report has been sent.
        idleUntil("the report to be sent", correct::isFinishing);
        // The report carries question id 801, not the question record id used for notes.
        assertEquals("801", last("api/exam/record/saveExamQuestionCorrect").form.get("questionId"));
        assertEquals("选项C的数值印刷有误", last("api/exam/record/saveExamQuestionCorrect").form.get("content"));
        assertEquals("感谢您的反馈，我们会尽快核实", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAQuestionImageOpensItFullScreen() throws Exception {
        restartLoggedIn();
        // Started directly on record 501, the exam screen shows at index 1 a question whose stem
        // contains an image.
        Activity exam = launch(new Intent(app(), ExamBeginAcitivity.class).putExtra("examRecordId", 501));
        View page = page(exam, R.id.exam_viewpager, 1);
        TextView trunk = (TextView) shown(page, R.id.exam_option_content);
        // The stem text arrives after the page view exists, so the test waits for its opening
        // words.
        idleUntil("the question text", () -> trunk.getText().toString().startsWith("下列属于一线降压药的是"));
        // The image in the stem is a ClickableSpan; calling its onClick does what a tap on it
        // would.
        ClickableSpan[] image = ((Spanned) trunk.getText()).getSpans(0, trunk.getText().length(), ClickableSpan.class);
        image[0].onClick(trunk);

        Activity photo = follow(exam);
        assertEquals(ExamPhotoActivity.class, photo.getClass());
        // The photo screen receives the image URL exactly as the question gives it.
        assertEquals(server.url() + "img/drugs.png", photo.getIntent().getStringExtra(Constant.EXAM_PHOTOS));
        photo.findViewById(R.id.photo_back).performClick();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void inlineImageIsDecodedInsteadOfLoaded() throws Exception {
        // An inline data URI that the photo screen decodes itself; a drawable present right after
        // launch shows that nothing had to be fetched.
        String png = "data:image,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        Activity photo = launch(new Intent(app(), ExamPhotoActivity.class).putExtra(Constant.EXAM_PHOTOS, png));
        assertNotNull(((ImageView) photo.findViewById(R.id.photo_pager)).getDrawable());
    }

    /** Ticks or unticks 做题时隐藏答案 in the settings opened by the gear, and comes back. */
    private static void setHideAnswers(Activity exam, boolean hide) throws Exception {
        exam.findViewById(R.id.exam_setting).performClick();
        Activity settings = follow(exam);
        assertEquals(ExamSettingActivity.class, settings.getClass());
        CheckBox box = settings.findViewById(R.id.exam_set_answerbox);
        // The box must start in the opposite state to the one wanted, so that the single click
        // below sets it.
        assertEquals(!hide, box.isChecked());
        box.performClick();
        settings.findViewById(R.id.exam_setting_back).performClick();
        assertTrue(settings.isFinishing());
        // The settings result is fed back by hand so that the exam screen applies the change.
        shadowOf(exam).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        idleUntil("ButterKnife to take clicks again", () -> true);
    }

    @Test
    public void practiceSettingHidesTheAnswersAndUntickingShowsThemAgain() throws Exception {
        MainActivity main = examTab();
        main.findViewById(R.id.exam_test_points).performClick();
        Activity points = follow(main);
        RecyclerView list = points.findViewById(R.id.exam_sites_recyclerView);
        // There are three knowledge-point rows, and row 1 opens the mode dialog.
        idleUntil("the point rows", () -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        Fragment[] dialog = new Fragment[1];
        idleUntil("the mode dialog", () -> (dialog[0] = ((ExamPracticeActivity) points).getSupportFragmentManager()
                .findFragmentByTag("PointExamDialog")) != null && dialog[0].getView() != null);
        RecyclerView modes = dialog[0].getView().findViewById(R.id.exam_mode_list_view);
        idleUntil("the modes", () -> modes.getChildCount() == 2);
        // The second mode is picked, which is sent to pointExam as mode 2.
        modes.getChildAt(1).performClick();
        dialog[0].getView().findViewById(R.id.exam_mode_begin).performClick();
        Activity exam = follow(points);
        assertEquals("2", last("api/exam/lore/pointExam").form.get("mode"));

        View page = page(exam, R.id.exam_viewpager, 0);
        BaseQuickAdapter<?, ?> options = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.exam_option_recyclerView)).getAdapter();
        View correction = exam.findViewById(R.id.exam_change_answer);
        // While practising, the answer shows as a single footer of the options list, and the
        // answer-change control is visible.
        idleUntil("the answers shown while practising", () -> options.getFooterLayoutCount() == 1);
        assertEquals(View.VISIBLE, correction.getVisibility());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.exam_setting).getVisibility());

        setHideAnswers(exam, true);
        // Hiding the answers removes both the footer and the control.
        idleUntil("the answers hidden", () -> options.getFooterLayoutCount() == 0);
        assertEquals(View.GONE, correction.getVisibility());

        setHideAnswers(exam, false);
        // Unticking the box brings both back, so the setting works in both directions.
        idleUntil("the answers shown again", () -> options.getFooterLayoutCount() == 1);
        assertEquals(View.VISIBLE, correction.getVisibility());
    }
}
