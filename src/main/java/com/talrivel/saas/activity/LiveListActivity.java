/*
 * Shows a paged list of live courses inside a filter drop-down menu widget, which also supplies
 * the swipe-refresh layout and the list view. Subject and sort choices from the menu,
 * pull-to-refresh and the adapter's load-more each change the shared page, subject and sort fields
 * and then call getCourseList, which asks the presenter for that page. The answer arrives in
 * setLiveList, which replaces or appends rows by page number and rolls the page back on failure.
 * Tapping a row opens the course detail screen with the row's id.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.LiveListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.LiveListContract;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.presenter.LiveListPresenter;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

import java.util.List;
import java.util.Map;

public class LiveListActivity extends BaseActivity<LiveListPresenter, LiveCourseListEntity> implements LiveListContract.View {
    @BindView(R.id.filter_menu)
    CourseListFilterDropMenu filterMenu;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    private LiveListAdapter listAdapter;

    /**
     * 1-based page last requested: every filter, sort or refresh resets it to 1, load-more raises
     * it before asking, and a failed later page lowers it again. Two load-mores take it to 3; a
     * pull-to-refresh drops it back to 1 so the list is replaced.
     */
    private int currentPage = 1;
    /**
     * Empty until the menu reports a choice; sent to the presenter unchanged with each request.
     */
    private String subjectId = "";
    private String sortType = "";
    /**
     * Set by the first successful page-1 response so the year and buy-count options are applied
     * only once.
     */
    private boolean loaded;

    @Override
    public LiveListPresenter getPresenter() {
        return new LiveListPresenter();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        // The refresh layout and list belong to the filter menu, so this screen styles them
        // instead of binding its own.
        refreshLayout = filterMenu.getRefreshLayout();
        listView = filterMenu.getListView();
        refreshLayout.setColorSchemeResources(R.color.main_color);
        refreshLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.col_EDF0F3));
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new LiveListAdapter();
        listView.setAdapter(listAdapter);

        filterMenu.setOnFilterListener(new CourseListFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeResult(String result) {
                subjectId = result;
                currentPage = 1;
                getCourseList();
            }

            @Override
            public void onSortResult(String result) {
                sortType = result;
                currentPage = 1;
                getCourseList();
            }

            @Override
            public void onFilterResult(String hours, String year, String term) {

            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getCourseList();
        });
        // The page is raised before the request; setLiveList lowers it again if that page fails.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getCourseList();
        }, listView);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveCourseListEntity.EntityBean.ListBean bean = (LiveCourseListEntity.EntityBean.ListBean) adapter.getItem(position);
            // Guards against a position with no item; the detail screen receives the row id under
            // courseId.
            if (bean == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt("courseId", bean.getId());
            startActivity(LiveDetailNewV2Act.class, bundle);
        });
    }

    @Override
    protected void initData() {
        mPresenter.getSubjectData();
        getCourseList();
    }

    @Override
    public void setSubjectData(boolean isSuccess, String msg, Map<String, List<SubjectTypeEntity.EntityBean>> map) {
        if (isSuccess) {
            filterMenu.setData(map, true);
        }
    }

    @Override
    public void setLiveList(boolean isSuccess, String msg, List<LiveCourseListEntity.EntityBean.ListBean> list, boolean hasNext, boolean showBuyNum, boolean showYear) {
        // Stops the spinner for every outcome, including load-more responses that never started
        // it.
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            if (currentPage == 1) {
                listAdapter.setNewData(list);
                // Runs once per screen: later refreshes keep the first response's showYear and
                // showBuyNum settings even if the server sends other values.
                if (!loaded) {
                    loaded = true;
                    filterMenu.setShowYear(!showYear);
                    listAdapter.showBuyNum(showBuyNum);
                }
            } else {
                listAdapter.addData(list);
            }
            if (hasNext) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Rolls a later page counter back, so the next load-more asks again for the page that
            // failed.
            if (currentPage > 1) currentPage--;
            listAdapter.loadMoreFail();
        }
        // The empty view is set again after each response, for the adapter to show when the list
        // holds no rows.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无数据");
    }

    private void getCourseList() {
        // Only a first-page load shows the pull spinner; later pages rely on the adapter's
        // load-more footer.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getLiveList(subjectId, sortType, currentPage);
    }
    @Override
    protected void reloadActivity() {

    }

    @OnClick(R.id.live_List_back)
    public void onViewClicked(View view) {
        if (filterMenu.isVisibility()) {
            filterMenu.closeMenu();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && filterMenu.isVisibility()) {
            filterMenu.closeMenu();
            // Returning without calling super keeps the back key from leaving the screen while the
            // menu closes.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_list;
    }
}
