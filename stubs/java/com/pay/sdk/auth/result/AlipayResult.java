// Stand-in for the Alipay SDK's authorisation result (anonymised in this app as com.pay.*),
// which no registry serves. Written from the app's callers: the raw result string of the
// stand-in PayHelper, whose result part holds key="value" pairs joined by '&'.
package com.pay.sdk.auth.result;

import com.pay.alipay.sdk.result.PayResult;

public class AlipayResult extends PayResult {

    public AlipayResult(String rawResult) {
        super(rawResult);
    }

    private String resultValue(String key) {
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return pair.substring(eq + 1).replace("\"", "");
            }
        }
        return null;
    }

    public String getUserId() {
        return resultValue("user_id");
    }

    public String getAuthCode() {
        return resultValue("auth_code");
    }

    public String getMessage() {
        return memo;
    }
}
