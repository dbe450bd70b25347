/*
 * Covers two shortcuts of the 题库 tab: the custom-paper form with its question-type step, and the
 * mock-exam plan list with its plan page and download. openFromExamTab reaches the tab logged in,
 * taps a shortcut and returns the screen it opens. clickAndIdle is used wherever another click
 * follows soon, so ButterKnife's debounce does not drop it. The custom-paper tests check the JSON
 * sent to createCustomExamRecord by substring. The plan tests index three plan rows whose states
 * come from the backend: one to respond to, one to enter and one to view.
 */
package com.talrivel.saas.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.saas.exam.acticity.ExamFreeTestPaperNextActivity;
import com.talrivel.saas.exam.acticity.ExamPlanActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.JsCallBack;
import com.talrivel.saas.widget.ExamPlanFilterDropMenu;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Custom paper, mock-exam plans: both opened from the 题库 tab. */
public class ExamPlanJobsTest extends ExamJobsBase {

    /** Logged in, from the 题库 tab through the given shortcut. */
    private Activity openFromExamTab(int shortcut) throws Exception {
        MainActivity main = examTab();
        main.findViewById(shortcut).performClick();
        return follow(main);
    }

    private static void clickAndIdle(View v) throws InterruptedException {
        v.performClick();
        // The condition is already true. The call exists for the idling it does, which lets
        // ButterKnife take the next click.
        idleUntil("ButterKnife to take clicks again", () -> true);
    }

