/*
 * Shows which settlement accounts are bound (type 2 for WeChat, type 1 for Alipay) and sends taps
 * either to SettlementAccountActivity or to WeChatBindingActivity. initView reads agentId from
 * preferences and attaches the view. initData and onRestart both run queryAgentUserAccount, so
 * returning from a child screen refreshes the state. showDataSuccess scans the returned map,
 * records the account text and id for each type, toggles the bind and change views, and enables
 * taps. showDataError disables taps, so the next tap re-queries instead of navigating.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.PreSettlementAccountContract;
import com.talrivel.saas.entity.CheckAgentAccountEntity;
import com.talrivel.saas.presenter.PreSettlementAccountPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

/**
 * @description:结算账户
 */
public class PreSettlementAccountActivity extends BaseActivity<PreSettlementAccountPresenter, CheckAgentAccountEntity> implements PreSettlementAccountContract.View {
    @BindView(R.id.settlement_binding_wechat)
    TextView settlementBindingWechat;
    @BindView(R.id.settlement_change_binding_wechat)
    TextView settlementChangeBindingWechat;
    @BindView(R.id.settlement_binding_alipay)
    TextView settlementBindingAlipay;
    @BindView(R.id.settlement_change_binding_alipay)
    TextView settlementChangeBindingAlipay;
    private PreSettlementAccountPresenter preSettlementAccountPresenter;
    /**
     * isClick is false until the first successful query and again after any error. The two
     * per-type flags are reset on every success.
     */
    private boolean isBindingWechat, isBindingAliPay, isBinding, isClick;
    private long agentId;//账号id
    private String weChatAccount, alipayAccount;
    /**
     * accountType is the type passed to the next bindingWeChatAlipay call, and onViewClicked sets
     * it right before that call. The two ids come from the last successful query.
     */
    private int accountType, wechatAccountId, alipayAccountId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.pre_settlement_stateView);
    }

    @Override
    public PreSettlementAccountPresenter getPresenter() {
        preSettlementAccountPresenter = new PreSettlementAccountPresenter(this);
        return preSettlementAccountPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_presettlement_account;
    }

    @Override
    protected void initView() {
        // Read once here and copied into every bundle this screen sends.
        agentId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
        preSettlementAccountPresenter.attachView(this, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-querying on restart picks up accounts bound or changed in the screens this one
        // opened.
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    @Override
    protected void initData() {
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(CheckAgentAccountEntity data) {
        // Clearing both flags before the scan keeps an account that the latest response no longer
        // contains from staying marked as bound.
        isClick = true;
        isBindingWechat = false;
        isBindingAliPay = false;
        if (data.getEntity() == null) {//未绑定
            isBinding = false;
            settlementBindingWechat.setVisibility(View.VISIBLE);
            settlementBindingAlipay.setVisibility(View.VISIBLE);
        } else {//已绑定
            isBinding = true;
            // Only types 1 and 2 are recorded, and other types are skipped. If two entries share a
            // type, the one iterated last wins. For example, a single type-1 entry leaves WeChat
            // showing its bind view and Alipay showing its change view.
            for (CheckAgentAccountEntity.EntityBean value : data.getEntity().values()) {
                if (value.getAccountType() == 2) {//微信账号
                    isBindingWechat = true;
                    weChatAccount = value.getAccount();
                    wechatAccountId = value.getId();
                } else if (value.getAccountType() == 1) {//支付宝
                    isBindingAliPay = true;
                    alipayAccount = value.getAccount();
                    alipayAccountId = value.getId();
                }
            }
            //微信
            if (isBinding && isBindingWechat) {
                settlementBindingWechat.setVisibility(View.GONE);
                settlementChangeBindingWechat.setVisibility(View.VISIBLE);
            } else {
                settlementBindingWechat.setVisibility(View.VISIBLE);
                settlementChangeBindingWechat.setVisibility(View.GONE);
            }
            //支付宝
            if (isBinding && isBindingAliPay) {
                settlementBindingAlipay.setVisibility(View.GONE);
                settlementChangeBindingAlipay.setVisibility(View.VISIBLE);
            } else {
                settlementBindingAlipay.setVisibility(View.VISIBLE);
                settlementChangeBindingAlipay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        isClick = false;
    }

    @Override
    public void applyResult() {

    }

    @OnClick({R.id.use_wechat_btn, R.id.use_alipay_btn, R.id.settlement_binding_wechat, R.id.settlement_account_back
            , R.id.settlement_change_binding_wechat, R.id.settlement_binding_alipay, R.id.settlement_change_binding_alipay})
    public void onViewClicked(View view) {
        // While isClick is false, every tap, including back, only shows the toast and re-queries.
        if (isClick){
            switch (view.getId()) {
                case R.id.settlement_account_back://返回
                    finish();
                    break;
                case R.id.settlement_binding_wechat://绑定微信
                case R.id.settlement_change_binding_wechat://修改绑定
                    // The bind and change views for one provider open the same binding screen;
                    // only the stored type differs.
                    accountType = 2;//绑定微信
                    bindingWeChatAlipay();
                    break;
                case R.id.settlement_binding_alipay://绑定支付宝
                case R.id.settlement_change_binding_alipay://修改绑定
                    accountType = 1;//绑定支付宝
                    bindingWeChatAlipay();
                    break;
                case R.id.use_wechat_btn://使用微信结算
                    // If an account of that type is bound, the tap goes straight to settlement
                    // with its stored account and id. Otherwise it falls through to the binding
                    // flow.
                    if (isBindingWechat) {//已绑定微信
                        startSettlement(weChatAccount, wechatAccountId, 2);
                    } else {
                        accountType = 2;
                        bindingWeChatAlipay();
                    }
                    break;
                case R.id.use_alipay_btn://使用支付宝
                    if (isBindingAliPay) {//已绑定支付宝
                        startSettlement(alipayAccount, alipayAccountId, 1);
                    } else {
                        accountType = 1;
                        bindingWeChatAlipay();
                    }
                    break;
            }
        }else {
            showShortToast("重新校验中,请稍后~~~");
            preSettlementAccountPresenter.queryAgentUserAccount();
        }

    }

    /**
     * @description 去结算
     */
    private void startSettlement(String count, int accountId, int accountType) {
        // The accountType parameter shadows the field, so this call leaves the field unchanged.
        Bundle bundle = new Bundle();
        bundle.putLong(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_ID, accountId);
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);
        bundle.putString(Constant.ACCOUNT_OTHER, count);
        startActivity(SettlementAccountActivity.class, bundle);
    }

    /**
     * @description 去绑定微信或者支付宝
     */
    private void bindingWeChatAlipay() {
        Bundle bundle = new Bundle();
        bundle.putLong(Constant.AGENTID, agentId);
        // Sends whatever accountType holds at the moment of the call, so callers must set it
        // first.
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);
        startActivity(WeChatBindingActivity.class, bundle);
    }
}
