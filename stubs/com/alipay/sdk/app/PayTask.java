// Stand-in for the Alipay SDK's PayTask (payment): no payment is made. payV2 answers as a user who
// cancels, resultStatus "6001"; only test code changes that answer (through the private field, by reflection).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatusForTests;

    public PayTask(Activity activity) {
    }

    /** Answers with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = resultStatusForTests != null ? resultStatusForTests : "6001";
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "支付成功" : "用户取消");
        return result;
    }
}
