/*
 * Shows a paged list of the user's Q&A records of one kind, chosen by the QUESTION_TYPE argument.
 * currentPage and hasNextPage are shared between the refresh delegate and getData. Refresh resets
 * to page 1, and load-more moves ahead only when the last response said another page exists. Page
 * 1 replaces the list and later pages are appended. Each getData call disposes the previous
 * request, so only one response is handled at a time, and unRegisterSomething disposes the last
 * one.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.MyQuestionEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.util.StringUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.TreeMap;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One tab of "my questions": the user's questions, answers, watched questions or comments, as the
 * QUESTION_TYPE argument (1..4) says. Pull to refresh, load more while the server has pages; a
 * row opens the question.
 */
public class MyQuestionFreeFragment extends BaseFragment {

    RecyclerView myQuestionRecyclerView;
    BGARefreshLayout myQuestionRefresh;

    /**
     * The kind stays 1 when no arguments or no QUESTION_TYPE are given.
     */
    private int questionType = 1;
    private int currentPage = 1;
    private boolean hasNextPage;
    private DataAdapter listAdapter;
    private Disposable request;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_question_free;
    }

    @Override
    protected int injectTarget() {
        return R.id.my_question_refresh;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            questionType = getArguments().getInt(Constant.QUESTION_TYPE, 1);
        }
        myQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new DataAdapter();
        myQuestionRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyQuestionEntity.EntityBean.ListBean bean = listAdapter.getItem(position);
            if (bean == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.QUESTIONID_KEY, bean.getId());
            startActivity(QuestionDetailActivity.class, bundle);
        });
        myQuestionRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        myQuestionRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A refresh always starts again from the first page.
                currentPage = 1;
                getData();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the layout there is nothing more to load. Returning true
                // means a request is running, and that request's callback ends the loading.
                if (hasNextPage) {
                    currentPage++;
                    getData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingView();
        getData();
    }

    @Override
    protected void doRetry() {
        showLoadingView();
        getData();
    }

    private void getData() {
        // localUserId comes from BaseFragment.
        String userId = String.valueOf(localUserId);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        ParameterUtils.putParams("queryType", String.valueOf(questionType));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Disposing the earlier request means a slow earlier page can't arrive after a newer one.
        if (request != null) request.dispose();
        request = RetrofitUtil.getDemoApi()
                .getMyQuestionList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                        userId, String.valueOf(currentPage), String.valueOf(questionType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // If the layout reference has been cleared, the result is dropped.
                    if (myQuestionRefresh == null) return;
                    // Both indicators are ended because the callback can't tell whether a refresh
                    // or a load-more started it.
                    myQuestionRefresh.endRefreshing();
                    myQuestionRefresh.endLoadingMore();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // This value gates the next load-more.
                        hasNextPage = entity.getEntity().isHasNextPage();
                        if (currentPage == 1) {
                            listAdapter.setNewData(entity.getEntity().getList());
                        } else if (entity.getEntity().getList() != null) {
                            listAdapter.addData(entity.getEntity().getList());
                        }
                        // The empty view shows only when nothing has been loaded at all, not when
                        // a later page comes back empty.
                        if (listAdapter.getData().isEmpty()) {
                            showEmptyView("暂无数据");
                        } else {
                            showContentView();
                        }
                    } else {
                        // A failed load-more steps the page back so the next attempt asks for the
                        // same page again. For example, if page 3 fails, currentPage returns to 2
                        // and the next load-more requests 3.
                        if (currentPage > 1) currentPage--;
                        showContentView();
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取我的问答列表异常:" + throwable.getMessage());
                    if (myQuestionRefresh == null) return;
                    myQuestionRefresh.endRefreshing();
                    myQuestionRefresh.endLoadingMore();
                    // A network error shows the retry view whether a refresh or a load-more
                    // failed. currentPage is not stepped back here, so doRetry requests
                    // currentPage as it stands.
                    showRetryView();
                });
    }

    @Override
    public void unRegisterSomething() {
        // Disposing stops the pending callback from touching views after teardown.
        if (request != null) request.dispose();
    }

    private static class DataAdapter extends BaseQuickAdapter<MyQuestionEntity.EntityBean.ListBean, BaseViewHolder> {

        DataAdapter() {
            super(R.layout.item_my_question);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyQuestionEntity.EntityBean.ListBean item) {
            helper.setText(R.id.item_my_question_title, StringUtils.delHTMLTag(item.getContext()));
            helper.setText(R.id.item_my_question_time, item.getCreateTime());
            // Rows with no qaType are labelled "免费解答".
            String typeName = item.getQaType() != null ? item.getQaType().getTypeName() : "免费解答";
            // For example, the label reads "免费解答 · 5人围观 · 20人浏览".
            helper.setText(R.id.item_my_question_review, typeName + " · " + item.getAttendNum() + "人围观 · " + item.getBrowseNum() + "人浏览");
        }
    }
}
