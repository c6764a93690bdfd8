/*
 * WebView client that keeps a JavaScript bridge in the page and asks the page for its share data.
 * On page start, page finish, each loaded resource and each history update it injects a script
 * defining window.jsInterface and then calls the page's shareInfo(); page start and finish also
 * show and hide the activity's progress bar.
 */
package com.norsabex.android.msky.activity.util;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ShareWebViewClient extends WebViewClient {
	final WebViewActivity activity;

	ShareWebViewClient(WebViewActivity webViewActivity) {
		super();
		this.activity = webViewActivity;
	}

	@Override
	public final void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean) {
		super.doUpdateVisitedHistory(paramWebView, paramString, paramBoolean);
		// The typeof check makes repeated injection harmless: once window.jsInterface exists it is
		// left as is. onNativeFunction packs the function name and three arguments into JSON and
		// passes it to prompt(), which the WebView routes to its WebChromeClient, so the prompt
		// reply becomes the function's return value.
		this.activity.webView.loadUrl("" + "javascript:(function JsAddJavascriptInterface_(){" + "if (typeof(window.jsInterface)!='undefined') {" + " console.log('window.jsInterface_js_interface_name is exist!!');" + "} else {" + "   window.jsInterface = {" + "         onNativeFunction:function(funct,arg0,arg1,arg2) {" + "       return prompt(JSON.stringify({obj:'jsInterface',func:funct,args:[arg0,arg1,arg2]})); " + "},"
				+ "};}})()");
		this.activity.webView.loadUrl("javascript:shareInfo()");
	}

	@Override
	public final void onLoadResource(WebView paramWebView, String paramString) {
		// Runs for every resource the page loads, so the bridge and the shareInfo() call repeat
		// many times per page; the typeof guard keeps each repeat from replacing the bridge.
		this.activity.webView.loadUrl("" + "javascript:(function JsAddJavascriptInterface_(){" + "if (typeof(window.jsInterface)!='undefined') {" + " console.log('window.jsInterface_js_interface_name is exist!!');" + "} else {" + "   window.jsInterface = {" + "         onNativeFunction:function(funct,arg0,arg1,arg2) {" + "       return prompt(JSON.stringify({obj:'jsInterface',func:funct,args:[arg0,arg1,arg2]})); " + "},"
				+ "};}})()");
		this.activity.webView.loadUrl("javascript:shareInfo()");
	}

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		this.activity.webView.loadUrl("" + "javascript:(function JsAddJavascriptInterface_(){" + "if (typeof(window.jsInterface)!='undefined') {" + " console.log('window.jsInterface_js_interface_name is exist!!');" + "} else {" + "   window.jsInterface = {" + "         onNativeFunction:function(funct,arg0,arg1,arg2) {" + "       return prompt(JSON.stringify({obj:'jsInterface',func:funct,args:[arg0,arg1,arg2]})); " + "},"
				+ "};}})()");
		this.activity.webView.loadUrl("javascript:shareInfo()");
		this.activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView paramWebView, String paramString, Bitmap bitmap) {
		this.activity.webView.loadUrl("" + "javascript:(function JsAddJavascriptInterface_(){" + "if (typeof(window.jsInterface)!='undefined') {" + " console.log('window.jsInterface_js_interface_name is exist!!');" + "} else {" + "   window.jsInterface = {" + "         onNativeFunction:function(funct,arg0,arg1,arg2) {" + "       return prompt(JSON.stringify({obj:'jsInterface',func:funct,args:[arg0,arg1,arg2]})); " + "},"
				+ "};}})()");
		this.activity.webView.loadUrl("javascript:shareInfo()");
		this.activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		// Returning false lets the WebView load every link itself instead of handing it to another
		// app.
		return false;
	}
}
