// Stand-in for the Alipay SDK's pay result (anonymised in this app as com.pay.*), which no
// registry serves. Written from the app's callers: it reads the raw result string that the
// stand-in PayHelper answers with, "resultStatus={..};memo={..};result={..}".
package com.pay.alipay.sdk.result;

public class PayResult {

    protected final String resultStatus;
    protected final String memo;
    protected final String result;

    public PayResult(String rawResult) {
        resultStatus = field(rawResult, "resultStatus");
        memo = field(rawResult, "memo");
        result = field(rawResult, "result");
    }

    private static String field(String raw, String key) {
        if (raw == null) {
            return "";
        }
        int start = raw.indexOf(key + "={");
        if (start < 0) {
            return "";
        }
        start += key.length() + 2;
        int end = raw.indexOf('}', start);
        return end < 0 ? raw.substring(start) : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
