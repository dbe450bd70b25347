/*
 * Shows a paged list of teachers with pull-to-refresh and load-more, fetching pages through a
 * TeacherListPresenter. Refresh resets currentPage to 1 and load-more increments it, and getData
 * sends that page to the presenter. The reply arrives in setExpertList, which replaces the list
 * for page 1, appends for later pages, and rolls currentPage back on failure. Tapping a row opens
 * the teacher's detail, while a row's child view opens either the detail or the question form
 * depending on the item's isQuestion flag.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.adapter.TeacherListAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.contract.TeacherListContract;
import com.talrivel.saas.entity.TeacherListEntity;
import com.talrivel.saas.presenter.TeacherListPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;

import java.util.List;

public class TeacherListFragment extends BaseFragment<TeacherListPresenter, TeacherListEntity> implements TeacherListContract.View {

    @BindView(R.id.teacher_listview)
    RecyclerView listview;
    @BindView(R.id.teacher_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private TeacherListAdapter listAdapter;
    private int currentPage = 1;
    // The last page that loaded, so a failed request can fall back to it.
    private int loadedPage;

    @Override
    public TeacherListPresenter getPresenter() {
        return new TeacherListPresenter();
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_teacher_list;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initView() {
        // Attaches this fragment as the view the presenter reports back to through setExpertList.
        mPresenter.attachView(this,requireActivity());
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listview.setLayoutManager(new LinearLayoutManager(requireContext()));
        listAdapter = new TeacherListAdapter();
        listview.setAdapter(listAdapter);

        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });

        // currentPage is bumped before the request is sent; if that request fails, setExpertList
        // restores it.
        listAdapter.setOnLoadMoreListener(()->{
            currentPage++;
            getData();
        },listview);

        listAdapter.setOnItemClickListener((adapter, view, i) -> {
            TeacherListEntity.EntityBean.ListBean item = (TeacherListEntity.EntityBean.ListBean) adapter.getItem(i);
            if(item == null){
                return;
            }
            moveToDetail(item);
        });

        listAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            TeacherListEntity.EntityBean.ListBean item = (TeacherListEntity.EntityBean.ListBean) adapter.getItem(i);
            if(item == null){
                return;
            }
            // An isQuestion of 0 opens the detail screen; any other value opens the question form
            // for this teacher.
            if(item.getIsQuestion() == 0){
                moveToDetail(item);
            }else{
                // A stored user id of 0 or less counts as signed out and sends the user to login
                // instead of the form.
                if(PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY, Constant.USERDEFAULTID)<=0){
                    startActivity(LoginActivity.class,bundleHere);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.TEACHERID_KEY,item.getId());
                startActivity(PublishQuestionActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void setExpertList(boolean isNet, String msg, List<TeacherListEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        refreshLayout.setRefreshing(false);
        // For example, after pages 1 and 2 load, a failed request for page 3 rolls currentPage
        // back to 2; with no page loaded yet it falls to 0, so the next load-more asks for page 1.
        if(isNet){
            loadedPage = currentPage;
            if(currentPage == 1){
                listAdapter.setNewData(list);
            }else{
                listAdapter.addData(list);
            }
            // loadMoreComplete keeps load-more enabled for the next page, while loadMoreEnd marks
            // the list as finished.
            if(hasNextPage){
                listAdapter.loadMoreComplete();
            }else{
                listAdapter.loadMoreEnd();
            }
        }else{
            // This falls back to the last page that loaded, so the next load-more asks for the
            // page after the ones shown.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        // The empty view and its placeholder text are set on every reply, success or failure.
        listAdapter.setEmptyView(R.layout.download_empty_layout,listview);
        TextView textView = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        textView.setText("暂无讲师");
    }

    private void moveToDetail(TeacherListEntity.EntityBean.ListBean item){
        Bundle bundle = new Bundle();
        // The detail screen receives the whole item plus its id and isQuestion flag as separate
        // extras.
        bundle.putSerializable("teacherBean",item);//老师
        bundle.putInt(Constant.TEACHERID_KEY,item.getId());
        bundle.putInt(Constant.IS_QUESTION,item.getIsQuestion());
        startActivity(TeacherDetailActivity.class,bundle);
    }

    private void getData(){
        // Only a first-page request shows the refresh spinner; load-more requests leave it off.
        if(currentPage == 1){
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getExpertList(currentPage);
    }
}
