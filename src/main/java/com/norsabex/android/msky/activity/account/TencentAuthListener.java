/*
 * Adapts the Tencent SDK's UI callbacks for the bind screen: a completed login's JSON goes
 * straight to bindQQ, cancel is ignored, and an error shows a custom toast.
 */
package com.norsabex.android.msky.activity.account;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class TencentAuthListener implements IUiListener {
    final AccountBindActivity activity;

    TencentAuthListener(AccountBindActivity accountBindActivity){
    	activity = accountBindActivity;
    }

    public final void onCancel() {
    }

    public final void onComplete(JSONObject jsonObject) {
    	activity.bindQQ(jsonObject);
    }

    public final void onError(UiError e) {
        // The toast uses its own TextView, an opaque dark gray background with centred text,
        // instead of the standard toast layout.
        TextView textView = new TextView(activity);
        textView.setBackgroundColor(0xff444444);
        textView.setText("\u817E\u8BAF\u6388\u6743\u63A5\u53E3\u4E0D\u7A33\u5B9A\n\u5982\u679C\u767B\u9646\u672A\u6210\u529F\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        Toast toast = new Toast(activity);
        // Duration 0 is the value of Toast.LENGTH_SHORT.
        toast.setDuration(0);
        toast.setView(textView);
        toast.show();
    }
}
