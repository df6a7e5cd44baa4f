/*
 * Reads the two keys from the map that payV2 returns. A null map or a missing key leaves that
 * field null, and any other key is ignored.
 */
package com.elreto.base.util.pay.alipay;

import java.util.Map;

/**
 * Describe：支付宝 payV2 返回的结果（resultStatus、result）
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * "9000" is a payment made, "8000" one being confirmed, anything else not paid.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
