/*
 * Parses the single result string of the older payment call by searching for the brace-wrapped
 * markers. Any field whose marker is not found stays null.
 */
package com.elreto.base.util.pay.alipay;

import android.text.TextUtils;

/**
 * Describe：支付宝 pay 返回的结果字符串 resultStatus={..};memo={..};result={..}
 */
public class PayResultV1 {
    private String resultStatus;
    private String result;

    public PayResultV1(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // For resultStatus={9000};memo={};result={ok} the status is the text up to the first
        // closing brace after the marker, 9000. Empty braces leave it null, since end must be
        // greater than start.
        int start = rawResult.indexOf("resultStatus={");
        if (start >= 0) {
            start += "resultStatus={".length();
            int end = rawResult.indexOf('}', start);
            if (end > start) {
                resultStatus = rawResult.substring(start, end);
            }
        }
        // result may itself hold braces and semicolons, so it runs to the last brace
        start = rawResult.indexOf("result={");
        // The search for result={ cannot land inside resultStatus={, because there the word is
        // followed by S. The example gives ok, and result={} gives the empty string, since here
        // end may equal start.
        if (start >= 0) {
            start += "result={".length();
            int end = rawResult.lastIndexOf('}');
            if (end >= start) {
                result = rawResult.substring(start, end);
            }
        }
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
