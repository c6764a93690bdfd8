/*
 * Works out once, from the active network and the preferred APN row, whether HTTP traffic must go
 * through a carrier proxy, and applies that host and port to Apache HttpParams or to an
 * AsyncHttpClient. The private constructor does all of the detection and stores the result in four
 * fields. The two static applyProxy methods build one shared instance from AppState.appContext on
 * first use and after that only read it, so they never re-read a changed network once the instance
 * is set.
 */
package com.norsabex.android.msky.net;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.norsabex.android.msky.app.AppState;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpParams;

public final class ApnProxy {

    /**
     * Shared instance, built by whichever applyProxy overload runs first.
     */
    static ApnProxy instance;
    public static final Uri APN_URI =
            Uri.parse("content://telephony/carriers/preferapn");
    private String apn;
    private String proxyHost;
    private String proxyPort;
    private boolean useProxy;

    /**
     * useProxy stays false unless a mobile connection with an empty or wap-like extra info finds a
     * preferred APN row that has a proxy or a known wap APN name. Any exception, such as a failed
     * query, is printed and leaves the fields as far as they had been set.
     */
    private ApnProxy(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                // Wi-Fi goes direct; the type name is lowercased so the comparison ignores case.
                if ("wifi".equals(activeNetInfo.getTypeName().toLowerCase())) {
                    this.useProxy = false;
                } else if (TextUtils.isEmpty(activeNetInfo.getExtraInfo()) ||
                        (activeNetInfo.getExtraInfo() != null &&
                        activeNetInfo.getExtraInfo().toLowerCase().contains("wap"))) {
                    // Only networks that reach this branch read the preferred APN; other mobile
                    // networks keep the default false useProxy.
                    Cursor cursor = context.getContentResolver().query(APN_URI,
                            new String[]{"apn", "proxy", "port"}, null, null, null);
                    if (cursor != null) {
                        // Only the first row is used; an empty cursor leaves all fields null and
                        // useProxy false.
                        if (cursor.moveToFirst()) {
                            this.apn = cursor.getString(cursor.getColumnIndex("apn"));
                            this.proxyHost = cursor.getString(cursor.getColumnIndex("proxy"));
                            this.proxyPort = cursor.getString(cursor.getColumnIndex("port"));
                            if (this.proxyHost != null && this.proxyHost.length() > 0) {
                                // A proxy without a port falls back to 80, e.g. proxy set and port
                                // empty gives proxyHost:80.
                                if (TextUtils.isEmpty(this.proxyPort)) {
                                    this.proxyPort = "80";
                                }
                                this.useProxy = true;
                            } else {
                                // wap APNs without a configured proxy use the carrier's gateway
                                String apnName = this.apn.toUpperCase();
                                if (apnName.equals("CMWAP") || apnName.equals("UNIWAP")
                                        || apnName.equals("3GWAP")) {
                                    this.useProxy = true;
                                    this.proxyHost = "10.0.0.172";
                                    this.proxyPort = "80";
                                } else if (apnName.equals("CTWAP")) {
                                    this.useProxy = true;
                                    this.proxyHost = "10.0.0.200";
                                    this.proxyPort = "80";
                                } else {
                                    // The port is set but useProxy stays false, so applyProxy adds
                                    // nothing for any other APN name.
                                    this.proxyPort = "80";
                                    this.useProxy = false;
                                }
                            }
                        }
                        cursor.close();
                    } else {
                        this.useProxy = false;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets ConnRoutePNames.DEFAULT_PROXY only when useProxy is true, and returns the same params
     * object. proxyPort is parsed on each call; a null or non-numeric value throws inside the try
     * and the port stays 80, e.g. "8080" gives 8080 and null gives 80.
     */
    public static HttpParams applyProxy(HttpParams params) {
        if (instance == null) {
            instance = new ApnProxy(AppState.appContext);
        }
        int port = 80;
        try {
            port = Integer.valueOf(instance.proxyPort);
        } catch (Exception e) {
        }
        if(instance.useProxy == true){
        params.setParameter(ConnRoutePNames.DEFAULT_PROXY,
                new HttpHost(instance.proxyHost, port));
        }
        return params;
    }

    /**
     * Same rule as applyProxy(HttpParams), applied to the AsyncHttpClient.
     */
    public static void applyProxy(AsyncHttpClient client) {
        if (instance == null) {
            instance = new ApnProxy(AppState.appContext);
        }
        // Same parse fallback as the HttpParams overload: an unparsable proxyPort leaves 80.
        int port = 80;
        try {
            port = Integer.valueOf(instance.proxyPort);
        } catch (Exception e) {
        }
        // When useProxy is false the client keeps whatever proxy setting it already had.
        if(instance.useProxy == true){
        client.setProxy(instance.proxyHost, port);
        }
    }
}
