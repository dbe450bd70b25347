/*
 * Shows one agent's subordinate promoters as a paged list with pull-to-refresh and load-more. The
 * agent id comes from the launching intent, and each request sends it with the current page number
 * to the presenter as strings. The presenter answers through showDataSuccess, showDataError or
 * applyResult. Page 1 replaces the adapter's data and later pages append to it. currentPage and
 * isLoadMore are shared between the refresh callbacks and these result methods, and together they
 * decide whether a further page may be requested.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.SubordinatePromoterAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SubordinatePromoterContract;
import com.talrivel.saas.entity.AgentUserListBean;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.presenter.SubordinatePromoterPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;

public class SubordinatePromoterActivity extends BaseActivity<SubordinatePromoterPresenter, BaseBean<AgentUserListBean>> implements SubordinatePromoterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.lower_promotion_member_num)
    TextView lowerPromotionMemberNum;
    @BindView(R.id.lower_promotion_member_recyclerView)
    RecyclerView lowerPromotionMemberRecyclerView;
    @BindView(R.id.lower_promotion_member_refresh)
    BGARefreshLayout lowerPromotionMemberRefresh;

    /**
     * One-based page number of the most recent request; it is reset to 1 on refresh, raised on
     * load-more and lowered again when a later page fails.
     */
    private int currentPage = 1;
    /**
     * When true, load-more requests are refused; applyResult sets it and a pull-to-refresh clears
     * it.
     */
    private boolean isLoadMore;
    /**
     * Set from the intent extra in initView; if the extra is absent it is -1, and that value is
     * still sent as "-1".
     */
    private int agentId;
   private ArrayList<AgentUserListBean.AgentUserBean> mSubordDatas;

    private SubordinatePromoterPresenter subordinatePromoterPresenter;
    private SubordinatePromoterAdapter subordinatePromoterAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.lower_promotion_member_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Asks again for the page that currentPage points at, without changing it.
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }


    @Override
    public SubordinatePromoterPresenter getPresenter() {
        // The presenter is assigned only here, so this must have run before initView, initData or
        // the refresh callbacks call it.
        subordinatePromoterPresenter = new SubordinatePromoterPresenter(this);
        return subordinatePromoterPresenter;
    }

    @Override
    protected void initView() {
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        subordinatePromoterPresenter.attachView(this, this);
        BGAMeiTuanRefreshViewHolder viewHolder = RefreshUtil.getRefreshHolder(true);
        lowerPromotionMemberRefresh.setRefreshViewHolder(viewHolder);
        lowerPromotionMemberRefresh.setDelegate(this);
        lowerPromotionMemberRecyclerView.setHasFixedSize(true);
        lowerPromotionMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if(mSubordDatas == null){
            mSubordDatas = new ArrayList<>();
        }
        // The adapter starts with the empty list created above; later results replace or extend
        // its data through setNewData and addData.
        subordinatePromoterAdapter = new SubordinatePromoterAdapter(R.layout.subord_item,mSubordDatas);
        lowerPromotionMemberRecyclerView.setAdapter(subordinatePromoterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public void applyResult() {
        // Stops further load-more until the next pull-to-refresh clears the flag, and ends both
        // spinners so neither is left running.
        isLoadMore = true;
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(BaseBean<AgentUserListBean> agentUserListBeanBaseBean) {
        // Shows the total from the response in brackets, for example "(12)".
        lowerPromotionMemberNum.setText("("+ agentUserListBeanBaseBean.getEntity().getTotalCount() +")");
        // Page 1 replaces the adapter's data so a refresh drops old rows; later pages append, for
        // example page 3 adds its rows after those of pages 1 and 2.
        if (currentPage == 1) {
            subordinatePromoterAdapter.setNewData(agentUserListBeanBaseBean.getEntity().getList());
        }else{
            subordinatePromoterAdapter.addData(agentUserListBeanBaseBean.getEntity().getList());
        }
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String info) {
        showShortToast(info);
        // Rolls back a failed load-more so the next attempt asks for the same page again: page 3
        // failing leaves currentPage at 2, and the next load-more requests 3. A failed first page
        // stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }


    @OnClick(R.id.lower_promotion_member_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Restarts paging from the first page, and clearing isLoadMore allows load-more again
        // after a refresh.
        currentPage = 1;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more is in progress, so it shows no
        // loading footer and no request is sent.
        if (isLoadMore) return false;
        // Raised before the request so the reply can be told apart from a refresh; showDataError
        // lowers it again on failure.
        currentPage++;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subordinate_promoter;
    }

    @Override
    public void setAdapter() {

    }
}
