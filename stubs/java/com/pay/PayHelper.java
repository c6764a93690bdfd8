// Stand-in for the Alipay client SDK's pay entry point (anonymised in this app as com.pay.*),
// which no registry serves. Written from the app's callers (PaymentUtil). It never reaches
// Alipay: every order is answered as not paid, unless a test sets another answer itself.
package com.pay;

import android.app.Activity;
import android.os.Handler;

public class PayHelper {

    /** The answer of a payment service that cannot be reached: failed, nothing paid. */
    public static final String UNPAID = "resultStatus={4000};memo={支付宝服务不可用};result={}";

    private static volatile String result = UNPAID;

    /** For tests only: the raw result string the following pay calls answer with. */
    public static void setResult(String rawResult) {
        result = rawResult == null ? UNPAID : rawResult;
    }

    /**
     * Hands the raw result string to the handler as Message.obj with the given what, as the SDK
     * does once its own pay screen closes.
     */
    public void pay(String orderInfo, Handler handler, int what, Activity activity,
            Activity caller) {
        handler.obtainMessage(what, result).sendToTarget();
    }
}
