/*
 * Screen shown after an exam. When its evaluation button is tapped, it loads every page of the
 * record's questions and passes them to ExamAnalysisActivity. initData asks AppManager to finish
 * ExamBeginAcitivity, attaches the presenter, and reads the record id, exam type and plan flag
 * from the intent. The button requests the current page, and setExamQuestion keeps requesting the
 * next page until the reported page count is reached. It then posts the collected list as a sticky
 * DataEvent, opens the analysis screen and finishes.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.contract.ExamReportContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.exam.presenter.ExamReportPresenter;
import com.talrivel.saas.util.Constant;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelfEvaluationActivity extends BaseActivity<ExamReportPresenter, SelfEvaluationEntity> implements ExamReportContract.View {
    private ExamReportPresenter examReportPresenter;
    private int examType;
    private int recordId;
    private SelfEvaluationEntity datas;
    private boolean isPlan;
    /**
     * 1-based number of the page to request next; it only advances inside setExamQuestion.
     */
    private int pagerCurrentPage = 1;
    /**
     * Collects the questions from all pages in the order the responses arrive.
     */
    List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();
    private List<SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean> cardDataList;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_self_evaluation);
    }

    @Override
    protected void initData() {
        AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
        examReportPresenter.attachView(this, this);
        RichText.initCacheDir(this);
        // Missing extras fall back to 0 for the ids and false for the plan flag.
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        isPlan = getIntent().getBooleanExtra("isPlan", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_evaluation;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public ExamReportPresenter getPresenter() {
        examReportPresenter = new ExamReportPresenter(this);
        return examReportPresenter;
    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity datas) {
        this.datas = datas;
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {

    }

    @OnClick(R.id.exam_goto_eval)
    public void onViewClicked() {
        // Starts the paging chain; each response triggers the next request from setExamQuestion.
        examReportPresenter.getExamQuestion(examType,recordId,pagerCurrentPage);
    }

    @Override
    public void showExam(CreateCustomExamEntity customExamEntity) {

    }

    @Override
    public void setExamQuestion(ExamQuestionEntity questionEntity) {
        // Each page is added before the page check, so the final list holds every page. Example
        // with 3 pages: page 1 gives 1<3 and requests 2, page 2 requests 3, and at page 3 the
        // check 3<3 fails, so the analysis screen opens. If 1 or 0 pages are reported, it opens
        // after the first response.
        questionData.addAll(questionEntity.getEntity().getList());
        if (pagerCurrentPage < questionEntity.getEntity().getPages()) {
            pagerCurrentPage++;
            examReportPresenter.getExamQuestion(examType,recordId,pagerCurrentPage);
        }else {
            Bundle bundle = new Bundle();
            // The question list goes through EventBus, not the bundle. The sticky post lets
            // ExamAnalysisActivity receive it even if it registers after the post.
            EventBus.getDefault().postSticky(new DataEvent(questionData));
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            bundle.putBoolean(Constant.EXAM_EVAL_KEY, true);
            bundle.putBoolean("isPlan", isPlan);
            // The bundle carries only the type, the ids and the flags; finishing afterwards
            // removes this screen from the back stack.
            startActivity(ExamAnalysisActivity.class, bundle);
            showContentView();
            finish();
        }

    }
}
