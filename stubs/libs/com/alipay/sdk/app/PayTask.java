/* Stand-in for the Alipay SDK's PayTask (not served by any registry reachable here): no Alipay app
 * or server can be reached, so every payment answers unpaid (resultStatus "6001", the user left
 * the payment) unless a test sets another status through setTestResultStatus. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付任务：payV2 在调用线程上同步返回结果 Map（resultStatus, result, memo）。
 */
public class PayTask {
    /**
     * Status set by a test; null means the normal unpaid answer.
     */
    private static volatile String sTestResultStatus;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Test hook: every later payV2 answers with this status until it is reset with null.
     */
    public static void setTestResultStatus(String status) {
        sTestResultStatus = status;
    }

    /**
     * Pays the signed order string. No Alipay app is present, so the answer is "6001" (not paid)
     * unless a test set another status.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = sTestResultStatus != null ? sTestResultStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        // The result field is always empty here, while the real SDK fills it with the signed
        // payment result when a payment succeeds.
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户中途取消" : "");
        return result;
    }
}
