// Stand-in for the Alipay SDK client's pay result (anonymised in this app as com.payment.*),
// which no registry serves. Written from the app's callers. It reads the same raw result string
// as com.pay.alipay.sdk.result.PayResult, which the taxi payment screen takes.
package com.payment.sdk.client.result;

public class PayResult extends com.pay.alipay.sdk.result.PayResult {

    public PayResult(String rawResult) {
        super(rawResult);
    }

    public String getStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return memo;
    }
}
