package com.norsabex.android.msky.util;

/**
 * 新浪微博授权参数（MainActivity、MoreFunctionActivity 使用）。
 */
public final class WeiboConstants {

	// Placeholders: the app's own Weibo key is not in the tree.
	public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

	public static final String REDIRECT_URL = "http://127.0.0.1/weibo/callback";

	public static final String SCOPE = "all";

	private WeiboConstants() {
	}
}
