/*
 * Shows a paged list of live courses that can be filtered by subject and sorted, with
 * pull-to-refresh and load-more. Three fields are shared by the refresh, load-more and filter
 * callbacks: `currentPage`, `subjectId` and `sortType`. Each callback changes them and then calls
 * `getLiveList`, which passes them to the presenter. The presenter reports back through
 * `setLiveList`, which replaces or appends rows depending on `currentPage`. Subject options arrive
 * separately through `setSubjectData` and fill the drop-down filter menu. `initView` must have run
 * before `initData`, because `getLiveList` uses the views that `initView` assigns.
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
import com.talrivel.saas.adapter.ClassroomLiveListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.ClassroomLiveListContract;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.presenter.ClassroomLiveListPresenter;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

import java.util.List;
import java.util.Map;

@SuppressWarnings("ConstantConditions")
public class ClassroomLiveListActivity extends BaseActivity<ClassroomLiveListPresenter, LiveCourseListEntity> implements ClassroomLiveListContract.View {

    @BindView(R.id.list_filter_menu)
    CourseListFilterDropMenu listFilterMenu;
    /**
     * The list and its refresh layout are taken from the filter menu widget, not bound from the
     * layout.
     */
    private RecyclerView listview;
    private SwipeRefreshLayout refreshLayout;
    private ClassroomLiveListAdapter listAdapter;
    /**
     * Sent unchanged with every request until a filter callback replaces it.
     */
    private String subjectId = "";
    private String sortType = "";
    /**
     * One-based. Page 1 replaces the adapter's rows and any higher page appends to them.
     */
    private int currentPage = 1;

    @Override
    public ClassroomLiveListPresenter getPresenter() {
        return new ClassroomLiveListPresenter();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        // The presenter must be attached before `initData` issues the first requests.
        mPresenter.attachView(this,this);

        listview = listFilterMenu.getListView();
        refreshLayout = listFilterMenu.getRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.main_color);
        refreshLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.col_EDF0F3));

        listview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ClassroomLiveListAdapter();
        listview.setAdapter(listAdapter);

        // Load-more advances the page before fetching. If the fetch fails, `setLiveList` steps it
        // back.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getLiveList();
        }, listview);

        refreshLayout.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the response replace the whole list instead of appending
            // to it.
            currentPage = 1;
            getLiveList();
        });

        listFilterMenu.setOnFilterListener(new CourseListFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeResult(String type) {
                subjectId = type;
                currentPage = 1;
                getLiveList();
            }

            @Override
            public void onSortResult(String sort) {
                sortType = sort;
                currentPage = 1;
                getLiveList();
            }

            @Override
            public void onFilterResult(String restrict, String minPrice, String maxPrice) {
            }
        });

        listAdapter.setOnItemClickListener((adapter, view, position) ->{
            // Rows that return no item are ignored. Otherwise only the course id is passed to the
            // detail screen, under the key "courseId".
            LiveCourseListEntity.EntityBean.ListBean item = (LiveCourseListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item!=null){
                int courseId = item.getId();
                Bundle bundle = new Bundle();
                bundle.putInt("courseId", courseId);
                startActivity(ClassroomLiveDetailV2Activity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getSubjectData();
        getLiveList();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setSubjectData(boolean success, String message, Map<String, List<SubjectTypeEntity.EntityBean>> map) {
        if (success) {
            listFilterMenu.setData(map, true);
        }
    }

    private void getLiveList() {
        // The pull-to-refresh spinner is shown only for first-page loads. Later pages rely on the
        // adapter's load-more footer.
        if (currentPage==1){
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getLiveList(subjectId, sortType, currentPage);
    }

    @Override
    public void setLiveList(boolean success, String message, List<LiveCourseListEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        // Example: if a request for page 3 fails, `currentPage` drops back to 2, so the next
        // load-more asks for page 3 again. A failed page 1 leaves it at 1.
        refreshLayout.setRefreshing(false);
        if (success){
            if (currentPage==1){
                listAdapter.setNewData(list);
            }else {
                listAdapter.addData(list);
            }
            // When there is no next page, `loadMoreEnd` stops further load-more triggers until a
            // first-page reload.
            if (hasNextPage){
                listAdapter.loadMoreComplete();
            }else {
                listAdapter.loadMoreEnd();
            }
        }else {
            if (currentPage > 1) {
                currentPage--;
            }
            listAdapter.loadMoreFail();
        }

        // The empty view is reinstalled and relabelled after every response, successful or not.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        TextView emptyText = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyText.setText("暂无数据");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_live_list;
    }


    @OnClick(R.id.live_classroom_back)
    public void onViewClicked() {
        // The back arrow closes an open filter menu first and leaves the screen only when the menu
        // is already closed.
        if (listFilterMenu.isVisibility()) {
            listFilterMenu.closeMenu();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Super is skipped while the menu is open, so the hardware back key only closes the menu
        // instead of finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && listFilterMenu.isVisibility()) {
            listFilterMenu.closeMenu();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
