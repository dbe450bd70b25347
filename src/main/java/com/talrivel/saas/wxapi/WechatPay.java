package com.talrivel.saas.wxapi;

import android.content.Context;
import android.os.Message;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays a prepay order through WeChat. init() binds the app id from the server's reply, doPay()
 * sends the server's signed parameters, and the answer comes back to the callback on the main
 * thread. A paid answer is also posted over EventBus as a Message with what 0x79, which the order
 * screens subscribe to.
 */
public class WechatPay {

    /** Message.what of the paid event. */
    public static final int MSG_PAID = 0x79;

    /** onWechatPayError code when the request could not be sent to WeChat. */
    public static final int ERROR_SEND = 1;

    private static WechatPay instance;

    private final IWXAPI api;

    private final String appId;

    private WXPayResultCallBack callback;

    public interface WXPayResultCallBack {
        void onWechatPaySuccess();

        /** code is WeChat's error code, or ERROR_SEND. */
        void onWechatPayError(int code);

        void onWechatPayCancel();
    }

    private WechatPay(Context context, String appId) {
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    /** Builds the instance again when the app id differs from the last one. */
    public static synchronized void init(Context context, String appId) {
        if (instance == null || !String.valueOf(appId).equals(String.valueOf(instance.appId))) {
            instance = new WechatPay(context.getApplicationContext(), appId);
        }
    }

    public static synchronized WechatPay getInstance() {
        return instance;
    }

    /**
     * payInfo holds the server's keys appid, partnerid, prepayid, package, noncestr, timestamp and
     * sign.
     */
    public void doPay(Map<String, String> payInfo, WXPayResultCallBack callback) {
        this.callback = callback;
        PayReq req = new PayReq();
        req.appId = payInfo.get("appid");
        req.partnerId = payInfo.get("partnerid");
        req.prepayId = payInfo.get("prepayid");
        req.packageValue = payInfo.get("package");
        req.nonceStr = payInfo.get("noncestr");
        req.timeStamp = payInfo.get("timestamp");
        req.sign = payInfo.get("sign");
        if (!api.sendReq(req, this::onResp)) {
            finish();
            if (callback != null) {
                callback.onWechatPayError(ERROR_SEND);
            }
        }
    }

    private void onResp(BaseResp resp) {
        WXPayResultCallBack cb = finish();
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Message msg = new Message();
            msg.what = MSG_PAID;
            EventBus.getDefault().post(msg);
            if (cb != null) {
                cb.onWechatPaySuccess();
            }
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            if (cb != null) {
                cb.onWechatPayCancel();
            }
        } else if (cb != null) {
            cb.onWechatPayError(resp.errCode);
        }
    }

    /** Lets go of the callback (an Activity) once the payment is answered. */
    private WXPayResultCallBack finish() {
        WXPayResultCallBack cb = callback;
        callback = null;
        return cb;
    }
}
