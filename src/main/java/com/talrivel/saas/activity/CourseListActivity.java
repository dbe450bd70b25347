/*
 * Shows a paged, filterable course list whose query is held in activity fields: subject, sort,
 * course type, year, search text and the current page. Each search action, pull-to-refresh,
 * filter-menu result and load-more changes those fields and calls getCourseList, which asks the
 * presenter for that page. The presenter answers through setCourseList, which replaces the list on
 * page 1 and appends to it otherwise. initData loads the first page and also the subject
 * categories, whose answer fills the filter menu in setSubjectData. Tapping an item opens the
 * course detail screen with the course id and type key.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.CourseListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.CourseListContract;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.presenter.CourseListPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.KeyBoardUtils;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

import java.util.List;
import java.util.Map;

/**
 * @aboutContent:  课程列表
 */
public class CourseListActivity extends BaseActivity<CourseListPresenter, CourseListEntity> implements CourseListContract.View {
    @BindView(R.id.course_list_filter_menu)
    CourseListFilterDropMenu filterMenu;
    @BindView(R.id.course_list_search)
    EditText searchCourse;

    /**
     * Page numbers start at 1. Every change of filter or search resets the page to 1, so the next
     * answer replaces the list rather than appending to it.
     */
    private int currentPage = 1;
    //专业
    private String subjectId = "";
    /**
     * The query fields stay empty until the matching filter is chosen, and they are passed to the
     * presenter as they stand.
     */
    private String sortType = "";
    private String courseType = "";
    private String courseYear = "";
    private String courseName = "";
    /**
     * Set on the first successful page-1 answer, so the year-filter visibility and the buy-count
     * display are applied only once.
     */
    private boolean loaded;

    private RecyclerView listView;
    private CourseListAdapter listAdapter;
    private SwipeRefreshLayout refreshLayout;


    @Override
    public CourseListPresenter getPresenter() {
        return new CourseListPresenter();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initView() {
        // Attached first because the listeners set up below call into the presenter.
        mPresenter.attachView(this, this);

        // On the search IME action, the trimmed text becomes courseName and page 1 is requested.
        // The keyboard closes on any editor action, and returning false leaves the event to
        // default handling.
        searchCourse.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                courseName = searchCourse.getText().toString().trim();
                currentPage = 1;
                getCourseList();
            }
            KeyBoardUtils.closeSoftInputKeyboard(context);
            return false;
        });

        // The list and its refresh layout belong to the filter drop menu, so they are taken from
        // the menu rather than bound here.
        listView = filterMenu.getListView();
        refreshLayout = filterMenu.getRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new CourseListAdapter();
        listView.setAdapter(listAdapter);

        // Pull-to-refresh clears the search box and courseName but keeps the menu filters.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            searchCourse.setText("");
            courseName = "";
            getCourseList();
        });
        // Load-more advances the page before requesting it. setCourseList steps the page back if
        // that request fails.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage += 1;
            getCourseList();
        }, listView);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseListEntity.EntityBean.ListBean courseInfo = listAdapter.getItem(position);
            // A null item is ignored, so no detail screen opens for it.
            if (courseInfo == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseInfo.getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, courseInfo.getCourseTypeKey());
            startActivity(CourseDetailV2Activity.class, bundle);
        });

        // Each callback stores its choice in the matching query field and reloads from page 1.
        filterMenu.setOnFilterListener(new CourseListFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeResult(String typeId) {
                subjectId = typeId;
                currentPage = 1;
                getCourseList();
            }

            @Override
            public void onSortResult(String sort) {
                sortType = sort;
                currentPage = 1;
                getCourseList();
            }

            @Override
            public void onFilterResult(String s, String typeId, String year) {
                courseType = typeId;
                courseYear = year;
                currentPage = 1;
                getCourseList();
            }
        });
    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick(R.id.course_list_back)
    public void onViewClicked(View view) {
        // While the filter menu is open, the back view only closes it; it leaves the screen only
        // when the menu is closed.
        if (filterMenu.isVisibility()) {
            filterMenu.closeMenu();
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        // A positive SUBJECT_ID extra preselects a subject, so 12 becomes "12". An absent extra,
        // read as 0, or a value of 0 or less leaves the subject empty.
        int subjectIdTemp = getIntent().getIntExtra("SUBJECT_ID", 0);
        subjectId = subjectIdTemp > 0 ? String.valueOf(subjectIdTemp) : "";
        getCourseList();
        //获取分类数据
        mPresenter.getSubjectData();
    }

    public void getCourseList() {
        // The refresh spinner is shown only for page 1; later pages go through the adapter's
        // load-more state.
        if (currentPage == 1) refreshLayout.setRefreshing(true);
        mPresenter.getCourseList(sortType, courseName, subjectId, courseYear, courseType, currentPage);
    }

    @Override
    public void setSubjectData(boolean success, String msg, Map<String, List<SubjectTypeEntity.EntityBean>> typeInfos) {
        if (success) {
            // On failure the menu keeps whatever data it already had.
            filterMenu.setData(typeInfos, false);
        }
    }

    @Override
    public void setCourseList(boolean success, String msg, List<CourseListEntity.EntityBean.ListBean> courseListBeans,
                              boolean hasResource, boolean hasBuyNum, boolean hideCourseYear) {
        // The spinner is stopped on both success and failure.
        refreshLayout.setRefreshing(false);
        if (success) {
            if (currentPage == 1) {
                listAdapter.setNewData(courseListBeans);
                if (!loaded) {
                    loaded = true;
                    filterMenu.setShowYear(!hideCourseYear);
                    listAdapter.showBuyNum(hasBuyNum);
                }
            } else {
                listAdapter.addData(courseListBeans);
            }

            // When hasResource is true, another load-more is allowed; when it is false, loading
            // ends.
            if (hasResource) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // A failed later page rolls currentPage back. For example, a failed page 3 returns it
            // to 2, so the next load-more asks for page 3 again. A failed page 1 stays at 1.
            if (currentPage > 1) currentPage -= 1;
            listAdapter.loadMoreFail();
        }

        // The empty view is set after every answer and its text is overwritten, so an empty list
        // shows the no-data message.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无数据");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the filter menu instead of being passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK && filterMenu.isVisibility()) {
            filterMenu.closeMenu();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
