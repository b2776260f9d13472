/*
 * Pulls the resultStatus value out of a raw payment result string. parseResult must run before
 * getResultStatus, which returns null until then.
 */
package com.garmetor.lib.payment.alipay;

import android.text.TextUtils;

/**
 * 支付宝 PayTask.pay 的返回串，格式为 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * 按 ";" 拆出各项，取出 resultStatus 花括号里的值
     */
    public void parseResult() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String prefix = "resultStatus={";
        for (String item : rawResult.split(";")) {
            // Example: "resultStatus={9000}" has its last brace at 18, giving substring(14, 18) =
            // "9000". An item without a closing brace gives -1 and is skipped, and if the item
            // repeats, the last one wins.
            int end = item.lastIndexOf("}");
            if (item.startsWith(prefix) && end >= prefix.length()) {
                resultStatus = item.substring(prefix.length(), end);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
