// Stand-in for the Alipay SDK's PayTask. Billing: no payment can be made here, so payV2 answers
// unpaid, with the result map Alipay gives when the user cancels: resultStatus "6001", an empty
// result and a memo. Only a test may set another answer, with setResultForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> resultForTests;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the map the next payV2 calls return (a copy each time); null goes back to
     * the unpaid answer.
     */
    public static void setResultForTests(Map<String, String> result) {
        resultForTests = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> set = resultForTests;
        if (set != null) {
            return new HashMap<>(set);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
