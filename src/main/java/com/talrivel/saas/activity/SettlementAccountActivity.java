/*
 * Loads the promoter's available income and, when the user confirms, asks the server to settle it
 * to the account type passed in. loadAvailable and confirm build a signed request the same way:
 * reset the shared ParameterUtils map, put the fields, sign the map and send its timestamp. Each
 * reply is handled on the main thread. confirm checks the amount that loadAvailable stored before
 * it sends anything. Every subscription sits in one CompositeDisposable that unRegisterSomething
 * clears.
 */
package com.talrivel.saas.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.util.ToastUtil;

import java.util.Locale;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 结算: settles the promoter's available income to a bound account. Extras: AGENTID (long, the
 * promoter's user id), ACCOUNT_ID (int), ACCOUNT_TYPE (int, 1 Alipay, 2 WeChat) and ACCOUNT_OTHER
 * (the account shown). The available amount comes from countAvailableIncome; confirming sends
 * confirmSettlement with the account type as settlementFrom and closes the page on success.
 */
public class SettlementAccountActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView amountView;
    private long agentId;
    private int accountType;
    private double available;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_account;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlement_account_content);
    }

    @Override
    protected void reloadActivity() {
        loadAvailable();
    }

    @Override
    protected void initView() {
        // A missing extra gives 0 here. A missing account type also gives 0, and the label then
        // shows 支付宝, as it does for every value except 2.
        agentId = getIntent().getLongExtra(Constant.AGENTID, 0);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, 0);
        String account = getIntent().getStringExtra(Constant.ACCOUNT_OTHER);
        ((TextView) findViewById(R.id.settlement_account_type)).setText(accountType == 2 ? "微信" : "支付宝");
        ((TextView) findViewById(R.id.settlement_account_name)).setText(account);
        amountView = findViewById(R.id.settlement_account_amount);
        findViewById(R.id.settlement_account_back).setOnClickListener(v -> finish());
        findViewById(R.id.settlement_account_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    protected void initData() {
        loadAvailable();
    }

    private void loadAvailable() {
        showLoadingView();
        String userId = String.valueOf(agentId);
        // The shared map is reset first so that fields from another request are neither sent nor
        // signed. The timestamp is read from the same map that was signed.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi()
                .countAvailableIncome("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    showContentView();
                    if (entity.isSuccess()) {
                        // A null entity counts as 0. For example, 12.5 is shown as "￥12.50".
                        available = entity.getEntity() == null ? 0 : entity.getEntity();
                        amountView.setText(String.format(Locale.CHINA, "￥%.2f", available));
                    } else {
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("demoError", "获取可结算收益异常：" + throwable.getMessage());
                    // A network failure shows the retry view, and reloadActivity calls
                    // loadAvailable again.
                    showRetryView();
                }));
    }

    private void confirm() {
        // available stays 0 until a load succeeds, so confirming earlier, or after a failed load,
        // only shows this toast.
        if (available <= 0) {
            ToastUtil.showShort("暂无可结算收益");
            return;
        }
        showLoadingView();
        String userId = String.valueOf(agentId);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The account type is put into the signed map as settlementFrom and is also passed to the
        // call itself.
        ParameterUtils.putParams("settlementFrom", String.valueOf(accountType));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi()
                .confirmSettlement("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, accountType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    showContentView();
                    // The server's message is shown in every case, and the page closes only on
                    // success.
                    ToastUtil.showShort(entity.getMessage());
                    if (entity.isSuccess()) {
                        finish();
                    }
                }, throwable -> {
                    Log.e("demoError", "结算异常：" + throwable.getMessage());
                    // On failure the content view comes back rather than the retry view, so the
                    // user can confirm again.
                    showContentView();
                    ToastUtil.showShort("结算失败，请稍后重试");
                }));
    }

    @Override
    public void unRegisterSomething() {
        // Clearing drops every pending request so that no reply reaches this page after it is
        // closed.
        disposables.clear();
    }
}
