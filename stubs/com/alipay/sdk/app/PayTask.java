// Stands in for the Alipay client SDK's pay entry point (com.alipay.sdk.app.PayTask, payV2 API),
// which no registry serves. A plain billing stand-in: no payment is ever made, and every order is
// answered "cancelled by the user" (resultStatus 6001). Only test code may replace the answer hook
// to get another answer; app code never sets it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The service's answer to one order: resultStatus, result and memo, as payV2 returns them. */
    public interface Answer {
        Map<String, String> pay(String orderInfo);
    }

    /** The answer hook; by default every order is cancelled. */
    public static Answer answer = orderInfo -> {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    };

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call; call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return answer.pay(orderInfo);
    }
}
