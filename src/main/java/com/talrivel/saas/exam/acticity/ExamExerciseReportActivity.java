/*
 * Shows the result report of a finished exam record and lets the user open a question's analysis
 * or retake the exam. initData reads the record id and exam type from the intent, adjusts labels
 * and visibility for that type, and asks the presenter for the report. showDataSuccess fills in
 * accuracy, score, time, right count, covered points and a six-column answer card. Tapping a card
 * cell fetches every page of the record's questions through setExamQuestion, then posts them as a
 * sticky event and opens ExamAnalysisActivity at that position. Retake requests come back through
 * showExam, which starts ExamBeginAcitivity and closes this screen.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ExamReportAdapter;
import com.talrivel.saas.exam.contract.ExamReportContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamReportQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.exam.presenter.ExamReportPresenter;
import com.talrivel.saas.exam.view.CompletedView;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.MathUtils;
import com.talrivel.saas.util.TimeUtils;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ExamExerciseReportActivity extends BaseActivity<ExamReportPresenter, SelfEvaluationEntity> implements ExamReportContract.View, BaseQuickAdapter.OnItemClickListener {
    /**
     * 试卷名
     */
    @BindView(R.id.exam_report_titleName)
    TextView examReportTitleName;
    /**
     * Link to the history list; it is hidden when the report is opened for a plan.
     */
    @BindView(R.id.exam_report_record)
    TextView examReportRecord;
    /**
     * 再考一次
     */
    @BindView(R.id.exam_report_again_tv)
    TextView examReportAgainTv;
    /**
     * 正确率
     */
    @BindView(R.id.exam_report_percent)
    TextView examReportPercent;
    /**
     * %符号
     */
    @BindView(R.id.exam_percent_flag)
    TextView examPercentFlag;
    /**
     * 自定义View
     */
    @BindView(R.id.tasks_view)
    CompletedView tasksView;
    /**
     * 用时
     */
    @BindView(R.id.exam_report_time)
    TextView examReportTime;
    /**
     * 用时类型
     */
    @BindView(R.id.exam_exam_flag)
    TextView examExamFlag;
    /**
     * 答对题数
     */
    @BindView(R.id.exam_report_right_count)
    TextView examReportRightCount;
    /**
     * 涉及考点
     */
    @BindView(R.id.exam_report_sites)
    TextView examReportSites;
    /**
     * 用户得分
     */
    @BindView(R.id.exam_report_user_score)
    TextView examReportUserScore;
    /**
     * Divider shown together with examReportUserScore for each handled exam type.
     */
    @BindView(R.id.exam_report_user_score_line)
    View examReportUserScoreLine;
    /**
     * 回到详情
     */
    @BindView(R.id.back_to_detail)
    TextView backToDetail;
    /**
     * Built in getPresenter. initView, initData and reloadActivity call it directly, while the
     * click handlers go through mPresenter.
     */
    private ExamReportPresenter examReportPresenter;
    /**
     * Read from the intent with default 0. Only values 1 to 4 change the layout or the retake
     * button; any other value leaves both as the layout defines them.
     */
    private int examType;
    /**
     * Taken from the intent, then replaced in showDataSuccess with the record's own id.
     */
    private int recordId;
    private SelfEvaluationEntity datas;
    /**
     * When false, initData also finishes ExamBeginAcitivity through AppManager before requesting
     * the report.
     */
    private boolean isAnalysisFrom;
    /**
     * Zero-based index of the tapped card cell. It is sent on as pos + 1, so tapping the third
     * cell gives index 3.
     */
    private int pos;

    @BindView(R.id.gridView)
    RecyclerView examReportRecyclerView;
    /**
     * Collects questions across all pages of one fetch. It is cleared on each cell tap so repeated
     * taps don't append duplicates.
     */
    List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();
    /**
     * Next page to request, starting at 1 and reset on each tap.
     */
    private int pagerCurrentPage = 1;
    /**
     * Set from the "isPlan" extra; true swaps the history and retake options for a back-to-detail
     * button.
     */
    private boolean isPlan;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_report_stateView);
    }

    /**
     * Refetches the report with the current recordId, which after a successful load is the
     * record's own id.
     */
    @Override
    protected void reloadActivity() {
        examReportPresenter.getExamReport(String.valueOf(recordId));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public ExamReportPresenter getPresenter() {
        examReportPresenter = new ExamReportPresenter(this);
        return examReportPresenter;
    }

    @Override
    protected void initView() {
        examReportPresenter.attachView(this, this);
        // Six columns with scrolling off on both axes, so the grid never scrolls by itself. For
        // example, 20 questions form four rows, and the last row holds 2.
        examReportRecyclerView.setLayoutManager(new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        //添加解析支持
        RichText.initCacheDir(this);

    }


    @Override
    protected void initData() {
        // Both branches read the same record id. The only difference is that the non-analysis path
        // first finishes ExamBeginAcitivity.
        isAnalysisFrom = getIntent().getBooleanExtra(Constant.ANALYSIS_TO_REPORT, false);
        isPlan = getIntent().getBooleanExtra("isPlan", false);
        if (isAnalysisFrom) {
            recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
            examReportPresenter.getExamReport(String.valueOf(recordId));
        } else {
            recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
            AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
            examReportPresenter.getExamReport(String.valueOf(recordId));
        }
        //考试类型
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        // The layout change depends only on examType; the default 0 matches no case and changes
        // nothing.
        changeReportUI(examType);
        // Plan entries get a back-to-detail button in place of the history and retake options.
        if (isPlan) {
            backToDetail.setVisibility(View.VISIBLE);
            examReportRecord.setVisibility(View.GONE);
            examReportAgainTv.setVisibility(View.GONE);
        }
        backToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes ExamAnalysisActivity as well as this screen, returning to whatever lies
                // beneath both.
                AppManager.getAppManager().finishActivity(ExamAnalysisActivity.class);
                finish();
            }
        });
    }

    /**
     * 根据类型改变布局
     */
    private void changeReportUI(int examType) {
        // Type 1 swaps the title, the retake text and both flags to score wording, and type 4
        // changes only the retake text. Each case from 1 to 4 shows the user score and its
        // divider.
        switch (examType) {
            case 1:
                examReportTitleName.setText(getString(R.string.exam_report));
                examReportAgainTv.setText(getString(R.string.exam_again));
                examExamFlag.setText("得分");
                examPercentFlag.setText("分");
                examReportUserScore.setVisibility(View.VISIBLE);
                examReportUserScoreLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                examReportUserScore.setVisibility(View.VISIBLE);
                examReportUserScoreLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                examReportUserScore.setVisibility(View.VISIBLE);
                examReportUserScoreLine.setVisibility(View.VISIBLE);
                break;
            case 4:
                examReportAgainTv.setText(getString(R.string.exam_again_free));
                examReportUserScore.setVisibility(View.VISIBLE);
                examReportUserScoreLine.setVisibility(View.VISIBLE);

                break;
        }

    }

    @Override
    public void showDataSuccess(final SelfEvaluationEntity datas) {
        this.datas = datas;
        SelfEvaluationEntity.EntityBean.ExamRecordBean examRecord = datas.getEntity().getExamRecord();
        // Overwrites the intent's id with the one in the response. Later retakes, question fetches
        // and reloads use this value.
        recordId = datas.getEntity().getExamRecord().getId();
        examReportTitleName.setText("[" + examRecord.getName() + "]报告");
        //正确率
        if (examType == 1) {
            // Accuracy is shown with zero decimal places. The score reads as user score over
            // total, so 85 and 100 give 85分/100分.
            examReportPercent.setText(MathUtils.setScale(examRecord.getAccuracy(), 0));
            examReportUserScore.setText(MessageFormat.format("{0}分/{1}分", examRecord.getUserScore(), examRecord.getScore()));
        } else {

            examReportPercent.setText(MathUtils.setScale(examRecord.getAccuracy(), 0));
            examReportUserScore.setText(MessageFormat.format("{0}分/{1}分", examRecord.getUserScore(), examRecord.getScore()));
        }
        // The cast drops the fraction, so an accuracy of 87.9 sets progress 87.
        tasksView.setProgress((int) examRecord.getAccuracy());
        //用时
        examReportTime.setText(TimeUtils.formateDuration(examRecord.getExamTime() * 1000));
        //答对题数
        examReportRightCount.setText(String.valueOf(examRecord.getRightNum()));
        // Only the map's values are used, one per line in insertion order, and are rendered as
        // rich text. A null or empty map leaves examReportSites unchanged.
        LinkedHashMap<String, String> allPointMap = examRecord.getAllPointMap();
        if (allPointMap != null && !allPointMap.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : allPointMap.entrySet()) {
                String value = entry.getValue();
                builder.append(value).append("\n");
            }
            RichText.from(builder.toString()).into(examReportSites);
        }
        // Each card cell holds only the question score and the user score. Its index in this list
        // is the position that onItemClick later receives.
        List<SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean> cardDataList = datas.getEntity().getCardData().getCardDataList();
        List<ExamReportQuestionEntity> list = new ArrayList<>();
        for (int i = 0; i < cardDataList.size(); i++) {
            ExamReportQuestionEntity entity = new ExamReportQuestionEntity();
            entity.setScore(cardDataList.get(i).getQuestionScore());
            entity.setUserScore(cardDataList.get(i).getUserScore());
            list.add(entity);
        }
        // A new adapter is built on every successful load, with this activity as its item click
        // listener.
        ExamReportAdapter random = new ExamReportAdapter(R.layout.item_exam_report_option, list);
        random.setOnItemClickListener(this);
        examReportRecyclerView.setAdapter(random);
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {
        RichText.recycle();
    }


    @OnClick({R.id.exam_report_back, R.id.exam_report_again, R.id.exam_report_record, R.id.exam_report_again_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_report_back:
                finish();
                break;
            // Asks the presenter to restart from recordId; the new exam arrives in showExam.
            case R.id.exam_report_again:
                mPresenter.startAgainExam(String.valueOf(recordId));
                break;
            case R.id.exam_report_record:
                // Opens the history list and closes the report.
                startActivity(ExamMyHistoryActivity.class);
                finish();
                break;
            case R.id.exam_report_again_tv:
                examTypeClick();
                break;
        }
    }


    /**
     * 按钮点击事件
     */
    private void examTypeClick() {
        // Types 1 and 4 open ExamRealTopicTestActivity or ExamFreeTestPaperActivity and close this
        // screen. Types 2 and 3 restart the same record through the presenter. Other types do
        // nothing.
        switch (examType) {
            case 1:
                startActivity(ExamRealTopicTestActivity.class);
                finish();
                break;
            case 2:
            case 3:
                mPresenter.startAgainExam(String.valueOf(recordId));
                break;
            case 4:
                startActivity(ExamFreeTestPaperActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Resets paging and clears earlier results before requesting page 1, so each tap starts a
        // fresh full load.
        pos = position;
        pagerCurrentPage = 1;
        questionData.clear();
        mPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity examQuestionEntity) {
        // Appends this page, then requests the next one until the page count is reached. With 3
        // pages the requests go 1, 2, 3, and the third response opens the analysis. A page count
        // of 0 or 1 opens it after the first response.
        questionData.addAll(examQuestionEntity.getEntity().getList());
        if (pagerCurrentPage < examQuestionEntity.getEntity().getPages()) {
            pagerCurrentPage++;
            mPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
        } else {
            Bundle bundle = new Bundle();
            DataEvent examBean = new DataEvent(questionData);
            // The question list travels as a sticky EventBus event rather than in the bundle, so
            // it stays available after the receiver registers. The bundle carries only the index,
            // type and record id.
            EventBus.getDefault().postSticky(examBean);
            bundle.putInt(Constant.EXAM_QUESTION_INDEX, pos + 1);
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            startActivity(ExamAnalysisActivity.class, bundle);
        }
    }

    @Override
    public void showExam(CreateCustomExamEntity examEntity) {
        // Opens the new exam and closes the report, so going back from the exam skips this screen.
        ExamBeginAcitivity.start(this, examEntity.getEntity());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_exercise_report;
    }
}
