/*
 * Shows a paged list of questions inside a filter drop-down menu, with a button for asking a new
 * question. Refreshing, filter changes, type switches and a QuestionRefreshEvent all reset
 * currentPage to 1, while load-more adds one. Each of these paths calls getData, which asks
 * QuestionPresenter for that page with the current sort, type and search values. Results arrive in
 * setQuestion, which replaces or appends items and sets the adapter's load-more state. Both
 * getData and setQuestion use the views and adapter created in initView, so initView must run
 * first.
 */
package com.talrivel.saas.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.community.adapter.QuestionAdapter;
import com.talrivel.saas.community.contract.QuestionContract;
import com.talrivel.saas.community.dialog.QuestionDialog;
import com.talrivel.saas.community.entity.QuestionEntity;
import com.talrivel.saas.community.entity.QuestionRefreshEvent;
import com.talrivel.saas.community.presenter.QuestionPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionFragment extends BaseFragment<QuestionPresenter, QuestionEntity> implements QuestionContract.View {
    @BindView(R.id.question_list_menu)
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
    private QuestionAdapter listAdapter;
    @BindView(R.id.question_add)
    ImageView questionAdd;

    @Override
    public QuestionPresenter getPresenter() {
        return new QuestionPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_question;
    }

    @Override
    protected int injectTarget() {
        return 0;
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
        typeData.add(new CommunityFilterDropMenu.TypeData("热门", "hot", false));
        filterDropMenu.setTabData(typeData);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new QuestionAdapter();
        listView.setAdapter(listAdapter);
        // Load-more moves to the next page before fetching; if that request fails, setQuestion
        // rolls currentPage back to loadedPage.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage += 1;
            getData();
        }, listView);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            QuestionEntity.EntityBean.ListBean bean = (QuestionEntity.EntityBean.ListBean) adapter.getItem(position);
            // A null item ends the click without opening anything.
            if (bean == null) return;
            Bundle bundle = new Bundle();
            // The detail screen receives only the question's integer ID.
            bundle.putInt(Constant.QUESTIONID_KEY, bean.getId());
            startActivity(QuestionDetailActivity.class, bundle);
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
        questionAdd.setOnClickListener(view -> {
            // A stored user ID of zero or less counts as signed out, so the tap opens the login
            // screen instead of the dialog.
            if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) <= 0) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            QuestionDialog dialog = new QuestionDialog();
            dialog.show(getChildFragmentManager(), "QuestionDialog");
            // When the dialog reports a choice, its flag is passed to PublishQuestionActivity
            // under the "FREE" key.
            dialog.setOnQuestionListener((isFree) -> {
                Bundle bundle = new Bundle();
                bundle.putBoolean("FREE", isFree);
                startActivity(PublishQuestionActivity.class, bundle);
            });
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
    public void setQuestion(boolean success, String msg, List<QuestionEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        // Stops the spinner whether or not the request succeeded, including for load-more pages
        // where getData never started it.
        refreshLayout.setRefreshing(false);
        if (success) {
            // Example: pages 1 and 2 have loaded, so loadedPage is 2; if page 3 then fails,
            // currentPage goes back to 2 and the next load-more asks for page 3 again.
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
            // A failure here only switches the adapter to its failed load-more state; no logout
            // check is made.
            listAdapter.loadMoreFail();
        }
        // The empty view is set again after every response, so its text is applied each time.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        TextView tv = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        tv.setText("暂无热门问答");
    }

    @Override
    protected void doRetry() {

    }

    private void getData() {
        // Only page-1 requests show the pull-to-refresh spinner.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getQuestion(sortType, hotType, searchStr, currentPage);
    }

    /**
     * Runs on the main thread because getData touches the refresh layout; each event reloads the
     * list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefresh(QuestionRefreshEvent event) {
        currentPage = 1;
        getData();
    }
}
