/*
 * Builds a check-in URL from the intent extras, posts it off the UI thread, and shows the returned
 * HTML in a WebView. onCreate sets up the WebView with JavaScript enabled and this activity
 * exposed to page scripts as "norsabex". It then picks the self or other check-in path from the
 * "type" extra, shows a progress dialog and starts BoardingRequestRunnable. The reply comes back
 * through messageHandler, which either loads the HTML or reveals the fallback views. Page scripts
 * can call goback to close the screen.
 */
package com.norsabex.android.msky.activity.boarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.SysProgress;

/**
 * 手机值机页面，通过 WebView 加载值机网页
 */
public class BoardingActivity extends AbstractActivity {

    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * HTTP callback are handled on the UI thread.
     */
    Handler messageHandler = new BoardingHandler(this);
    WebView webView; // web视图
    ImageView leftIcon;
    LinearLayout container;
    ImageView rightIcon;
    
    /**
     * Reachable from page JavaScript through the "norsabex" bridge, so the web page itself can
     * close this screen.
     */
    @JavascriptInterface
    public void goback(){
    	finish();
    }

    /**
     * A null extra becomes an empty value, so the URL gets "&name=" rather than the text "null".
     * Other values are percent-escaped, e.g. "CA 123" becomes "CA%20123".
     */
    private static String enc(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    /**
     * 页面加载方法
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.boarding);

        setSubtitle("手机值机"); // 设置标题栏标题

        leftIcon = (ImageView) findViewById(R.id.boarding_webview_left);
        rightIcon = (ImageView) findViewById(R.id.boarding_webview_right);
        container = (LinearLayout) findViewById(R.id.boarding_webview_container);

        webView = (WebView) findViewById(R.id.boarding_webview); // 设置WebView属性，能够执行Javascript脚本

        webView.getSettings().setJavaScriptEnabled(true); // 设置可以使用js
        // Scale 1 together with the wide viewport lets the page open at the smallest zoom, fitting
        // its width to the screen.
        webView.setInitialScale(1);
        webView.getSettings().setUseWideViewPort(true);
        // Only methods marked @JavascriptInterface are callable from the page, which here is just
        // goback.
        webView.addJavascriptInterface(this, "norsabex");

        webView.setWebChromeClient(new BoardingChromeClient(this));
        webView.setWebViewClient(new BoardingWebViewClient(this)); // 页面加载时显示、关闭等待框

        Intent intent = getIntent();
        // The path is appended with no separator, so the base value must supply any trailing
        // slash.
        StringBuilder sb = new StringBuilder(AppState.appCopyright);

        // A missing extra gives 1, so only an explicit 2 selects self check-in.
        int type = intent.getIntExtra("type", 1); // 获取请求类型（2 为本人值机，其他为他人值机）

        if (type == 2) {
            sb.append("checkinforself?");
            sb.append("&certType=").append(enc(intent.getStringExtra("certType"))); // 证件类型
            sb.append("&airline=").append(enc(intent.getStringExtra("airline"))); // 航司
            sb.append("&mobile=").append(enc(intent.getStringExtra("mobile"))); // 手机号
            sb.append("&name=").append(enc(intent.getStringExtra("name"))); // 人名
            sb.append("&deptCity=").append(enc(intent.getStringExtra("deptCity"))); // 出发城市
            sb.append("&flightNo=").append(enc(intent.getStringExtra("flightNo"))); // 航班号
            sb.append("&flightDate=").append(enc(intent.getStringExtra("flightDate"))); // 航班日期
            sb.append("&destCity=").append(enc(intent.getStringExtra("destCity"))); // 目的城市
            sb.append("&tktNo=").append(enc(intent.getStringExtra("tktNo"))); // 票号
            sb.append("&coupon=").append(enc(intent.getStringExtra("coupon"))); // coupon
            // Numeric ids default to 0 when absent and need no escaping.
            sb.append("&cid=").append(intent.getIntExtra("cid", 0)); // 客户端ID
            sb.append("&uid=").append(intent.getLongExtra("uid", 0)); // 用户ID
            sb.append("&sid=").append(enc(intent.getStringExtra("sid"))); // sessionID
        } else {
            sb.append("checkinforother?");
            // On the other-passenger path, cid is always sent, while uid and sid are added only
            // when present. sid is appended as given.
            sb.append("cid=").append(intent.getIntExtra("cid", 0)); // 客户端ID

            // parse uid
            long uid = intent.getLongExtra("uid", 0);
            if (uid != 0) {
                sb.append("&uid=").append(uid); // 用户ID
            }

            // parse sid
            String sid = intent.getStringExtra("sid");
            if (!TextUtils.isEmpty(sid)) {
                sb.append("&sid=").append(sid);
            }
        }
        String url = sb.toString(); // 请求地址

        // 提交请求
        SysProgress.showProgressWithHandler(this, new Handler()); // 显示等待框
        // The progress dialog shown above is dismissed by BoardingHandler for either outcome.
        new Thread(new BoardingRequestRunnable(this, url)).start(); // 开启线程，发起请求
    }

    /**
     * Clearing the menu leaves the options menu empty, whatever the superclass added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        return true;
    }

}
