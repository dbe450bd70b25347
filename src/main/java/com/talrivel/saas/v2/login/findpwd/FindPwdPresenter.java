/*
 * Requests a verification code for the find-password flow and passes the result to the view.
 * Parameters are built through ParameterUtils's static calls in a fixed order: reset, put mobile
 * and status, then read the map. The map's sign and timestamp go with the request.
 */
package com.talrivel.saas.v2.login.findpwd;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.v2.login.AccountModel;

import java.util.TreeMap;

public class FindPwdPresenter extends BasePresenter<FindPwdContract.View> implements FindPwdContract.Presenter{

    private final AccountModel mModel = new AccountModel();
    @Override
    public void sendVerCode(String mobile) {
        // The loading view is shown first, and both the success and error paths switch back to the
        // content view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile",mobile);
        ParameterUtils.putParams("status",Constant.SENDFINDPWDCODE);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(mModel.sendMobileCode("APP_ID_PLACEHOLDER",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                mobile,Constant.SENDFINDPWDCODE).subscribe(entity -> {
            mView.showContentView();
            if(entity.isSuccess()){
                mView.verCodeSend(true,entity.getMessage(),mobile);
            }else{
                // The mobile is passed only on success, where the view uses it to open the next
                // screen.
                mView.verCodeSend(false,entity.getMessage(),null);
            }
        }, throwable -> {
            mView.showContentView();
            // Network or parsing errors end here and are reported as a failed send with the error
            // text.
            mView.verCodeSend(false,throwable.getMessage(),null);
            Log.e("demoError","获取手机验证码异常:"+throwable.getMessage());
        }));
    }
}
