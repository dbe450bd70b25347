/*
 * Shows a paged, filterable list of exam plans and turns taps on it into presenter calls, whose
 * results come back through the ExamPlanContract.View callbacks below. Filter, refresh and
 * load-more events set currentPage and the filter fields, then call getPlan. setExamPlan either
 * replaces or appends rows, depending on whether currentPage is 1. Action-button taps record the
 * row in currentSelectedPosition, so later status events update that row in place. Viewing a
 * finished plan fetches every question page into questionData, then hands the list to
 * ExamAnalysisActivity as a sticky EventBus event.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.exam.adapter.ExamPlanAdapter;
import com.talrivel.saas.exam.contract.ExamPlanContract;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamPlanEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.UpdatePlanStatus;
import com.talrivel.saas.exam.presenter.ExamPlanPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.ExamPlanFilterDropMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamPlanActivity extends BaseActivity<ExamPlanPresenter, ExamPlanEntity> implements ExamPlanContract.View {

    @BindView(R.id.exam_filter_menu)
    ExamPlanFilterDropMenu filterMenu;

    /**
     * currentPage is the 1-based page last requested, and 1 means the next result replaces the
     * list. currentSelectedPosition is the adapter position of the last action-button tap, which
     * onUpdatePlanStatusEvent reads back.
     */
    private int currentPage = 1, currentSelectedPosition;
    /**
     * Filter values sent with every plan request. They are empty strings until the filter menu
     * reports a choice, and they persist across refresh and load-more.
     */
    private String subjectId = "", planStatus = "", planYear = "", planName = "";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    private ExamPlanAdapter listAdapter;

    /**
     * Gathers questions across pages for one view request. examPlanContinue clears it before the
     * first page is fetched.
     */
    private final List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();
    /**
     * Page of question data being requested, kept apart from currentPage, which pages the plan
     * list.
     */
    private int pagerCurrentPage = 1;
    /**
     * Only the initializer assigns this private field, so the analysis screen always receives
     * false under EXAM_EVAL_KEY.
     */
    private boolean isEval = false;


    @Override
    public ExamPlanPresenter getPresenter() {
        return new ExamPlanPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_filter_menu);
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is attached before any listener is registered, since every callback below
        // calls mPresenter.
        mPresenter.attachView(this, this);

        // The refresh layout and list belong to the filter widget, so filterMenu must already be
        // bound when initView runs.
        refreshLayout = filterMenu.getRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.main_color);

        listView = filterMenu.getListView();
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations keeps a row from flashing when notifyItemChanged redraws
        // it after a status update.
        if (listView.getItemAnimator() != null)
            ((SimpleItemAnimator)listView.getItemAnimator()).setSupportsChangeAnimations(false);
        listAdapter = new ExamPlanAdapter();
        listView.setAdapter(listAdapter);

        filterMenu.setOnFilterListener(new ExamPlanFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeResult(String id) {
                subjectId = id;
                // Any new filter goes back to page 1, so setExamPlan replaces the rows instead of
                // appending to them.
                currentPage = 1;
                getPlan();
            }

            @Override
            public void onFilterResult(String status, String year, String name) {
                planStatus = status;
                planYear = year;
                planName = name;
                currentPage = 1;
                getPlan();
            }
        });

        //刷新
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getPlan();
        });

        //加载
        listAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request; setExamPlan steps it back if that page fails,
            // so the next load-more asks for the same page again.
            currentPage = currentPage + 1;
            getPlan();
        }, listView);

        //item点击事件
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A stored user id equal to the default id means no one is logged in, so the tap opens
            // the login screen instead.
            if (PreferencesUtils.getLong(ExamPlanActivity.this, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            ExamPlanEntity.EntityBean.ListBean item = (ExamPlanEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null)
                return;
            // Only plans with at least one paper open the analysis page in a web view; the others
            // show a toast.
            if (item.getPaperCount() > 0) {
                WebFunctionActivity.start(
                        context,
                        Address.H5URL + Address.EXAM_PLAN_ANALYSIS(item.getId()), 0);
            } else
                Toast.makeText(context, "该考试计划暂无试卷，请选择其他", Toast.LENGTH_SHORT).show();
        });

        //item的子view点击事件
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (PreferencesUtils.getLong(ExamPlanActivity.this, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            // The action is chosen by the button's current label text, so the adapter's labels and
            // these case strings must match exactly; a label not listed here does nothing.
            TextView actionTv = (TextView) adapter.getViewByPosition(listView, position, R.id.item_exam_plan_action);
            ExamPlanEntity.EntityBean.ListBean item = (ExamPlanEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null)
                return;
            switch (view.getId()) {
                case R.id.item_exam_plan_action:
                    // Remembered so that onUpdatePlanStatusEvent can update this row when a status
                    // change is posted later.
                    currentSelectedPosition = position;
                    switch (actionTv.getText().toString()) {
                        case "应答":
                            // The position travels with the request so that respondExamPlanResult
                            // updates the same row.
                            mPresenter.respondExamPlan(item.getId(), position);
                            break;
                        case "进入考试":
                            // Entering the exam and the practice button both call startExamPlan
                            // and differ only in the last argument: 1 here, 2 for practice.
                            mPresenter.startExamPlan(item.getId(), 0, 1);
                            break;
                        case "继续考试":
                            // Continue and view share continueExamPlan. The boolean decides in
                            // examPlanContinue whether to open the exam directly (true) or load
                            // its questions for analysis (false).
                            mPresenter.continueExamPlan(item.getId(), 0, true);
                            break;
                        case "查看":
                            mPresenter.continueExamPlan(item.getId(), 0, false);
                            break;
                    }
                    break;
                case R.id.item_exam_plan_test:
                    // Does nothing unless the row's practice status is set. respondExamPlanResult
                    // turns that status on for time type 2.
                    if (item.isPracticeStatus())
                        mPresenter.startExamPlan(item.getId(), 0, 2);
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // Subject types and the shop switch load alongside the first page, and their results
        // arrive in setSubjectData and showYearFilter.
        mPresenter.getSubjectType();
        mPresenter.getShopSwitch();
        getPlan();
    }

    @Override
    public void setExamPlan(boolean isSuccess, String message, List<ExamPlanEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        // The spinner stops on success and on failure.
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            // Example: a filter change sets page 1, so the rows are replaced; a third load-more
            // scroll has page 3 and appends.
            if (currentPage == 1)
                listAdapter.setNewData(list);
            else
                listAdapter.addData(list);
            if (hasNextPage)
                listAdapter.loadMoreComplete();//加载完成
            else
                listAdapter.loadMoreEnd();//加载结束
        } else {
            // Example: a failed request for page 3 leaves currentPage at 2, so the next load-more
            // retries page 3. Page 1 is never decremented.
            if (currentPage > 1)
                currentPage -= 1;
            listAdapter.loadMoreFail();
        }
        // The empty view is set after every response, so the adapter can show it whenever it ends
        // up with no rows.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无数据");
    }

    @Override
    public void setSubjectData(Map<String, List<SubjectTypeEntity.EntityBean>> map) {
        filterMenu.setData(map);
    }

    @Override
    public void showYearFilter(boolean isSuccess, boolean isHide) {
        // A failed switch request leaves the year filter as it was. Otherwise the year filter
        // shows unless isHide is true.
        if (isSuccess)
            filterMenu.setShowYear(!isHide);
    }

    @Override
    public void respondExamPlanResult(boolean isSuccess, String message, int position) {
        if (isSuccess) {
            List<ExamPlanEntity.EntityBean.ListBean> beans = listAdapter.getData();
            // Responding marks the row as answered and finished with status 1. Time type 2 also
            // enables practice, and then only this row is redrawn.
            beans.get(position).setAnswerStatus(1);
            beans.get(position).setFinishStatus(1);
            if (beans.get(position).getTimeType() == 2)
                beans.get(position).setPracticeStatus(true);
            listAdapter.notifyItemChanged(position);
        }
        // The server message shows on success and failure alike.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void examPlanStart(boolean isSuccess, String message, int examRecordId) {
        if (isSuccess)
            ExamBeginAcitivity.start(this, examRecordId);
        else
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void examPlanContinue(boolean isSuccess, String message, int recordId, boolean startDirectly) {
        if (isSuccess) {
            if (startDirectly)
                ExamBeginAcitivity.start(this, recordId);
            else {
                // Gathering starts again from page 1, so questions from an earlier view tap are
                // not mixed in.
                questionData.clear();
                pagerCurrentPage = 1;
                mPresenter.getExamQuestion(1, recordId, pagerCurrentPage);
            }
        } else
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setExamQuestion(boolean isSuccess, String message, ExamQuestionEntity entity, int examType, int examId) {
        if (isSuccess) {
            questionData.addAll(entity.getEntity().getList());
            // Pages are fetched one after another, each success requesting the next until
            // pagerCurrentPage reaches the page count. For 3 pages this callback runs three times,
            // and only the third opens the analysis screen.
            if (pagerCurrentPage < entity.getEntity().getPages()) { //如果没有获取全部分页数据，先去获取
                pagerCurrentPage++;
                mPresenter.getExamQuestion(examType, examId, pagerCurrentPage);
            } else {
                // The whole list goes out as a sticky event instead of in the bundle, so
                // ExamAnalysisActivity can still receive it after it starts.
                EventBus.getDefault().postSticky(new DataEvent(questionData));
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
                bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                bundle.putInt(Constant.EXAM_RECORD_ID, examId);
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                startActivity(ExamAnalysisActivity.class, bundle);
                showContentView();
            }
        } else
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the main thread because it changes adapter data and redraws a row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePlanStatusEvent(UpdatePlanStatus event) {
        List<ExamPlanEntity.EntityBean.ListBean> beans = listAdapter.getData();
        // Targets the row of the last action tap, and both answer and finish status take the
        // event's type.
        beans.get(currentSelectedPosition).setAnswerStatus(event.getType());
        beans.get(currentSelectedPosition).setFinishStatus(event.getType());
        listAdapter.notifyItemChanged(currentSelectedPosition);
    }

    private void getPlan() {
        // Only a first-page request shows the pull-to-refresh spinner; load-more pages use the
        // adapter's footer instead.
        if (1 == currentPage)
            refreshLayout.setRefreshing(true);
        mPresenter.getExamPlan(subjectId, planStatus, planYear, planName, currentPage);
    }

    @OnClick(R.id.exam_plan_back)
    public void onViewClicked(View view) {
        // While the filter menu is open, the back button closes it; only a press with the menu
        // closed leaves the screen.
        if (filterMenu.isVisibility())
            filterMenu.closeMenu();
        else
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false while the menu is open keeps the key from reaching the default handler,
        // so the activity stays open.
        if (filterMenu.isVisibility()) {
            filterMenu.closeMenu();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_plan_layout;
    }
}
