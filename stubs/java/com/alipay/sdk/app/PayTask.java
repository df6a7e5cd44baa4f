/*
 * Stand-in for the Alipay SDK class com.alipay.sdk.app.PayTask. Payment is not rebuilt: every
 * payment answers "6001" (the user cancelled), in the forms that pay and payV2 hand back.
 * Only a test may set resultStatus to another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The status that every payment answers; "6001" is cancelled. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Older form: "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        // Here and in payV2, orderInfo is ignored and the answer comes at once; Alipay's shows its
        // payment screen and waits for the user.
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
