package com.talrivel.saas.alipay.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string from the server through Alipay. The pay call blocks, so it runs on its own
 * thread; the listener hears on the main thread. Only resultStatus 9000 counts as paid.
 */
public class AliPayTools {

    private static final String STATUS_PAID = "9000";

    public interface OnRequestListener {
        void onAlipaySuccess(String extra);

        void onAlipayError(String extra);
    }

    public static void aliPay(Activity activity, String orderInfo, OnRequestListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result == null ? null : result.get("resultStatus");
            mainHandler.post(() -> {
                if (listener == null) {
                    return;
                }
                if (STATUS_PAID.equals(status)) {
                    listener.onAlipaySuccess(result.get("result"));
                } else {
                    // The memo says why (cancelled, failed, network); the status when it is empty.
                    String memo = result == null ? null : result.get("memo");
                    listener.onAlipayError(TextUtils.isEmpty(memo) ? String.valueOf(status) : memo);
                }
            });
        }, "alipay").start();
    }
}