    @Test
    public void customPaperWithUnlimitedQuestionsStartsAtOnce() throws Exception {
        Activity form = openFromExamTab(R.id.exam_test_combo);
        assertEquals(ExamFreeTestPaperActivity.class, form.getClass());
        // Waiting for 内科学 makes sure the default subject has loaded before the form is sent.
        idleUntil("the default subject", () -> "内科学".equals(
                ((TextView) form.findViewById(R.id.user_program_name)).getText().toString()));
        ((EditText) form.findViewById(R.id.free_exam_name)).setText("高血压自测卷");
        ((EditText) form.findViewById(R.id.free_exam_time)).setText("30");
        // Picks a source while the question type stays unlimited; per the test's name, this makes
        // next step create the paper at once instead of opening the type step.
        clickAndIdle(form.findViewById(R.id.from_never_do_ll));

        form.findViewById(R.id.freedom_next_step).performClick();
        idleUntil("the exam", () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent exam = shadowOf(form).getNextStartedActivity();
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(503, exam.getIntExtra("examRecordId", 0));
        String custom = last("api/custom/exam/createCustomExamRecord").form.get("custom");
        // Substring checks keep the test independent of key order in the JSON, and passing custom
        // as the message shows the whole JSON on failure.
        assertTrue(custom, custom.contains("\"examName\":\"高血压自测卷\"") && custom.contains("\"subject\":\"11,12\"")
                && custom.contains("\"source\":\"2\"") && custom.contains("\"answerTime\":\"30\""));
        // The form finishes once the exam starts.
        assertTrue(form.isFinishing());
    }

    @Test
    public void customPaperByQuestionTypeSendsTheChosenCounts() throws Exception {
        Activity form = openFromExamTab(R.id.exam_test_combo);
        idleUntil("the default subject", () -> "内科学".equals(
                ((TextView) form.findViewById(R.id.user_program_name)).getText().toString()));
        ((EditText) form.findViewById(R.id.free_exam_name)).setText("题型练习卷");
        ((EditText) form.findViewById(R.id.free_exam_time)).setText("45");
        // Choosing question types per kind makes next step open the type screen instead of
        // starting the exam.
        clickAndIdle(form.findViewById(R.id.question_custom_ll));
        form.findViewById(R.id.freedom_next_step).performClick();
        Activity types = follow(form);
        assertEquals(ExamFreeTestPaperNextActivity.class, types.getClass());

        RecyclerView rows = types.findViewById(R.id.free_exam_RecyclerView);
        // Two type rows come back; the first is single-choice with 20 questions available.
        idleUntil("the question types", () -> rows.getChildCount() == 2);
        assertEquals("单选题（共20道）", ((TextView) rows.getChildAt(0).findViewById(R.id.item_free_test_name)).getText().toString());
        ((SeekBar) rows.getChildAt(0).findViewById(R.id.item_free_test_seek)).setProgress(5);
        // Moving the seek bar updates the count label at once, without any request.
        assertEquals("5", ((TextView) rows.getChildAt(0).findViewById(R.id.item_free_test_num)).getText().toString());
        types.findViewById(R.id.freedom_begin_exam).performClick();

        idleUntil("the exam", () -> shadowOf(types).peekNextStartedActivity() != null);
        Intent exam = shadowOf(types).getNextStartedActivity();
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(503, exam.getIntExtra("examRecordId", 0));
        String custom = last("api/custom/exam/createCustomExamRecord").form.get("custom");
        // The type array holds only the first type with 5, so a type that was left untouched is
        // not sent.
        assertTrue(custom, custom.contains("\"examName\":\"题型练习卷\"")
                && custom.contains("\"type\":[{\"type\":\"1\",\"number\":\"5\"}]"));
        // The first form has finished too, even though the exam was started from the type screen.
        assertTrue(form.isFinishing());
    }

    @Test
    public void customPaperFormRefusesMissingOrWrongEntries() throws Exception {
        Activity form = openFromExamTab(R.id.exam_test_combo);
        EditText name = form.findViewById(R.id.free_exam_name);
        EditText time = form.findViewById(R.id.free_exam_time);
        View next = form.findViewById(R.id.freedom_next_step);

        // The checks run in a fixed order and stop at the first failure: empty name, name over 20
        // characters, no source, no time, a wrong time, no question type. Each following step
        // fixes one entry to reach the next check.
        clickAndIdle(next);
        assertEquals("试卷名称不能为空!", ShadowToast.getTextOfLatestToast());
        // This name is 21 characters, one over the limit.
        name.setText("一二三四五六七八九十一二三四五六七八九十一");
        clickAndIdle(next);
        assertEquals("试卷名称不能超过20字", ShadowToast.getTextOfLatestToast());
        name.setText("高血压自测卷");
        // The error source is selected by default, so this tap clears it and leaves no source; the
        // second tap below selects it again.
        clickAndIdle(form.findViewById(R.id.from_error_ll));
        clickAndIdle(next);
        assertEquals("试卷来源必须选择一项!", ShadowToast.getTextOfLatestToast());
        clickAndIdle(form.findViewById(R.id.from_error_ll));
        clickAndIdle(next);
        assertEquals("请设置答题时间!", ShadowToast.getTextOfLatestToast());
        // 200 is refused as an answer time, while 30 passes below.
        time.setText("200");
        clickAndIdle(next);
        assertEquals("请设置正确的答题时间!", ShadowToast.getTextOfLatestToast());
        time.setText("30");
        // Tapping the unlimited option clears it and leaves no question type selected.
        clickAndIdle(form.findViewById(R.id.question_type_unlimit_ll));
        clickAndIdle(next);
        assertEquals("题型与题量必须选择一项!", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts may reach the server.
        assertNull(last("api/custom/exam/createCustomExamRecord"));
    }

    private static RecyclerView planRows(Activity plans) throws InterruptedException {
        // The plan rows live in the filter menu's list; at least three are needed because the
        // tests index rows 0 to 2.
        RecyclerView rows = ((ExamPlanFilterDropMenu) plans.findViewById(R.id.exam_filter_menu)).getListView();
        idleUntil("the plans", () -> rows.getChildCount() >= 3);
        return rows;
    }

    private static TextView action(RecyclerView rows, int row) {
        return rows.getChildAt(row).findViewById(R.id.item_exam_plan_action);
    }

    @Test
    public void plansAreRespondedEnteredAndViewed() throws Exception {
        Activity plans = openFromExamTab(R.id.exam_test_plan);
        assertEquals(ExamPlanActivity.class, plans.getClass());
        RecyclerView rows = planRows(plans);

        assertEquals("应答", action(rows, 0).getText().toString());
        action(rows, 0).performClick();
        // Responding changes the same button to 进入考试 for plan 51.
        idleUntil("the response", () -> "进入考试".equals(action(rows, 0).getText().toString()));
        assertEquals("应答成功", ShadowToast.getTextOfLatestToast());
        assertEquals("51", last("api/exam/addAnswerExamPlan").form.get("examPlanId"));

        // Row 1 has already been responded to, so its button starts the exam directly.
        action(rows, 1).performClick();
        idleUntil("the exam", () -> shadowOf(plans).peekNextStartedActivity() != null);
        assertEquals(701, shadowOf(plans).getNextStartedActivity().getIntExtra("examRecordId", 0));
        assertEquals("52", last("api/exam/bank/goToExam").form.get("examPlanId"));
        assertEquals("5", last("api/exam/bank/goToExam").form.get("examSource"));
        assertEquals("1", last("api/exam/bank/goToExam").form.get("type"));

        assertEquals("查看", action(rows, 2).getText().toString());
        // Row 2 is finished, so its button opens the analysis of record 501 in history mode
        // instead of starting an exam.
        action(rows, 2).performClick();
        idleUntil("the analysis", () -> shadowOf(plans).peekNextStartedActivity() != null);
        Intent analysis = shadowOf(plans).getNextStartedActivity();
        assertEquals(ExamAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(501, analysis.getIntExtra(Constant.EXAM_RECORD_ID, 0));
        assertTrue(analysis.getBooleanExtra(Constant.HISTORY_TO_ANALYSIS, false));
    }

    @Test
    public void planWithoutPapersIsNotOpened() throws Exception {
        Activity plans = openFromExamTab(R.id.exam_test_plan);
        RecyclerView rows = planRows(plans);
        // Tapping the row itself, not its button, opens the plan page; this plan has no papers, so
        // it only shows a toast and starts nothing.
        rows.getChildAt(2).performClick();
        assertEquals("该考试计划暂无试卷，请选择其他", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plans).getNextStartedActivity());

        rows.getChildAt(0).performClick();
        Intent web = shadowOf(plans).getNextStartedActivity();
        assertEquals(WebFunctionActivity.class.getName(), web.getComponent().getClassName());
        // The plan page is a web screen whose URL ends with the plan id, 51 for row 0.
        assertTrue(web.getStringExtra("WEB_URL").endsWith("exam/planAnalysis?id=51"));
    }

    @Test
    public void planPageDownloadsItsPdf() throws Exception {
        // Write permission is granted first so that the download does not stop for a permission
        // request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity plans = openFromExamTab(R.id.exam_test_plan);
        planRows(plans).getChildAt(0).performClick();
        // The page's JavaScript bridge is registered under the name android; calling
        // downloadLibrary on it does what the page's own script would.
        WebView web = ExamTrainingPlanJobsTest.findWebView(follow(plans).getWindow().getDecorView());
        ((JsCallBack) shadowOf(web).getJavascriptInterface("android")).downloadLibrary(server.url() + "media/guide.pdf", "计划51资料");

        idleUntil("the download", () -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file is saved in the public Downloads directory, named after the given title with
        // .pdf added; 218 bytes is the size the server returns for media/guide.pdf.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "计划51资料.pdf");
        assertEquals(218, pdf.length());
    }
}
