/*
 * Shows the user's past exam records as a paged list, with pull-to-refresh, load-more, sorting and
 * filtering from a drop-down menu, and an edit mode for selecting and removing rows. Refresh, sort
 * and filter all reset currentPage to 1 and call getHistoryList. Load-more instead advances the
 * page. The presenter answers through setExamHistory, which replaces or appends rows depending on
 * that same page number. The answer-and-analysis buttons on a row clear questionData and ask for
 * page 1 of its questions. setExamQuestion then keeps requesting pages until the last one arrives,
 * posts the full list as a sticky event and opens the analysis screen.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ExamHistoricalAdapter;
import com.talrivel.saas.exam.contract.ExamMyHistoryContract;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.presenter.ExamMyHistoryPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.ExamHistoryFilterDropMenu;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的考试
 */
public class ExamMyHistoryActivity extends BaseActivity<ExamMyHistoryPresenter, ExamMyHistoryEntity> implements ExamMyHistoryContract.View {
    /**
     * Besides being the sort and filter menu, this view owns the refresh layout and RecyclerView
     * that initView takes out of it and uses as the history list.
     */
    @BindView(R.id.history_filter_menu)
    ExamHistoryFilterDropMenu filterMenu;
    @BindView(R.id.exam_history_back)
    ImageView examBack;
    @BindView(R.id.exam_history_edit)
    TextView examEdit;
    @BindView(R.id.exam_history_edit_line)
    View editLine;
    @BindView(R.id.exam_history_edit_area)
    LinearLayout editArea;
    @BindView(R.id.exam_history_edit_select_all)
    CheckBox selectAll;
    @BindView(R.id.exam_history_edit_delete)
    TextView editDelete;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    private ExamHistoricalAdapter listAdapter;
    /**
     * One-based page of the history list. Refresh, sort and filter reset it to 1, load-more
     * increments it, and a failed load of a later page rolls it back.
     */
    private int currentPage = 1;
    /**
     * The sort and filter codes from the menu callbacks are passed to the presenter unchanged on
     * every request.
     */
    private int sortType = 0;
    private int filterType = 0;

