/*
 * Shows a paged list of the user's classrooms in a two-column grid. getData asks the presenter for
 * currentPage, and the presenter answers through setMyClassroom, which replaces the list for page
 * 1 and appends for later pages. Pull-to-refresh resets currentPage to 1, and load-more increments
 * it. On failure currentPage rolls back to loadedPage, so the failed page is requested again on
 * the next attempt. A tapped item opens ClassroomDetailActivity with its id, name and small image
 * URL.
 */
package com.talrivel.saas.community.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.ClassroomDetailActivity;
import com.talrivel.saas.community.adapter.MyClassroomAdapter;
import com.talrivel.saas.community.contract.MyClassroomContract;
import com.talrivel.saas.community.entity.MyClassroomEntity;
import com.talrivel.saas.community.presenter.MyClassroomPresenter;
import com.talrivel.saas.util.DensityUtil;

import java.util.List;

public class MyClassroomFragment extends BaseFragment<MyClassroomPresenter, MyClassroomEntity> implements MyClassroomContract.View {
    @BindView(R.id.my_classroom_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.my_classroom_listview)
    RecyclerView listview;


    private MyClassroomAdapter listAdapter;
    /**
     * This is the page being requested, not the last page received. It is changed before getData,
     * and setMyClassroom reads it to decide between replacing and appending.
     */
    private int currentPage = 1;
    /**
     * Last page that loaded successfully; 0 until the first page arrives.
     */
    private int loadedPage = 0;

    @Override
    public MyClassroomPresenter getPresenter() {
        return new MyClassroomPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_classroom;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }


    @Override
    protected void initView() {
        mPresenter.attachView(this, requireActivity());

        refreshLayout.setColorSchemeResources(R.color.main_color);
        listAdapter = new MyClassroomAdapter();
        listview.setLayoutManager(new GridLayoutManager(requireActivity(),2));
        listview.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyClassroomEntity.EntityBean.ListBean item = (MyClassroomEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            // If the item has no image map, the detail screen gets an empty image URL.
            String imgUrl = "";
            if (item.getImageMap() != null){
                imgUrl = item.getImageMap().getMobileUrlMap().getSmall();
            }
            ClassroomDetailActivity.start(requireActivity(), item.getId(), 0, item.getName(), imgUrl);
        });


        // Example: after page 2 has loaded, load-more sets currentPage to 3. If that request
        // fails, setMyClassroom restores currentPage to loadedPage, which is 2, so the next
        // load-more asks for 3 again.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listview);

        // Going back to page 1 makes the response replace the adapter data instead of adding to
        // it.
        refreshLayout.setOnRefreshListener(() ->{
            currentPage = 1;
            getData();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void setMyClassroom(boolean success, String msg, List<MyClassroomEntity.EntityBean.ListBean> datas, boolean haveMore) {
        // The refresh spinner is stopped on both success and failure.
        refreshLayout.setRefreshing(false);
        if (success){
            loadedPage = currentPage;
            if (currentPage == 1){
                listAdapter.setNewData(datas);
            }else {
                listAdapter.addData(datas);
            }
            if (haveMore){
                listAdapter.loadMoreComplete();
            }else {
                listAdapter.loadMoreEnd();
            }
        }else {
            // If the very first load fails, loadedPage is 0, so currentPage becomes 0. The next
            // load-more raises it to 1, and that request is handled as a fresh first page with the
            // spinner and setNewData.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        // The empty view, its padding and its text are set again after every response, whether it
        // succeeded or failed.
        listAdapter.setEmptyView(R.layout.download_empty_layout,listview);
        listAdapter.getEmptyView().setPadding(DensityUtil.dip2px(requireActivity(), 20), 0, 0, 0);
        TextView emptyTv = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyTv.setText("暂无我的班级");
    }

    private void getData(){
        // Only the first page shows the pull-to-refresh spinner. Later pages are requested without
        // it.
        if (currentPage == 1){
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getMyClassroom(currentPage);
    }

    @Override
    protected void doRetry() {

    }
}
