/*
 * Shows the user's Q&A earnings in a paged list and lets them withdraw the amount that is
 * currently withdrawable. initData attaches the view to QaGainsPresenter, sets up the list and
 * pull-to-refresh, and requests page 1. The presenter answers through setQaGainsList,
 * showDataError or setQaGains. currentPage is shared by the refresh delegate and setQaGainsList,
 * and decides whether a response replaces the list or extends it. readyCashText is set from each
 * response and decides whether the withdraw button can be used.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.QaGainsListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.QaGainsContract;
import com.talrivel.saas.entity.QaGainsEntity;
import com.talrivel.saas.presenter.QaGainsPresenter;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.widget.QaGainsCashDialog;
import com.talrivel.saas.widget.QaGainsInfoDialog;

public class QaGainsActivity extends BaseActivity<QaGainsPresenter, QaGainsEntity> implements QaGainsContract.View {
    @BindView(R.id.gains_title_back)
    ImageView gainsTitleBack;
    @BindView(R.id.gains_list)
    RecyclerView gainsList;
    @BindView(R.id.all_gains)
    TextView allGains;
    @BindView(R.id.ready_cash)
    TextView readyCash;
    @BindView(R.id.cash_to_account)
    TextView cashToAccount;
    @BindView(R.id.gains_list_refresh)
    BGARefreshLayout gainsListRefresh;

    /**
     * The page last requested. A value of 1 means the next response replaces the list; any higher
     * value means the response is appended.
     */
    private int currentPage = 1;
    private QaGainsListAdapter qaGainsListAdapter;
    /**
     * Withdrawable amount from the latest response. Zero greys out the withdraw button and blocks
     * the dialog, and the field is reset to zero after a withdrawal succeeds.
     */
    private double readyCashText;

    @Override
    public QaGainsPresenter getPresenter() {
        return new QaGainsPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.gains_list_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Asks again for whatever page was last requested, rather than going back to page 1.
        mPresenter.getQaGainsList(currentPage);
    }

    @Override
    protected void initData() {
        // Must run before the first getQaGainsList call below, so the presenter has a view to
        // report to.
        mPresenter.attachView(this, this);

        showLoadingView();

        gainsList.setLayoutManager(new LinearLayoutManager(this));
        gainsList.setHasFixedSize(true);
        qaGainsListAdapter = new QaGainsListAdapter();
        gainsList.setAdapter(qaGainsListAdapter);

        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        gainsListRefresh.setRefreshViewHolder(refreshHolder);

        gainsListRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down always starts over: with currentPage back at 1, setQaGainsList calls
                // setNewData and the old rows are dropped.
                currentPage = 1;
                mPresenter.getQaGainsList(currentPage);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // When the presenter reports no further pages, the page number is left unchanged
                // and returning false tells the layout that no load is in progress.
                if (mPresenter.isLoadMore) {
                    currentPage++;
                    mPresenter.getQaGainsList(currentPage);
                    return true;
                }
                return false;
            }
        });
        mPresenter.getQaGainsList(currentPage);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(QaGainsEntity qaGainsEntity) {

    }

    @Override
    public void showDataError(String msg) {
        // Both the refresh and load-more indicators are stopped, because a failure can follow
        // either kind of request.
        showRetryView();
        gainsListRefresh.endRefreshing();
        gainsListRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        gainsListRefresh.endRefreshing();
        gainsListRefresh.endLoadingMore();
    }

    @Override
    public void setQaGainsList(QaGainsEntity.EntityBean entityBean) {
        showContentView();
        gainsListRefresh.endRefreshing();
        gainsListRefresh.endLoadingMore();
        allGains.setText(entityBean.getAllUserQaEarning());
        readyCashText = entityBean.getUserAbleQaEarning();
        readyCash.setText(String.format("可提取: ￥%s", entityBean.getUserAbleQaEarning()));
        // Example: after a pull-down currentPage is 1, so the list is replaced. One load-more
        // makes it 2, and the new rows are appended to the existing ones.
        if (currentPage == 1) {
            qaGainsListAdapter.setNewData(entityBean.getList());
        } else {
            qaGainsListAdapter.addData(entityBean.getList());
        }
        // Uses the same field the click handler checks, so the button's colour matches whether
        // tapping it opens the dialog.
        if (readyCashText == 0) {
            cashToAccount.setBackgroundResource(R.drawable.solid_fillet_gray);
        } else {
            cashToAccount.setBackgroundResource(R.drawable.solid_fillet_orange);
        }
    }

    @Override
    public void setQaGains(String msg) {
        showContentView();
        // After a successful withdrawal nothing more is withdrawable, so the button stays disabled
        // until the next list response sets a new amount.
        readyCashText = 0;
        ToastUtil.showShort(msg);
        cashToAccount.setBackgroundResource(R.drawable.solid_fillet_gray);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_gains;
    }

    @OnClick({R.id.gains_title_back, R.id.my_account, R.id.cash_to_account, R.id.gains_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gains_title_back:
                finish();
                break;
            case R.id.my_account:
                WebFunctionActivity.start(this, Address.H5URL + Address.ACCOUNT_URL, 1);
                break;
            case R.id.cash_to_account:
                // Example: an amount of 12.5 puts 12.5 into the dialog text. Confirming shows the
                // loading view and asks the presenter to withdraw, and the result arrives in
                // setQaGains.
                if (readyCashText != 0) {
                    QaGainsCashDialog dialog = new QaGainsCashDialog();
                    dialog.setCash(String.format("提取金额：%s", readyCashText));
                    dialog.setOnConfirmClickListener(() -> {
                        showLoadingView();
                        mPresenter.getQaGains();
                    });
                    dialog.show(getSupportFragmentManager(), "QaGainsCashDialog");
                } else {
                    ToastUtil.showShort("没有可提取的收益");
                }
                break;
            case R.id.gains_info:
                new QaGainsInfoDialog().show(getSupportFragmentManager(),"QaGainsInfoDialog");
                break;
        }
    }
}