    /**
     * While true, tapping a row or any of its buttons toggles that row's check mark instead of
     * running the row's action.
     */
    private boolean editMode = false;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_history_content);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_my_history;
    }

    @Override
    public ExamMyHistoryPresenter getPresenter() {
        return new ExamMyHistoryPresenter();
    }

    @Override
    protected void initView() {
        // The presenter must be attached before any request so that its results can come back
        // through this view's callbacks.
        mPresenter.attachView(this, this);
        refreshLayout = filterMenu.getRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView = filterMenu.getListView();
        listView.setLayoutManager(new LinearLayoutManager(this));
        // With change animations off, notifyItemChanged after a check toggle redraws the row in
        // place instead of cross-fading it.
        if (listView.getItemAnimator() != null) {
            ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        listAdapter = new ExamHistoricalAdapter();
        listView.setAdapter(listAdapter);
        // If the filter menu is open, the back icon closes it and stays on this screen, the same
        // as the hardware back key in onKeyDown.
        examBack.setOnClickListener(view -> {
            if (filterMenu.isVisibility()) {
                filterMenu.closeMenu();
            } else {
                finish();
            }
        });
        examEdit.setOnClickListener(view -> {
            // The button's label doubles as the mode state: the edit label turns edit mode on and
            // shows the done label, and any other label turns it off. Changing one label string
            // without the other breaks the toggle.
            if (examEdit.getText().toString().equals("编辑")) {
                editMode = true;
                listAdapter.setEditMode(true);
                editArea.setVisibility(View.VISIBLE);
                editLine.setVisibility(View.VISIBLE);
                examEdit.setText("完成");
            } else {
                editMode = false;
                listAdapter.setEditMode(false);
                // Unchecks every row and the select-all box so that no selection survives into the
                // next edit session.
                clearEdit();
                editArea.setVisibility(View.GONE);
                editLine.setVisibility(View.GONE);
                examEdit.setText("编辑");
            }
        });
        selectAll.setOnClickListener(view -> {
            // Applies the select-all box's new state to the rows loaded so far; pages not yet
            // loaded are not touched.
            for (ExamMyHistoryEntity.EntityBean.ListBean bean : listAdapter.getData()) {
                bean.setChecked(selectAll.isChecked());
            }
            listAdapter.notifyDataSetChanged();
        });
        editDelete.setOnClickListener(view -> {
            if (!hasSelected()) {
                Toast.makeText(context, "请选中需要删除的记录", Toast.LENGTH_SHORT).show();
                return;
            }
            UsualDialog dialog = new UsualDialog();
            dialog.setMessage("确认要删除选中的记录吗？");
            dialog.setOnNegativeClickListener("取消", null);
            dialog.setNegativeColor(R.color.main_color);
            dialog.setOnPositiveClickListener("确认", () -> {
                StringBuilder builder = new StringBuilder();
                // Walks from the last index to the first, so removing row i never shifts a row
                // that is still to be visited. For example, with rows 0 to 4 and rows 1 and 3
                // checked, row 3 is removed first, then row 1.
                for (int i = listAdapter.getData().size() - 1; i >= 0; i--) {
                    if (listAdapter.getData().get(i).isChecked()) {
                        if (TextUtils.isEmpty(builder)) {
                            builder.append(listAdapter.getData().get(i).getId());
                        } else {
                            builder.append(",").append(listAdapter.getData().get(i).getId());
                        }
                        listAdapter.remove(i);
                    }
                }
                // Recomputes the select-all box after removal; if every row was removed the list
                // is empty and selectedAll returns false.
                selectAll.setChecked(selectedAll());
            });
            dialog.show(getSupportFragmentManager(), "UsualDialog");
        });

        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getHistoryList();
        });
        // The page is advanced before the request; setExamHistory steps it back if the request
        // fails.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getHistoryList();
        }, listView);
        filterMenu.setOnFilterListener(new ExamHistoryFilterDropMenu.OnFilterListener() {
            @Override
            public void onSortResult(int sort) {
                sortType = sort;
                currentPage = 1;
                getHistoryList();
            }

            @Override
            public void onFilterResult(int filter) {
                filterType = filter;
                currentPage = 1;
                getHistoryList();
            }
        });
        // A plain row tap only has an effect in edit mode, where it flips that row's check mark
        // and resyncs select-all.
        listAdapter.setOnItemClickListener((adapter, view, i) -> {
            ExamMyHistoryEntity.EntityBean.ListBean item = (ExamMyHistoryEntity.EntityBean.ListBean) adapter.getItem(i);
            if (item == null) {
                return;
            }
            if (editMode) {
                item.setChecked(!item.isChecked());
                listAdapter.notifyItemChanged(i);
                selectAll.setChecked(selectedAll());
            }
        });
        listAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            ExamMyHistoryEntity.EntityBean.ListBean item = (ExamMyHistoryEntity.EntityBean.ListBean) adapter.getItem(i);
            if (item == null) {
                return;
            }
            // In edit mode, tapping a row button selects the row instead of starting an exam or an
            // analysis.
            if (editMode) {
                item.setChecked(!item.isChecked());
                listAdapter.notifyItemChanged(i);
                selectAll.setChecked(selectedAll());
                return;
            }
            switch (view.getId()) {
                case R.id.item_exam_history_parsing:
                    // The parsing and self-evaluation buttons differ only in isEval. Both discard
                    // previously gathered questions and start from page 1, and setExamQuestion
                    // fetches the remaining pages.
                    questionData.clear();
                    pagerCurrentPage = 1;
                    isEval = false;
                    mPresenter.getExamQuestion(item.getType(), item.getId(), pagerCurrentPage);
                    break;
                case R.id.item_exam_history_self:
                    questionData.clear();
                    pagerCurrentPage = 1;
                    isEval = true;
                    mPresenter.getExamQuestion(item.getType(), item.getId(), pagerCurrentPage);
                    break;
                case R.id.item_exam_history_again:
                    mPresenter.startAgainExam(String.valueOf(item.getId()));
                    break;
                case R.id.item_exam_history_continue:
                    ExamBeginAcitivity.start(this, item.getId());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        getHistoryList();
    }

    @Override
    public void setExamHistory(boolean flag, String message, List<ExamMyHistoryEntity.EntityBean.ListBean> data, boolean more) {
        // The refresh spinner is stopped on success and failure alike.
        refreshLayout.setRefreshing(false);
        if (flag) {
            // Page 1 replaces the list and later pages are appended. Whether more pages exist
            // decides between the load-more footer's complete and end states.
            if (currentPage == 1) {
                listAdapter.setNewData(data);
            } else {
                listAdapter.addData(data);
            }
            if (more) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Stepping back lets the next load-more retry the page that failed; page 1 is never
            // decremented below 1.
            if (currentPage > 1) currentPage--;
            listAdapter.loadMoreFail();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // Newly loaded rows can change whether every row is checked, so the select-all box is
        // recomputed after each response.
        selectAll.setChecked(selectedAll());
        listAdapter.setEmptyView(R.layout.empty_error_collection_view, listView);
    }

    @Override
    public void startAgainExam(boolean flag, String message, int examId) {
        ExamBeginAcitivity.start(this, examId);
    }

    private void getHistoryList() {
        // Only a first-page load shows the pull-to-refresh spinner; later pages rely on the
        // adapter's load-more footer.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getExamHistory(sortType, filterType, currentPage);
    }

    private boolean hasSelected() {
        for (ExamMyHistoryEntity.EntityBean.ListBean bean : listAdapter.getData()) {
            if (bean.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty list counts as not all selected, so the select-all box is never checked when there
     * are no rows.
     */
    private boolean selectedAll() {
        if (listAdapter.getData().isEmpty()) {
            return false;
        }
        for (ExamMyHistoryEntity.EntityBean.ListBean bean : listAdapter.getData()) {
            if (!bean.isChecked()) {
                return false;
            }
        }
        return true;
    }

    private void clearEdit() {
        selectAll.setChecked(false);
        for (ExamMyHistoryEntity.EntityBean.ListBean bean : listAdapter.getData()) {
            bean.setChecked(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the back key closes the open filter menu, the superclass handler is skipped, so the
        // activity is not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK && filterMenu.isVisibility()) {
            filterMenu.closeMenu();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 答案与解析逻辑
     */
    private boolean isEval; // 用于记录是否来自个人评估报告
    /**
     * Next question page to request for the row being analysed; reset to 1 by the row buttons.
     */
    private int pagerCurrentPage = 1;
    /**
     * Collects the questions from every page until the last page arrives, then is handed on whole
     * in a sticky event.
     */
    private final List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();

    @Override
    public void setExamQuestion(boolean flag, String message, ExamQuestionEntity data, int type, int id) {
        if (flag) {
            // Appends this page, then either asks for the next page with the same type and id or
            // finishes. For example, with 3 pages this runs three times before the event is
            // posted.
            questionData.addAll(data.getEntity().getList());
            if (pagerCurrentPage < data.getEntity().getPages()) {
                pagerCurrentPage++;
                mPresenter.getExamQuestion(type, id, pagerCurrentPage);
            } else {
                // A sticky post keeps the question list available to the analysis screen after it
                // has started.
                EventBus.getDefault().postSticky(new DataEvent(questionData));
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TYPE_KEY, type);
                bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                bundle.putInt(Constant.EXAM_RECORD_ID, id);
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                startActivity(ExamAnalysisActivity.class, bundle);
                showContentView();
            }
        } else {
            // On failure the pages gathered so far stay in questionData, and the next button tap
            // clears them.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

}
