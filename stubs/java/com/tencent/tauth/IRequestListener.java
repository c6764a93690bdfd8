package com.tencent.tauth;

import com.tencent.open.HttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ Connect open SDK (not served by any registry): the outcome of an API call
 * made with Tencent.requestAsync. state is what the caller passed there.
 */
public interface IRequestListener {

    void onComplete(JSONObject response, Object state);

    void onIOException(IOException e, Object state);

    void onMalformedURLException(MalformedURLException e, Object state);

    void onJSONException(JSONException e, Object state);

    void onConnectTimeoutException(ConnectTimeoutException e, Object state);

    void onSocketTimeoutException(SocketTimeoutException e, Object state);

    void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e, Object state);

    void onHttpStatusException(HttpUtils.HttpStatusException e, Object state);

    void onUnknowException(Exception e, Object state);
}
