/*
 * Shares text, an image or a web page link from an activity to Sina Weibo, Tencent Weibo, QQ Zone
 * and WeChat chats or timeline. Each constructor picks image mode (0) or web page mode (1), takes
 * a Base64 image stored once in preferences under share_image, clears that entry and decodes the
 * image into shareBitmap. shareTo then maps a target code either to an authorization flow or to a
 * direct WeChat send. The authorization flows ask the app server for app keys or send account
 * bindings through InstallController, and userInfoHandler receives the replies while
 * progressHandler goes with each progress dialog. Static helpers build multipart bodies, create an
 * HTTP client that uses the carrier APN proxy when Wi-Fi is not in use, and read response bodies
 * that may be gzip-encoded.
 */
package com.norsabex.android.msky.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterAppkey;
import cn.hx.msky.mob.p1.c2s.param.C2sTwitterBundelHasLgn;
import cn.hx.msky.mob.p1.c2s.param.C2sTwitterShare;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.data.Twitterdata;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShareTwitterUtil {
	/**
	 * These four static fields are public and mutable; authorizeSinaBySso passes sinaAppKey,
	 * apiBaseUrl and uploadUrlTextPath to AuthInfo in that order.
	 */
	public static String sinaAppKey = "";// 本应用在新浪微博上申请的app key
	public static String weiboRedirectUrl = "";// 新浪微博的授权回调页
	public static String apiBaseUrl = "http://share.example";// 新浪微博授权使用的回调地址
	public static String uploadUrlTextPath = "statuses/upload_url_text";// 新浪微博授权申请的权限
	/**
	 * Static, so every instance shares it: each constructor replaces it with the decoded share
	 * image bytes, releaseBitmap clears it, and uploadPicture hands the Tencent upload task
	 * whatever it holds at call time.
	 */
	private static byte[] imageBytes = null;
	/**
	 * Both timeouts are in milliseconds; createHttpClient applies them after its fixed 10000 ms
	 * settings, so these are the values the client ends up with.
	 */
	public static int connectTimeout = 20000;// 连接超时
	public static int socketTimeout = 50000;// 读取超时

	String appKey;
	String appSecret;

	String tag = "ShareTwitterUtil";

	Activity activity = null;

	/**
	 * 分享内容的描述
	 */
	String shareContent;
	/**
	 * 分享的图片
	 */
	Bitmap shareBitmap = null;
	/**
	 * Kept after construction so getShareBitmap can rebuild shareBitmap after it has been
	 * recycled; null when no image was stored.
	 */
	String shareImageData;// Base64编码的分享图片

	// 请求码，实际填写请保证全局的唯一性
	int requestCode = 12345;

	/**
	 * 分享成功时回调的handler
	 */
	Handler callbackHandler = new QZoneShareHandler(this);

	/**
	 * 分享方式，在构造函数中取值。0为图片分享，1为网页分享
	 */
	int shareMode = 0;
	/**
	 * 网页地址
	 */
	String webpageUrl;
	/**
	 * 消息标题
	 */
	String shareTitle;
	/**
	 * 缩略图
	 */
	Bitmap thumbBitmap;

	/**
	 * Created and registered in each constructor; every WeChat send in this class goes through
	 * this handle.
	 */
	private IWXAPI api;

	/**
	 * Image-mode constructor. The preference entry is read and then cleared, so a stored share
	 * image is picked up by only one instance; with no stored image shareBitmap stays null and the
	 * WeChat image shares return without sending.
	 */
	public ShareTwitterUtil(Activity activity, String shareContent) {
		this.shareMode = 0;

		api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");

		this.activity = activity;
		this.shareContent = shareContent;

		shareImageData = PreferenceData.getMQString(activity, "share_image",
				null);

		PreferenceData.putMQString(activity, "share_image", null);
		// Reset first because imageBytes is static; otherwise bytes left by an earlier instance
		// would remain when nothing is stored.
		imageBytes = null;
		if (shareImageData != null) {
			// If the decoded bytes are not a readable image, BitmapFactory returns null and
			// shareBitmap stays null.
			imageBytes = Base64Codec.decode(shareImageData);
			shareBitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
					imageBytes.length);
		}
	}

	/**
	 * 构造函数
	 * 
	 * @param activity
	 * @param shareContent
	 *            分享内容的描述
	 * @param title
	 *            标题
	 * @param webPageUrl
	 *            网页链接
	 */
	public ShareTwitterUtil(Activity activity, String shareContent, String title,
			String webPageUrl) {
		// In web page mode shareTo builds WeChat web page messages from webpageUrl, shareTitle and
		// shareContent, with a thumbnail scaled from shareBitmap.
		this.shareMode = 1;// 网页分享模式
		this.webpageUrl = webPageUrl;

		api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");

		this.shareTitle = title;
		this.activity = activity;
		this.shareContent = shareContent;

		shareImageData = PreferenceData.getMQString(activity, "share_image",
				null);
		// 让shareImageData只使用一次
		PreferenceData.putMQString(activity, "share_image", null);
		// When no image was stored, this constructor falls back to the bundled default icon so
		// that a thumbnail source exists.
		if (shareImageData != null) {
			imageBytes = Base64Codec.decode(shareImageData);
			shareBitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
					imageBytes.length);
		} else {
			// 使用默认图标作为分享图片
			Bitmap bitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.share_default_icon);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 将bitmap放入字节数组流中
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			// The resource bitmap is recycled once its PNG bytes are in baos; shareBitmap below is
			// a new decode, not this object.
			bitmap.recycle();
			byte[] bitmapByte = baos.toByteArray();
			// The PNG bytes pass through a Base64 encode and decode before being decoded into
			// shareBitmap; shareImageData stays null in this branch, so getShareBitmap cannot
			// re-create shareBitmap once it is recycled.
			imageBytes = Base64Codec.decode(Base64Codec.encode(bitmapByte));

			shareBitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
					imageBytes.length);
		}
	}

	/*
	 * 构造一个用于请求的唯一标识
	 */
	private static String buildTransactionId(final String type) {
		// Example: type img at a clock of 5000 ms gives img5000, and a null type gives just 5000;
		// the WeChat requests use it as their transaction field.
		return ((type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis());
	}

	/**
	 * 写入图片的二进制流
	 * 
	 * @param out
	 * @param bitmap
	 */
	public static void writeMultipartBitmap(OutputStream out, Bitmap bitmap) {
		// Writes one form-data part named pic with filename news_image and type image/png, then
		// the bitmap as PNG, then the closing boundary with its trailing double dash, so this must
		// be the last part written, after writeMultipartParams. PNG is lossless, so the quality
		// value 75 has no effect on the bytes.
		StringBuilder sb = new StringBuilder();
		sb.append("--" + "7cd4a6d158c" + "\r\n");
		sb.append("Content-Disposition: form-data; name=\"pic\"; filename=\""
				+ "news_image" + "\"\r\n");
		String contentType = "image/png";
		sb.append("Content-Type: " + contentType + "\r\n\r\n");
		byte[] res = sb.toString().getBytes();
		try {
			out.write(res);
			bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);

			out.write("\r\n".getBytes());
			out.write(("\r\n--" + "7cd4a6d158c" + "--").getBytes());
		} catch (IOException e) {
			// Write errors are only printed; the caller gets no signal and the body may be cut
			// short.
			e.printStackTrace();
		}
	}

	/**
	 * 构造post的参数
	 * 
	 * @param os
	 * @param params
	 */
	public static void writeMultipartParams(OutputStream os,
			HashMap<String, String> params) {
		// Writes each map entry as its own part opened by the shared boundary and writes no
		// closing boundary, so writeMultipartBitmap has to follow. Part order follows HashMap
		// iteration order, which is not fixed, and a null value is written as the text null.
		for (String key : params.keySet()) {
			StringBuilder buffer = new StringBuilder(10);
			buffer.setLength(0);

			buffer.append("--" + "7cd4a6d158c" + "\r\n");
			buffer.append("content-disposition: form-data; name=\"" + key
					+ "\"\r\n\r\n");
			buffer.append(params.get(key) + "\r\n");

			// getBytes without a charset uses the platform default encoding.
			byte[] res = buffer.toString().getBytes();
			try {
				os.write(res);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true when error_code is empty or "20506" (already following, per the code's own
	 * note). A reply with no error_code key also counts as success; a body that is not JSON
	 * returns false. Network failures return false.
	 */
	public static boolean followUser(Context context) {
		// Blocking call: it performs the request on the calling thread and shuts the client down
		// before returning.
		HttpClient client = createHttpClient(context);
		// The Weibo API's address is a setting (string weibo_api_url)
		String api_URL = context.getString(R.string.weibo_api_url) + "2/friendships/create.json";
		HttpUriRequest req = null;
		try {
			req = new HttpPost(api_URL);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// 构造Entity
		ByteArrayOutputStream out = new ByteArrayOutputStream(
				51200);// 尝试设置一个合理的初始容量
		byte[] b = null;
		try {
			// The form body has a single field, uid, sent as application/x-www-form-urlencoded.
			String content = "uid=" + "YOUR_WEIBO_UID";
			b = content.getBytes("UTF-8");
			out.write(b);
			b = out.toByteArray();
			out.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		((HttpPost) req).setEntity(new ByteArrayEntity(b));

		// 构造header
		req.setHeader("Content-Type", "application/x-www-form-urlencoded");
		// readResponseBody unwraps the stream when the reply's Content-Encoding mentions gzip,
		// which matches this request header.
		req.setHeader("Accept-Encoding", "gzip");
		// Precondition: AppState.currentUser and its Sina data must be non-null here; the header
		// value is the stored pkey after the OAuth2 prefix.
		req.setHeader("Authorization", "OAuth2 "
				+ AppState.currentUser.getSinaTwitterdata().getPkey());
		req.setHeader("User-Agent", System.getProperties().getProperty(
				"http.agent")
				+ " WeiboAndroidSDK");

		// 提交HTTP请求，并获取响应的内容
		String weiboContent = null;
		try {
			// Any exception other than JSONException, from the request or from parsing, lands in
			// the empty catches below and yields false.
			weiboContent = readResponseBody(client.execute(req));

			// 检查获取到的responseText是否加关注失败
			// error_code:20506表示已经关注
			try {
				JSONObject jsonObj = new JSONObject(weiboContent);
				String errorCode = jsonObj.optString("error_code");
				if (StringUtils.isEmptyString(errorCode)
						|| "20506".equalsIgnoreCase(errorCode)) {
					return true;
				}
			} catch (JSONException e) {
				return false;
			}

		} catch (ClientProtocolException e) {

		} catch (IOException e) {

		} catch (Exception e) {
		} finally {
			// Shutting down the connection manager releases the client's connections on every
			// path, including the returns inside the try.
			client.getConnectionManager().shutdown();
		}
		return false;
	}

	/**
	 * 把Android Bitmap转换成微信的PNG格式bytes
	 * 
	 * @param bitmap
	 * @return
	 */
	private static byte[] bitmapToPngBytes(Bitmap bitmap) {
		// Recycles the bitmap it is given, so callers pass scaled bitmaps made only for this call;
		// the output is PNG at quality 100.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 将bitmap放入字节数组流中
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		bitmap.recycle();

		byte[] result = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 获取HttpResponse中的响应正文
	 * 
	 * @param response
	 *            HttpResponse
	 * @return 响应正文
	 */
	static String readResponseBody(HttpResponse response) {
		String body = null;
		HttpEntity entity = response.getEntity();
		InputStream entityStream = null;
		try {
			entityStream = entity.getContent();
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			Header header = response.getFirstHeader("Content-Encoding");
			// A gzip wrapper is added only when Content-Encoding contains gzip, in any letter
			// case; any other encoding is read as it arrives.
			if (header != null && header.getValue().toLowerCase().indexOf("gzip") >= 0) {
					entityStream = new GZIPInputStream(entityStream);
			}
			// Read response into a buffered stream
			int readBytes = 0;
			// Reads in 512-byte chunks until read returns -1; a 1300-byte body, for example, takes
			// reads of 512, 512 and 276 bytes.
			byte[] sBuffer = new byte[512];
			while ((readBytes = entityStream.read(sBuffer)) != -1) {
				content.write(sBuffer, 0, readBytes);
			}
			// Return result from buffered stream
			body = new String(content.toByteArray());
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (entityStream != null) {
				try {
					entityStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Returns null when reading fails, because body is set only after the whole stream has
		// been read; the text is decoded with the platform default charset.
		return body;
	}

	/**
	 * 创建HttpClient连接
	 * 
	 * @param context
	 * @return
	 */
	public static HttpClient createHttpClient(Context context) {
		// Builds an HTTP/1.1 client with UTF-8 content charset.
		BasicHttpParams params = new BasicHttpParams();
		// 设置超时时间
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		// These 10000 ms values are overwritten by the connectTimeout and socketTimeout calls
		// further down.
		HttpConnectionParams.setSoTimeout(params, 10000);

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");

		// 超时设置
		/* 连接超时 */
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
		/* 请求超时 */
		HttpConnectionParams.setSoTimeout(params, socketTimeout);
		HttpClient client = new DefaultHttpClient(params);

		WifiManager wifiMgr = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		// getNetworkId is -1 when Wi-Fi is on but not associated, so both that case and Wi-Fi
		// being off take the carrier proxy path.
		if (!wifiMgr.isWifiEnabled() || -1 == wifiInfo.getNetworkId()) {
			// 未使用WIFI时，检查当前APN是否设置了代理，如果有则要添加代理
			Uri uri = Uri.parse("content://telephony/carriers/preferapn");
			Cursor mCursor = context.getContentResolver().query(uri, null,
					null, null, null);
			// A null or empty cursor leaves the client without a proxy.
			if (mCursor != null && mCursor.moveToFirst()) {
				String proxyStr = mCursor.getString(mCursor
						.getColumnIndex("proxy"));
				if (proxyStr != null && proxyStr.trim().length() > 0) {
					// The proxy port is fixed at 80; the APN's port column is not read.
					HttpHost proxy = new HttpHost(proxyStr, 80);
					client.getParams().setParameter(
							ConnRoutePNames.DEFAULT_PROXY, proxy);
				}
			}
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return client;
	}

	/**
	 * A stored Sina token counts as valid when its period, read as seconds, is later than now:
	 * period 100 becomes 100000 ms for the comparison with currentTimeMillis. A non-numeric period
	 * makes parseLong throw NumberFormatException out of this method. Valid tokens go straight to
	 * the Weibo upload; otherwise the server is asked for the Sina app key with command 100037,
	 * rtype 0 and request id 0.
	 */
	private void authorizeSina() {
		boolean tokenVaild = AppState.currentUser != null
				&& AppState.currentUser.getSinaTwitterdata() != null
				&& !StringUtils.isBlank(AppState.currentUser
						.getSinaTwitterdata().getPeriod())
				&& Long.parseLong(AppState.currentUser
						.getSinaTwitterdata().getPeriod()) * 1000L > System
						.currentTimeMillis();
		if (tokenVaild) {
			authorizeSinaWeibo();
		} else {
			// 从服务器上拿取授权
			SysProgress.showProgress(activity, progressHandler);
			loading = true;
			C2sTwitterAppkey twitteApp = new C2sTwitterAppkey();
			// 查询appkey
			twitteApp.setRtype(0);
			RequestParams postData = new RequestParams("query", "100037",
					twitteApp, 3);
			RequestContext context = new RequestContext(
					0,
					activity.getString(R.string.login_error),
					"cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey",
					userInfoHandler);
			InstallController installCtr = new InstallController(activity);
			installCtr.startInForeground(postData, context, activity);
		}
	}

	/**
	 * 使用新浪微博SSO方式授权
	 */
	void authorizeSinaBySso() {
		// weiboSsoHandler keeps the handler so onActivityResult can pass the SSO activity result
		// back to it.
		AuthInfo authInfo = new AuthInfo(
				activity, sinaAppKey, apiBaseUrl, uploadUrlTextPath);
		weiboSsoHandler = new SsoHandler(activity, authInfo);
		weiboSsoHandler.authorize(new SinaAuthListener(this));
	}

	/** Tencent微博登录成功的OAuth信息实体 */
	OAuthV1 tencentOAuth;
	/**
	 * When true, WeChat image thumbnails are scaled to 120x150 instead of 150x200.
	 */
	private boolean useSmallThumb;

	/**
	 * Both branches send the same app key query (command 100037, rtype 1) and differ only in the
	 * RequestContext id that goes to userInfoHandler with the reply: the requestCode field, 12345,
	 * when Tencent data is already stored, and 1 otherwise.
	 */
	private void authorizeTencent() {
		// 已登陆过，就触发登陆来获取token
		if (AppState.currentUser != null
				&& AppState.currentUser.getTencentTwitterdata() != null) {
			SysProgress.showProgress(activity, progressHandler);
			loading = true;
			C2sTwitterAppkey twitteApp = new C2sTwitterAppkey();
			// 查询appkey
			twitteApp.setRtype(1);
			RequestParams postData = new RequestParams("query", "100037",
					twitteApp, 1);
			RequestContext context = new RequestContext(
					requestCode,
					activity.getString(R.string.login_error),
					"cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey",
					userInfoHandler);
			InstallController installCtr = new InstallController(activity);
			installCtr.startInForeground(postData, context, activity);
		} else {
			// 没登陆过，需要重新登陆
			SysProgress.showProgress(activity, progressHandler);
			loading = true;
			C2sTwitterAppkey twitteApp = new C2sTwitterAppkey();
			// 查询appkey
			twitteApp.setRtype(1);
			RequestParams postData = new RequestParams("query", "100037",
					twitteApp, 1);
			RequestContext context = new RequestContext(
					1,
					activity.getString(R.string.login_error),
					"cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey",
					userInfoHandler);
			InstallController installCtr = new InstallController(activity);
			installCtr.startInForeground(postData, context, activity);
		}
	}

	/**
	 * A stored QQ record leads straight to sharing with it; otherwise loginQq starts a QQ login
	 * first.
	 */
	private void authorizeQq() {
		if (AppState.currentUser != null
				&& AppState.currentUser.getQQTwitterdata() != null) {
			shareToQq();
		} else {
			loginQq();
		}
	}

	/**
	 * Starts a login with the listed scopes only when no session is valid; if a session is already
	 * valid it logs that session out and starts nothing else.
	 */
	final void loginQq() {
		Tencent mTencent = Tencent
				.createInstance("YOUR_QQ_APP_ID", activity);
		if (!mTencent.isSessionValid()) {
			TencentLoginListener l = new TencentLoginListener(this);
			// 申请所有相关权限
			String scope = "get_user_info,get_user_profile,add_share,add_topic,list_album,upload_pic,add_album";
			mTencent.login(activity, scope, l);
		} else {
			mTencent.logout(activity);
		}
	}

	/**
	 * QQ登录成功后保存授权信息，已登录用户绑定账号，否则直接分享
	 * 
	 * @param object
	 *            登录返回的授权信息
	 */
	void onQqLoginComplete(JSONObject object) {
		// JSONObject.getString throws JSONException for a missing field, so a reply lacking
		// access_token, expires_in or openid is printed here and the flow stops.
		try {
			String accessToken = object.getString("access_token");
			if (accessToken != null) {
				String expiresIn = object.getString("expires_in");
				// Period is an absolute time in milliseconds: expires_in 7776000 adds 7776000000
				// ms to the current clock.
				String period = String.valueOf(System.currentTimeMillis()
						+ Long.parseLong(expiresIn) * 1000L);
				loading = false;
				if (AppState.currentUser == null) {
					AppState.currentUser = new UserInfo();
				}
				// With an app token the QQ binding goes to the server as command 300127 with id 4;
				// without one loginRequest is kept only in memory, and shareToQq reads the key,
				// openid and period from it.
				if (AppState.getToken() != null
						&& AppState.getToken().length() > 0) {
					loginRequest = new C2sTwitterBundelHasLgn();
					// 2 表示QQ登录
					loginRequest.setRcerttype(2);
					loginRequest.setRtwitterkey(accessToken);
					loginRequest.setRtwitterpwd(object.getString("openid"));
					loginRequest.setPeriod(period);
					loginRequest.setRtwitterId("");
					RequestParams postData = new RequestParams("query",
							"300127", loginRequest, 3);
					RequestContext context = new RequestContext(4,
							activity.getString(R.string.bind_error),
							"cn.hx.msky.mob.p1.s2c.data.S2cUserinfo",
							userInfoHandler);
					InstallController installCtr = new InstallController(
							activity);
					installCtr.startDefault(postData, context);
				} else {
					loginRequest = new C2sTwitterBundelHasLgn();
					// 2 表示QQ登录
					loginRequest.setRcerttype(2);
					loginRequest.setRtwitterkey(accessToken);
					loginRequest.setRtwitterpwd(object.getString("openid"));
					loginRequest.setPeriod(period);
					loginRequest.setRtwitterId("");
					shareToQq();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes shareBitmap again from the stored Base64 string when it is missing or recycled, so
	 * repeated WeChat image shares from one instance still have a source; without shareImageData
	 * the field is returned as it is.
	 */
	Bitmap getShareBitmap() {
		if ((shareBitmap == null || shareBitmap.isRecycled())
				&& shareImageData != null) {
			byte[] data = Base64Codec.decode(shareImageData);
			shareBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		return shareBitmap;
	}

	/**
	 * 分享朋友圈
	 */
	private void shareImageToTimeline() {
		// Returns without sending when no share image can be produced.
		if (getShareBitmap() == null) {
			return;
		}
		// 初始化一个WXImageObject对象
		WXImageObject imgObj = new WXImageObject(shareBitmap);

		// 初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		// The full image is sent as the media object and a scaled PNG copy goes in thumbData.
		msg.mediaObject = imgObj;
		// 设置缩略图
		if (thumbBitmap == null) {
			// Without a separate thumbBitmap, the thumbnail is scaled from shareBitmap to a fixed
			// 150x200, or 120x150 with useSmallThumb, whatever the source's aspect ratio.
			Bitmap newBitmap = null;
			if (useSmallThumb) {
				newBitmap = Bitmap.createScaledBitmap(shareBitmap, 120, 150,
						true);
			} else {
				newBitmap = Bitmap.createScaledBitmap(shareBitmap, 150, 200,
						true);
			}
			// shareBitmap is recycled once the thumbnail is made. A later image share from this
			// same instance decodes it again from shareImageData.
			shareBitmap.recycle();
			// bitmapToPngBytes recycles newBitmap after encoding it.
			msg.thumbData = bitmapToPngBytes(newBitmap);
		} else {
			// A thumbBitmap, if set, is scaled to a 150x150 square and then recycled, so it serves
			// one share only.
			Bitmap newBitmap = Bitmap.createScaledBitmap(thumbBitmap, 150, 150,
					true);
			thumbBitmap.recycle();
			msg.thumbData = bitmapToPngBytes(newBitmap);
		}

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("img");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈

		// 调用api接口发送数据到微信
		api.sendReq(req);
	}

	/**
	 * 分享微信会话
	 */
	private void shareImageToSession() {
		// Same flow as shareImageToTimeline, but the request's scene targets a WeChat chat.
		if (getShareBitmap() == null) {
			return;
		}
		// 初始化一个WXImageObject对象
		WXImageObject imgObj = new WXImageObject(shareBitmap);

		// 初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		// 设置缩略图
		if (thumbBitmap == null) {
			Bitmap newBitmap = null;
			if (useSmallThumb) {
				newBitmap = Bitmap.createScaledBitmap(shareBitmap, 120, 150,
						true);
			} else {
				newBitmap = Bitmap.createScaledBitmap(shareBitmap, 150, 200,
						true);
			}
			shareBitmap.recycle();

			msg.thumbData = bitmapToPngBytes(newBitmap);
		} else {
			Bitmap newBitmap = Bitmap.createScaledBitmap(thumbBitmap, 150, 150,
					true);
			shareBitmap.recycle();
			msg.thumbData = bitmapToPngBytes(newBitmap);
		}

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("img");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;// 微信会话

		// 调用api接口发送数据到微信
		api.sendReq(req);
	}

	/**
	 * 向Tencent微博服务器上传图片
	 */
	final void uploadPicture() {
		// Shows progress and runs the Tencent Weibo upload on a new thread with the static
		// imageBytes as they are at call time; in image mode they are null when no image was
		// stored.
		SysProgress.showProgress(activity, progressHandler);
		Thread thread = new Thread(new TencentUploadTask(this, imageBytes));
		thread.start();

	}

	/**
	 * 分享消息到QQ空间
	 */
	final void shareToQq() {
		// With an app token the token comes from the QQ record on currentUser; without one it
		// comes from the loginRequest that onQqLoginComplete fills, so that method must have run
		// first or loginRequest is null.
		SysProgress.showProgress(activity, progressHandler);
		Tencent mTencent = Tencent
				.createInstance("YOUR_QQ_APP_ID", activity);
		// 准备数据
		String pkey, period, openId;
		if (AppState.getToken() != null
				&& AppState.getToken().length() > 0) {
			Twitterdata qqTwitterdata = AppState.currentUser
					.getQQTwitterdata();
			pkey = qqTwitterdata.getPkey();
			period = qqTwitterdata.getPeriod();
			openId = qqTwitterdata.getPpwd();
		} else {
			pkey = loginRequest.getRtwitterkey();
			period = loginRequest.getPeriod();
			openId = loginRequest.getRtwitterpwd();
		}

		// 设置access token及过期时间
		mTencent.setAccessToken(pkey, period);
		// 设置openid
		mTencent.setOpenId(openId);

		// The share request is sent only when the session is valid and an openid is set; otherwise
		// nothing is sent.
		if (mTencent.isSessionValid()) {
			// 有权限再进行下一步的分享
			if (mTencent.getOpenId() != null) {
				// Every field is fixed app text or a fixed link except comment, which wraps
				// shareContent.
				Bundle params = new Bundle();
				// 必须
				params.putString("title", "出行助手手机客户端提供分享");
				// 必须，最大长度512字节
				params.putString("url",
						"http://www.travel.example/web/index.html");
				// 必须，最大长度512字节
				params.putString(
						"comment",
						"#出行助手#"+shareContent+"自动行程管理、实时航班延误信息及全程信息提醒请下载出行助手 http://m.travel.example/i/a @出行助手");
				// 必须最大长度512字节
				params.putString("summary", "最方便的行程管理专家，为您解决出行的一切问题");
				// 不是必须 支持最多9张缩略图，最大长度512字节
				params.putString("images",
						"http://www.travel.example/web/style/images/iPhone_01.png");
				// 不是必须 类型
				params.putString("type", "4");
				// 不是必须 空间入口的url，优先于url的值
				params.putString("site", "http://www.travel.example/web/index.html");
				// 用于接收回调
				ShareResultCallback cb = new ShareResultCallback(this);
				// The POST runs asynchronously; its outcome goes to ShareResultCallback, which was
				// given this instance.
				mTencent.requestAsync("share/add_share", params, "POST", cb, null);
			}
		}
	}

	/**
	 * 销毁分享所用的bitmap对象
	 */
	public final void releaseBitmap() {
		// Also clears the static imageBytes, which every instance shares; getShareBitmap can still
		// rebuild shareBitmap afterwards if shareImageData is set.
		if (shareBitmap != null) {
			shareBitmap.recycle();
			shareBitmap = null;
		}
		imageBytes = null;
	}

	/**
	 * 根据分享目标执行分享
	 * 
	 * @param requestCode
	 */
	public final void shareTo(int requestCode) {
		// Target codes in modes 0 and 1: 0 Sina, 1 Tencent Weibo, 2 QQ, 3 WeChat chat, 4 WeChat
		// timeline; any other code does nothing after the toast.
		Toast.makeText(AppState.appContext, "请稍后", Toast.LENGTH_SHORT).show();
		if (shareMode == 0) {
			if (requestCode == 1) {
				authorizeTencent();
			} else if (requestCode == 0) {
				authorizeSina();
			} else if (requestCode == 2) {
				authorizeQq();
			} else if (requestCode == 3) {
				shareImageToSession();
			} else if (requestCode == 4) {
				shareImageToTimeline();
			}
		} else {
			if (shareMode == 1) {
				if (requestCode == 1) {
					authorizeTencent();
				} else if (requestCode == 0) {
					authorizeSina();
				} else if (requestCode == 2) {
					authorizeQq();
				} else if (requestCode == 3) {
					// Web page share to a chat; shareBitmap must be non-null here, and the 150x200
					// thumbnail scaled from it is recycled by bitmapToPngBytes after PNG encoding.
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = webpageUrl;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = shareTitle;
					msg.description = shareContent;
					Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 150,
							200, true);
					msg.thumbData = bitmapToPngBytes(thumb);

					// 构造一个Req
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransactionId("webpage");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;

					// 调用api接口发送数据到微信
					api.sendReq(req);
				} else if (requestCode == 4) {
					// 初始化一个WXWebpageObject，填写url
					WXWebpageObject webpage = new WXWebpageObject();
					// Same web page message as the chat case, sent to the timeline scene instead.
					webpage.webpageUrl = webpageUrl;

					// 用WXWebpageObject对象初始化一个WXMediaMessage对象
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = shareTitle;
					msg.description = shareContent;
					Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 150,
							200, true);
					msg.thumbData = bitmapToPngBytes(thumb);

					// 构造一个Req
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransactionId("webpage");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneTimeline;

					// 调用api接口发送数据到微信
					api.sendReq(req);
				}
			} else {
				// For a shareMode other than 0 and 1, codes 2 and 3 go to the WeChat chat and
				// timeline image shares, and QQ is not offered.
				if (requestCode == 1) {
					authorizeTencent();
				} else if (requestCode == 0) {
					authorizeSina();
				} else if (requestCode == 2) {
					shareImageToSession();
				} else if (requestCode == 3) {
					shareImageToTimeline();
				}
			}
		}
	}

	/**
	 * @param requestCode
	 *            The integer request code originally supplied to
	 *            startActivityForResult(), allowing you to identify who this
	 *            result came from.
	 * @param resultCode
	 *            The integer result code returned by the child activity through
	 *            its setResult().
	 * @param data
	 *            An Intent, which can return result data to the caller (various
	 *            data can be attached to Intent "extras").
	 */
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results without data reach neither the Sina SSO handler nor the Tencent branch.
		if (data == null) {
			return;
		}
		// The pending Sina SSO handler gets the result once and is then dropped; it is called for
		// any requestCode, not only its own.
		if (weiboSsoHandler != null) {
			weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
			weiboSsoHandler = null;
		}
		// 如果是Tencent微博登录成功后回调的数据
		if (requestCode == 4) {
			// Request code 4 carries a Tencent Weibo OAuthV1 object in the oauth extra, which is
			// then replaced by what OAuthV1Client.accessToken returns; that call runs on the
			// calling thread.
			tencentOAuth = (OAuthV1) data.getExtras().getSerializable("oauth");
			// If this call throws, nothing is saved or uploaded.
			try {
				tencentOAuth = OAuthV1Client
						.accessToken(tencentOAuth);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			if (AppState.currentUser == null) {
				AppState.currentUser = new UserInfo();
			}
			// 如果用户已登陆，则直接保存授权信息
			if (AppState.getToken() != null
					&& AppState.getToken().length() > 0) {
				// 将授权信息保存至当前登录的用户
				loginRequest = new C2sTwitterBundelHasLgn();// 初始化对象
				// 1 表示腾讯微博登录
				loginRequest.setRcerttype(1);
				// The Tencent binding stores the token as the key and the token secret as the
				// password, with an empty period, and goes to the server as command 300127 with id
				// 3.
				loginRequest.setRtwitterkey(tencentOAuth
						.getOauthToken());
				loginRequest.setRtwitterpwd(tencentOAuth
						.getOauthTokenSecret());
				loginRequest.setPeriod("");
				loginRequest.setRtwitterId("");
				RequestParams postData = new RequestParams("query",
						"300127", loginRequest, 3);
				RequestContext context = new RequestContext(3,
						activity.getString(R.string.bind_error),
						"cn.hx.msky.mob.p1.s2c.data.S2cUserinfo", userInfoHandler);
				InstallController installCtr = new InstallController(activity);
				installCtr.startDefault(postData, context);
			} else {
				// 用户未登录则直接上传图片
				loginRequest = new C2sTwitterBundelHasLgn();// 初始化对象
				// 1 表示腾讯微博
				loginRequest.setRcerttype(1);
				// loginRequest is only kept in memory here; nothing goes to the app server before
				// the upload.
				loginRequest.setRtwitterkey(tencentOAuth
						.getOauthToken());
				loginRequest.setRtwitterpwd(tencentOAuth
						.getOauthTokenSecret());
				loginRequest.setPeriod("");
				loginRequest.setRtwitterId("");
				uploadPicture();
			}
		}
	}

	/**
	 * 已登录用户将分享内容回传给服务器
	 * 
	 * @param shareType
	 *            分享类型
	 */
	void reportShare(String shareType) {
		// Reports only for users with an app token (command 200111, id 2, no reply class). An
		// empty shareContent is replaced by a single space, and that replacement stays in the
		// field for later shares.
		if (!StringUtils.isEmptyString(AppState.getToken())) {
			C2sTwitterShare share = new C2sTwitterShare();
			if (TextUtils.isEmpty(shareContent)) {
				shareContent = " ";
			}
			share.setRsharecont(shareContent);
			share.setRsharetype(shareType);
			RequestParams postData = new RequestParams("query", "200111",
					share, 3);
			RequestContext context = new RequestContext(2,
					activity.getString(R.string.share_sina_error), null, userInfoHandler);
			InstallController installCtr = new InstallController(activity);
			installCtr.startDefault(postData, context);
		}
	}

	/** 新浪微博SSO授权处理 */
	SsoHandler weiboSsoHandler;
	/** 第三方账号绑定请求 */
	C2sTwitterBundelHasLgn loginRequest;
	/**
	 * Receives the replies of every server request started in this class, told apart by
	 * RequestContext id: 0 Sina key query, 1 or 12345 Tencent key query, 2 share report, 3 Tencent
	 * binding, 4 QQ binding.
	 */
	Handler userInfoHandler = new UserInfoHandler(this);
	/**
	 * Set true before each server request; within this class only onQqLoginComplete sets it back
	 * to false.
	 */
	boolean loading = false;
	Handler progressHandler = new ShareProgressHandler(this);

	/**
	 * Shows progress and runs WeiboUploadTask, built with this instance, on a new thread;
	 * authorizeSina calls it when the stored Sina token is still valid.
	 */
	public final void authorizeSinaWeibo() {
		SysProgress.showProgress(activity, progressHandler);
		final byte[] coverBitmap = imageBytes;
		Runnable uploadTask = new WeiboUploadTask(this);
		Thread uploadThread = new Thread(uploadTask);
		uploadThread.start();
	}
}
