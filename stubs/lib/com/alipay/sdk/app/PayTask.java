/*
 * Stand-in for the Alipay SDK's PayTask (not served here), our own small replacement: a plain
 * stand-in for the payment service. It answers as a phone without Alipay and without a network
 * path to Alipay does: the order is not paid (resultStatus 6001, the payer did not complete it).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "未安装支付宝");
        result.put("result", "");
        return result;
    }
}
