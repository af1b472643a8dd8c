/*
 * Wraps a raw pay result map and copies out the three keys the app reads. Any other key is
 * ignored, and a missing key leaves its field null.
 */
package cn.calnefen.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果，resultStatus为9000表示支付成功
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // With a null map, all three getters return null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    /**
     * @return 结果码
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return 支付结果数据
     */
    public String getResult() {
        return result;
    }

    /**
     * @return 结果说明
     */
    public String getMemo() {
        return memo;
    }
}
