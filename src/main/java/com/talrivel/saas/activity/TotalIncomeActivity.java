/*
 * Shows the logged-in promoter's available income and a paged list of income records, each fetched
 * by a signed request built through ParameterUtils. reloadActivity loads both from page one,
 * initData calls it at start, and onRestart refreshes only the amount. The adapter's load-more
 * callback advances currentPage, loadIncomeList uses the page number to choose between replacing
 * and appending rows, and pageFailed steps the page back after a failed later page. Every request
 * is added to one CompositeDisposable, which unRegisterSomething clears.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.util.ToastUtil;

import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的收益: the promoter's available income (countAvailableIncome) above the paged income records
 * (queryIncomeInfoList). "Settle" opens the settlement accounts. No extras; the promoter is the
 * logged-in user.
 */
public class TotalIncomeActivity extends BaseActivity {

    /**
     * Holds every request subscription of this screen so unRegisterSomething can cancel all of
     * them in one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView availableView;
    private IncomeAdapter adapter;
    /**
     * One-based page of the income list last requested; load-more raises it before fetching and
     * pageFailed lowers it again, so a retried load asks for the same page.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_income;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.total_income_content);
    }

    @Override
    protected void reloadActivity() {
        // The page is reset to 1 before loading, so loadIncomeList replaces the rows and shows the
        // loading view instead of appending.
        loadAvailable();
        currentPage = 1;
        loadIncomeList();
    }

    @Override
    protected void initView() {
        availableView = findViewById(R.id.total_income_available);
        findViewById(R.id.total_income_back).setOnClickListener(v -> finish());
        findViewById(R.id.total_income_settle).setOnClickListener(v -> startActivity(PreSettlementAccountActivity.class));
        RecyclerView recyclerView = findViewById(R.id.total_income_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IncomeAdapter();
        // The page is advanced first because loadIncomeList reads currentPage to choose the page
        // it fetches.
        adapter.setOnLoadMoreListener(() -> {
            currentPage++;
            loadIncomeList();
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        reloadActivity();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A settlement made meanwhile changes the available amount.
        loadAvailable();
    }

    private void loadAvailable() {
        String userId = String.valueOf(localUserId);
        // ParameterUtils keeps one shared parameter set, so it is reset before each request; the
        // signature and the timestamp are then both taken from the same map, matching the
        // parameters just put.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi()
                .countAvailableIncome("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // A missing amount is shown as 0.00; an amount of 12.5 is shown as
                        // "12.50".
                        double available = entity.getEntity() == null ? 0 : entity.getEntity();
                        availableView.setText(String.format(Locale.CHINA, "%.2f", available));
                    } else {
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, throwable -> Log.e("demoError", "获取可结算收益异常：" + throwable.getMessage())));
    }

    private void loadIncomeList() {
        // Only the first page swaps the screen to the loading view; later pages rely on the
        // adapter's load-more footer.
        if (currentPage == 1) {
            showLoadingView();
        }
        String userId = String.valueOf(localUserId);
        String page = String.valueOf(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentUserId", userId);
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi()
                .queryIncomeInfoList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        pageFailed(entity.getMessage());
                        return;
                    }
                    // A missing entity counts as no rows and a total of 0, which ends paging
                    // below.
                    List<InComeListBean.InComeBean> list = entity.getEntity() == null ? null : entity.getEntity().getList();
                    int total = entity.getEntity() == null ? 0 : entity.getEntity().getTotalCount();
                    if (currentPage == 1) {
                        adapter.setNewData(list);
                        // The adapter's data is checked after setNewData, so both a null and an
                        // empty first page lead to the empty view, and the return skips the
                        // load-more state.
                        if (adapter.getData().isEmpty()) {
                            showEmptyView("暂无收益记录");
                            return;
                        }
                        showContentView();
                    } else if (list != null) {
                        adapter.addData(list);
                    }
                    // Paging ends when a page comes back empty or the rows held reach totalCount:
                    // with a total of 25 and pages of 10 rows, after page 3 the adapter holds 25
                    // rows, so loadMoreEnd is called.
                    if (list == null || list.isEmpty() || adapter.getData().size() >= total) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }, throwable -> {
                    Log.e("demoError", "获取收益明细异常：" + throwable.getMessage());
                    // A failed first page offers the retry view; a failed later page is rolled
                    // back by pageFailed without a toast, the error being only logged.
                    if (currentPage == 1) {
                        showRetryView();
                    } else {
                        pageFailed(null);
                    }
                }));
    }

    /**
     * On a later page it steps currentPage back and marks the load as failed, so the footer's
     * retry fetches the same page; on the first page it only shows the content view.
     */
    private void pageFailed(String message) {
        if (currentPage > 1) {
            currentPage--;
            adapter.loadMoreFail();
        } else {
            showContentView();
        }
        if (message != null) {
            ToastUtil.showShort(message);
        }
    }

    @Override
    public void unRegisterSomething() {
        // clear cancels the requests still running while leaving the container usable.
        disposables.clear();
    }

    /**
     * Binds one income record: shop name, creation time and the income with a plus sign and two
     * decimals, so 3.5 shows "+3.50".
     */
    private static class IncomeAdapter extends BaseQuickAdapter<InComeListBean.InComeBean, BaseViewHolder> {

        IncomeAdapter() {
            super(R.layout.item_total_income);
        }

        @Override
        protected void convert(BaseViewHolder helper, InComeListBean.InComeBean item) {
            helper.setText(R.id.item_total_income_name, item.getShopName())
                    .setText(R.id.item_total_income_time, item.getCreateTime())
                    .setText(R.id.item_total_income_amount, String.format(Locale.CHINA, "+%.2f", item.getIncome()));
        }
    }
}
