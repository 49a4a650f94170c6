// Stand-in for the Alipay client SDK's com.alipay.sdk.app.PayTask (alipaysdk-android, not served by
// Maven Central). Billing stand-in: no Alipay app or cashier exists here, so every order comes back
// unpaid, as a cancelled payment (resultStatus 6001, never 9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Hands the signed order string to the cashier and returns its outcome (resultStatus, result, memo). */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
