// Stand-in for Alipay's com.alipay.sdk.app.PayTask (a billing service, not rebuilt). It always
// answers unpaid: resultStatus "6001", the user cancelled. Only tests may make it answer otherwise,
// through testResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The resultStatus to answer instead of "6001" (e.g. "9000" for paid). Set only by tests. */
    public static volatile String testResult;

    public PayTask(Activity activity) {
    }

    /** Answers the result map callers read: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResult != null ? testResult : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        return result;
    }
}
