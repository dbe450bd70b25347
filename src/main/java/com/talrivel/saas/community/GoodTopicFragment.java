/*
 * Shows a paged list of topics inside a filter drop-down menu, which owns the refresh layout and
 * the list. Refreshing, filtering or switching type resets currentPage to 1, and scrolling to the
 * end adds one. Each of these calls getData, which asks TopicPresenter for that page with the
 * current sort, type and search values. Results arrive in setTopic, which replaces the list for
 * page 1 and appends later pages. getData and setTopic use the views and adapter set up in
 * initView, so initView must run before the first load.
 */
package com.talrivel.saas.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.TopicDetailsActivity;
import com.talrivel.saas.community.adapter.GoodTopicAdapter;
import com.talrivel.saas.community.contract.TopicContract;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.community.presenter.TopicPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

import java.util.ArrayList;
import java.util.List;

public class GoodTopicFragment extends BaseFragment<TopicPresenter, TopicEntity> implements TopicContract.View {
    @BindView(R.id.good_topic_list_menu)
    CommunityFilterDropMenu filterDropMenu;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    /**
     * The page that the next or pending request asks for; each fresh query starts it again at 1.
     */
    private int currentPage = 1;
    // The last page that loaded, so a failed request can fall back to it.
    private int loadedPage;
    private String sortType = "desc";
    private String hotType = "";
    private String searchStr = "";
    private GoodTopicAdapter listAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_good_topic;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public TopicPresenter getPresenter() {
        return new TopicPresenter();
    }

    @Override
    protected void initView() {
        // The refresh layout and the list belong to the filter menu, so they are fetched from it
        // rather than bound.
        refreshLayout = filterDropMenu.getRefreshLayout();
        listView = filterDropMenu.getListView();
        refreshLayout.setColorSchemeResources(R.color.main_color);
        List<CommunityFilterDropMenu.TypeData> typeData = new ArrayList<>();
        typeData.add(new CommunityFilterDropMenu.TypeData("全部", "", true));
        typeData.add(new CommunityFilterDropMenu.TypeData("最新发布", "topic_image_news", false));
        typeData.add(new CommunityFilterDropMenu.TypeData("浏览热度", "topic_image_hot", false));
        filterDropMenu.setTabData(typeData);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new GoodTopicAdapter();
        listView.setAdapter(listAdapter);
        // Load-more moves to the next page before fetching; if that request fails, setTopic rolls
        // currentPage back to loadedPage.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage += 1;
            getData();
        }, listView);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicEntity.EntityBean.ListBean bean = (TopicEntity.EntityBean.ListBean) adapter.getItem(position);
            // A null item ends the click without opening anything.
            if (bean == null) return;
            Bundle bundle = new Bundle();
            bundle.putString(Constant.CLASS_ID_KEY, bean.getClassesId());
            bundle.putString(Constant.TOPIC_ID, bean.getId());
            startActivity(TopicDetailsActivity.class, bundle);
        });
        // Any type or filter change restarts at page 1, so the new results replace the list
        // instead of being appended to it.
        filterDropMenu.setOnFilterListener(new CommunityFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeSwitch(String type) {
                hotType = type;
                currentPage = 1;
                getData();
            }

            @Override
            public void onFilterResult(String sortName, String className) {
                sortType = sortName;
                searchStr = className;
                currentPage = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is attached before the first getData call, which depends on it.
        mPresenter.attachView(this, requireActivity());
        currentPage = 1;
        getData();
    }

    @Override
    public void setTopic(boolean success, String msg, List<TopicEntity.EntityBean.ListBean> list, boolean hasNextPage, boolean needLogout) {
        // Stops the spinner whether or not the request succeeded, including for load-more pages
        // where getData never started it.
        refreshLayout.setRefreshing(false);
        if (success) {
            // Example: load-more from page 2 to page 3 succeeds, so loadedPage becomes 3; if page
            // 4 then fails, currentPage goes back to 3.
            loadedPage = currentPage;
            if (currentPage == 1) {
                listAdapter.setNewData(list);
            } else {
                listAdapter.addData(list);
            }
            // hasNextPage decides whether the adapter keeps offering load-more or shows its end
            // state.
            if (hasNextPage) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Falls back to the last page that loaded, so the next load-more asks for the page
            // after the ones shown.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
            if (needLogout) ((MainActivity) requireActivity()).showLogoutDialog();
        }
        // The empty view is set again after every response, so its text is applied each time.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        TextView tv = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        tv.setText("暂无精彩图说");
    }

    @Override
    protected void doRetry() {

    }

    private void getData() {
        // Only page-1 requests show the pull-to-refresh spinner.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getTopic(sortType, hotType, searchStr, "TOPICIMAGE", currentPage);
    }
}
