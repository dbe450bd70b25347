// Stands in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves. A plain
// billing stand-in for WeChat pay: no payment is ever made, and every payment is answered
// "cancelled by the user" (errCode -2). Only test code may replace the answer hook to get another
// answer; app code never sets it.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    /** The service's answer to one payment: a BaseResp.ErrCode value. */
    public interface PayAnswer {
        int pay(PayReq req);
    }

    /** The answer hook; by default every payment is cancelled. */
    public static PayAnswer payAnswer = req -> BaseResp.ErrCode.ERR_USER_CANCEL;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private final Handler mainHandler = new Handler(Looper.getMainLooper());

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req, IWXAPIEventHandler handler) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                final BaseResp resp = new BaseResp();
                resp.errCode = payAnswer.pay((PayReq) req);
                mainHandler.post(() -> handler.onResp(resp));
                return true;
            }
        };
    }
}
