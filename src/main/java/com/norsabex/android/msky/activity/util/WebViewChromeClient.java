package com.norsabex.android.msky.activity.util;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsabex.android.msky.app.AppLog;

/**
 * 网页JS调用：页面通过 prompt(JSON{obj:'jsInterface',func,args}) 调用本地方法（见ShareWebViewClient）。
 */
final class WebViewChromeClient extends WebChromeClient
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.WebViewActivity}
	 */
	WebViewChromeClient(WebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
	{
		JsonObject call;
		try {
			call = activity.gson.fromJson(message, JsonObject.class);
		} catch (Exception e) {
			call = null;
		}
		// Any other prompt is left to the WebView.
		if(call == null || !call.has("obj") || !"jsInterface".equals(call.get("obj").getAsString()))
			return super.onJsPrompt(view, url, message, defaultValue, result);
		String func = call.has("func") ? call.get("func").getAsString() : "";
		String arg0 = null;
		if(call.has("args") && call.get("args").isJsonArray())
		{
			JsonArray args = call.getAsJsonArray("args");
			JsonElement first = args.size() > 0 ? args.get(0) : null;
			if(first != null && !first.isJsonNull())
				arg0 = first.isJsonPrimitive() ? first.getAsString() : first.toString();
		}
		boolean ret = false;
		if("setShareEnabled".equals(func))
			ret = activity.setShareEnabled(arg0);
		else if("setCurrentPage".equals(func))
			ret = activity.setCurrentPage(arg0);
		else if("showConfirmDialog".equals(func))
			ret = activity.showConfirmDialog(arg0);
		else if("requestLogin".equals(func))
			ret = activity.requestLogin();
		else
			AppLog.logError("WebViewActivity", "unknown js call " + func);
		result.confirm(String.valueOf(ret));
		return true;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		// ShareWebViewClient hides the bar when the page has finished.
		activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
		activity.progressBar.setProgress(newProgress);
		super.onProgressChanged(view, newProgress);
	}

	private final WebViewActivity activity;
}
