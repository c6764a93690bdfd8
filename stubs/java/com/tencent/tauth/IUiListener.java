package com.tencent.tauth;

import org.json.JSONObject;

/**
 * Stand-in for the QQ Connect open SDK (not served by any registry): the outcome of a QQ
 * sign-in.
 */
public interface IUiListener {

    void onComplete(JSONObject response);

    void onError(UiError error);

    void onCancel();
}
