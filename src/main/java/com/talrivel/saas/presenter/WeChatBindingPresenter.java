package com.talrivel.saas.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.WeChatBindingContract;

/**
 * 绑定结算账户P层。DemoApi has no request that saves an agent's settlement account (the only
 * api/agent/account call, sendBindingMsg, sends an SMS), so nothing is sent and the view is told
 * binding is unavailable.
 */
public class WeChatBindingPresenter extends BasePresenter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {

    public WeChatBindingPresenter(Context context) {
    }

    @Override
    public void saveOrUpdateAccount(String mobile, String accountType, String account) {
        mView.showDataError("暂不支持绑定结算账户");
    }
}
