/*
 * Requests a registration code for a mobile number. It fills ParameterUtils' parameter map, signs
 * that map and calls AccountModel.sendMobileCode with the signature and the map's timestamp. The
 * outcome goes to the view as verCodeSend. Both the success and error paths first switch the view
 * from loading back to content.
 */
package com.talrivel.saas.v2.login.signup;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.v2.login.AccountModel;

import java.util.TreeMap;

public class SignUpPresenter extends BasePresenter<SignUpContract.View> implements SignUpContract.Presenter {

    private final AccountModel mModel = new AccountModel();


    @Override
    public void sendVerCode(final String mobile) {
        mView.showLoadingView();
        // Resetting before putParams keeps values from an earlier request out of the map that
        // getSign covers.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("status", Constant.SENDREGISTERCODE);
        // The signature and the timestamp sent must both come from this one map, so the timestamp
        // is read back from it under Constant.TIME_STAMP rather than made anew.
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.sendMobileCode("YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap), (String) paramsMap.get(Constant.TIME_STAMP), mobile,
                Constant.SENDREGISTERCODE).subscribe(publicEntity -> {
            // The loading view is cleared before branching, so the screen leaves the loading state
            // whether the server accepts or rejects.
            mView.showContentView();
            if (publicEntity.isSuccess()) {
                mView.verCodeSend(true, publicEntity.getMessage(), mobile);
            } else {
                // A rejected request sends null for mobile; SignUpActivity only reads mobile in
                // its success branch.
                mView.verCodeSend(false, publicEntity.getMessage(), null);
            }
        }, throwable -> {
            // Network or parsing errors reach the view as failures carrying the exception's
            // message, which may be null, and are also logged.
            mView.showContentView();
            mView.verCodeSend(false, throwable.getMessage(), null);
            Log.e("demoError：", "获取验证码异常:" + throwable.getMessage());
        }));
    }
}
