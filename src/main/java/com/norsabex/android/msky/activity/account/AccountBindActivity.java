/*
 * Lets the signed-in user bind or unbind four third-party accounts, keyed by cert type: 0 Sina
 * Weibo, 1 Tencent Weibo, 2 QQ and 3 WeChat. onCreate marks rows as bound from
 * AppState.currentUser, then asks the server (300167) for the bound list, which showBoundStatus
 * takes. A tap on a bound row opens the unbind dialog, and its OK button sends 300104 with
 * boundType. A tap on an unbound row starts that platform's sign-in, and each sign-in path ends in
 * a 300127 bind request. Every reply goes to the single AccountBindHandler in handler, which tells
 * them apart by the RequestContext id.
 */
package com.norsabex.android.msky.activity.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterAppkey;
import cn.hx.msky.mob.p1.c2s.param.C2sTwitterBundelHasLgn;
import cn.hx.msky.mob.p1.c2s.param.C2sTwitterCancelBound;
import cn.hx.msky.mob.p1.s2c.data.S2cBoundlistinit;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoTwitterSub;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.application.MSkyApplication;
import com.norsabex.android.msky.bean.WXLoginBean;
import com.norsabex.android.msky.data.Twitterdata;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.net.WxLoginThread;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;

import org.json.JSONObject;

public class AccountBindActivity extends AbstractActivity implements View.OnClickListener{
	/**
	 * These four values are the RequestContext ids of the bind requests. showUnbindDialog matches
	 * them as literals, so changing one here means changing that switch too.
	 */
	private final int sinaType = 10203040;
	private final int qqType = 10203041;
	private final int wxType = 10203042;
	private final int tencentType = 10203043;
	TextView sinaStatus;
	TextView qqStatus;
	TextView wxStatus;
	TextView tencentStatus;
	OAuthV1 tencentAccessInfo;
	Twitterdata twitterData; 
	/**
	 * Only onCreate and showBoundStatus set these flags, and only to true. onClick reads them to
	 * choose the unbind dialog over a new sign-in.
	 */
	boolean tencentBound;
	boolean sinaBound;
	boolean qqBound;
	boolean wxBound;
	private Dialog unbindDialog;
	private int boundType;//cert type sent when unbinding
	private Tencent qqAuth;
	SsoHandler sinaAuth;
	
	boolean needRefresh = true;//only bind a WeChat login result while true
	/**
	 * Receives the replies to every request this activity starts, and also the WeChat login
	 * thread's result.
	 */
	Handler handler = new AccountBindHandler(AccountBindActivity.this);

	/**
	 * Copies the five credential fields from a server entry into a new Twitterdata, field for
	 * field, with no conversion.
	 */
	static Twitterdata toTwitterdata(S2cUserinfoTwitterSub sub){
		Twitterdata data = new Twitterdata();
		data.setPeriod(sub.getPeriod());
		data.setPkey(sub.getPkey());
		data.setPpwd(sub.getPpwd());
		data.setPtwitterid(sub.getPtwitterid());
		data.setPtype(sub.getPtype());
		return data;
	}

	/**
	 * Only ever adds marks. A null or empty list, or a missing cert type, leaves the state from
	 * onCreate unchanged. For example, the list {0,3} marks Sina and WeChat and leaves Tencent and
	 * QQ as they were.
	 */
	void showBoundStatus(S2cBoundlistinit initResult){
		int[] list = initResult.getBoundedStatus();
		if(list != null && list.length > 0){
			if(contains(list, 0)){//sina
				sinaBound = true;
				sinaStatus.setText("已绑定");
				sinaStatus.setTextColor(Color.BLACK);
			}
			if(contains(list, 1)){//tencent
				tencentBound = true;
				tencentStatus.setText("已绑定");
				tencentStatus.setTextColor(Color.BLACK);
			}
			if(contains(list, 2)){//qq
				qqBound = true;
				qqStatus.setText("已绑定");
				qqStatus.setTextColor(Color.BLACK);
			}
			if(contains(list, 3)){//wx
				wxBound = true;
				wxStatus.setText("已绑定");
				wxStatus.setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * Does nothing while needRefresh is false or bean is null. The openid goes into the twitter
	 * id, and the period is expires_in in raw seconds: 7200 becomes "7200", not an absolute time
	 * as in bindQQ.
	 */
	void bindWeixin(WXLoginBean bean){
		if(bean != null && needRefresh){
			twitterData = new Twitterdata();
			twitterData.setPtype(3);
			twitterData.setPkey(bean.getAccess_token());
			twitterData.setPtwitterid(bean.getOpenid());
			twitterData.setPeriod(String.valueOf(bean.getExpires_in()));
			C2sTwitterBundelHasLgn sendData = new C2sTwitterBundelHasLgn();
			sendData.setRcerttype(3);
			sendData.setRtwitterkey(bean.getAccess_token());
			sendData.setRtwitterId(bean.getOpenid());
			sendData.setPeriod(String.valueOf(bean.getExpires_in()));
			startRequest(new RequestParams("query", "300127", sendData, 3), new RequestContext(wxType, getString(R.string.twitter_bind_check_account_validate_message), "cn.hx.msky.mob.p1.s2c.data.S2cUserinfo", handler));
		}
	}

	/**
	 * QQ keeps the openid in the password field and leaves the twitter id empty.
	 */
	void bindQQ(JSONObject json){
		try {
			String token = json.getString("access_token");
			if(token != null){
				// For example, an expires_in of "7776000" at a clock of 1,000,000 ms gives a
				// period of 7,776,000,000 + 1,000,000 = 7,777,000,000.
				String expiresIn = json.getString("expires_in");
				//absolute expiry time in milliseconds
				String period = String.valueOf(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
				twitterData = new Twitterdata();
				twitterData.setPtype(2);
				twitterData.setPkey(token);
				twitterData.setPpwd(json.getString("openid"));
				twitterData.setPeriod(period);
				twitterData.setPtwitterid("");
				C2sTwitterBundelHasLgn sendData = new C2sTwitterBundelHasLgn();
				sendData.setRcerttype(2);
				sendData.setRtwitterkey(token);
				sendData.setRtwitterpwd(json.getString("openid"));
				sendData.setPeriod(period);
				// Unlike the Sina and WeChat binds, this one goes through startSilentRequest.
				startSilentRequest(new RequestParams("query", "300127", sendData, 3), new RequestContext(qqType, getString(R.string.twitter_bind_check_account_validate_message), "cn.hx.msky.mob.p1.s2c.data.S2cUserinfo", handler));
			}
		} catch (Exception e) {
			// A missing key or a non-numeric expires_in throws, the exception is printed here, and
			// no request is sent.
			e.printStackTrace();
		}
	}

	/**
	 * Linear scan that stops at the first match; an empty array gives false.
	 */
	private static boolean contains(int[] list, int i) {//list中包含 i 返回true
		boolean contins = false;
		for (int j = 0; j < list.length; j++) {
			if(list[j] == i){
				contins = true;
				break;
			}
		}
		return contins;
	}

	private void requestTwitterAppkey(int rtype){//type:  0  sina    1 tencent
		C2sTwitterAppkey data = new C2sTwitterAppkey();
		data.setRtype(rtype);
		// The context id is 0 for Sina and 1 for any other rtype, so the handler can tell which
		// app key came back.
		startRequest(new RequestParams("query", "100037", data, 3), new RequestContext(rtype == 0?0:1, getString(R.string.acquiring_message), "cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey", handler));
	}

	void startSinaAuth(){
		// The app key is the one AccountBindHandler stored from the app-key reply.
		AuthInfo authInfo = new AuthInfo(this, ShareTwitterUtil.sinaAppKey, ShareTwitterUtil.apiBaseUrl, ShareTwitterUtil.uploadUrlTextPath);
		sinaAuth = new SsoHandler(this, authInfo);
		sinaAuth.authorize(new SinaWeiboAuthCallback(this));
	}

	/**
	 * Sends the credentials exactly as given and, unlike the other bind paths, does not store them
	 * in twitterData.
	 */
	void bindSina(Twitterdata data){
		C2sTwitterBundelHasLgn sendData = new C2sTwitterBundelHasLgn();
		sendData.setRcerttype(data.getPtype());
		sendData.setRtwitterkey(data.getPkey());
		sendData.setRtwitterpwd(data.getPpwd());
		sendData.setRtwitterId(data.getPtwitterid());
		sendData.setPeriod(data.getPeriod());
		startRequest(new RequestParams("query", "300127", sendData, 3), new RequestContext(sinaType, getString(R.string.twitter_bind_check_account_validate_message), "cn.hx.msky.mob.p1.s2c.data.S2cUserinfo", handler));
	}
	
	/**
	 * Any type that doesn't match falls back to the Sina message and cert type 0.
	 */
	private void showUnbindDialog(int type){
		int msg = R.string.dialog_message_unbind_sina;
		int boundTypeInt = 0;
		switch(type){
		case 10203040:msg = R.string.dialog_message_unbind_sina;boundTypeInt = 0;break;
		case 10203041:msg = R.string.dialog_message_unbind_qq;boundTypeInt = 2;break;
		case 10203042:msg = R.string.dialog_message_unbind_wx;boundTypeInt = 3;break;
		case 10203043:msg = R.string.dialog_message_unbind_tencent;boundTypeInt = 1;break;
		}
		// The dialog is built once and reused, so later calls only swap its message.
		if(null == unbindDialog){
			unbindDialog = new Dialog(this, R.style.dialog);
			unbindDialog.setContentView(R.layout.layout_progress_dialog);
			unbindDialog.setCancelable(true);
			((TextView)unbindDialog.findViewById(R.id.tv_login_progress_dialog_message)).setText(msg);
			Button confirm = (Button) unbindDialog.findViewById(R.id.ok_button);
			confirm.setText("确定");
			confirm.setOnClickListener(this);
			unbindDialog.findViewById(R.id.cancel_button).setOnClickListener(this);
		}
		else{
			((TextView)unbindDialog.findViewById(R.id.tv_login_progress_dialog_message)).setText(msg);
		}
		// Recorded for the OK button, which sends whichever type was shown last.
		boundType = boundTypeInt;
		unbindDialog.show();
	}

	/**
	 * After this call, bindWeixin ignores results until onResume sets needRefresh to true again.
	 */
	void disableRefresh(){
		needRefresh = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Each auth object gets the result and is then cleared, so a later result never reaches a
		// stale object.
		if(qqAuth != null){
			qqAuth.onActivityResult(requestCode, resultCode, data);
			qqAuth = null;
		}
		if(sinaAuth != null){
			sinaAuth.authorizeCallBack(requestCode, resultCode, data);
			sinaAuth = null;
		}
		// Request code 4 is the Tencent Weibo sign-in. Its extras carry an OAuthV1 under "oauth",
		// which accessToken turns into a token and secret.
		if(resultCode == RESULT_OK && requestCode == 4){
			tencentAccessInfo = (OAuthV1) data.getExtras().getSerializable("oauth");
			try {
				// If this conversion fails, nothing is bound.
				tencentAccessInfo = OAuthV1Client.accessToken(tencentAccessInfo);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			// Tencent Weibo sends an empty period and twitter id; the key and secret go in the key
			// and password fields.
			twitterData = new Twitterdata();
			twitterData.setPtype(1);
			twitterData.setPkey(tencentAccessInfo.getOauthToken());
			twitterData.setPpwd(tencentAccessInfo.getOauthTokenSecret());
			twitterData.setPtwitterid("");
			twitterData.setPeriod("");

			C2sTwitterBundelHasLgn sendData = new C2sTwitterBundelHasLgn();
			sendData.setRcerttype(1);
			sendData.setRtwitterkey(twitterData.getPkey());
			sendData.setRtwitterpwd(twitterData.getPpwd());
			sendData.setPeriod(twitterData.getPeriod());
			sendData.setRtwitterId(twitterData.getPtwitterid());
			startSilentRequest(new RequestParams("query", "300127", sendData, 3), new RequestContext(tencentType,getString(R.string.twitter_bind_check_account_validate_message), "cn.hx.msky.mob.p1.s2c.data.S2cUserinfo", handler));
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.cancel_button:
			// Cancel only closes the dialog; no request is sent.
			unbindDialog.dismiss();
			break;
		case R.id.ok_button:
			unbindDialog.dismiss();
			// Cert type 0 to 3, as chosen by the last showUnbindDialog call.
			int type = boundType;
			C2sTwitterCancelBound data = new C2sTwitterCancelBound();
			data.setRcerttype(type);
			// Context id 3 marks the unbind reply for the handler.
			startRequest(new RequestParams("query", "300104", data, 3), new RequestContext(3, "解绑失败", "cn.hx.msky.mob.p1.s2c.data.S2cCancelBoundThirdParty", handler));
			break;
		case R.id.rl_account_bind_sina:
			if(sinaBound){
				showUnbindDialog(sinaType);
				break;
			}
			// Sina sign-in can't begin yet; it needs the app key from this reply first.
			requestTwitterAppkey(0);//sina 0
			break;
		case R.id.rl_account_bind_tencent:
			if(tencentBound){
				showUnbindDialog(tencentType);
				break;
			}
			requestTwitterAppkey(1);//tencent 1
			break;
		case R.id.rl_account_bind_qq:
			if(qqBound){
				showUnbindDialog(qqType);
				break;
			}
			// A new Tencent instance is made on each tap, and qqAuth holds it until
			// onActivityResult clears it.
			qqAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this);
			// The two branches depend on qqAuth.isSessionValid(). The result comes back through
			// onActivityResult, where qqAuth is passed the result and then cleared.
			if (!qqAuth.isSessionValid()) {
				TencentAuthListener listener = new TencentAuthListener(AccountBindActivity.this);
				qqAuth.login(AccountBindActivity.this, "get_user_info,get_user_profile,add_share,add_topic,list_album,upload_pic,add_album", listener);
			}
			else{
				qqAuth.logout(this);
			}
			break;
		case R.id.rl_account_bind_wx:
			if(wxBound){
				showUnbindDialog(wxType);
				break;
			}
			// The WeChat reply does not come back to this activity; onResume picks it up through
			// MSkyApplication.appTag.
			IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
			api.registerApp("YOUR_WECHAT_APP_ID");
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "weixin";
			api.sendReq(req);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_bind_msky);
		setSubtitle("帐号绑定");
		findViewById(R.id.rl_account_bind_sina).setOnClickListener(this);
		findViewById(R.id.rl_account_bind_qq).setOnClickListener(this);
		findViewById(R.id.rl_account_bind_wx).setOnClickListener(this);
		findViewById(R.id.rl_account_bind_tencent).setOnClickListener(this);
		sinaStatus = (TextView) findViewById(R.id.tv_account_bind_sina_status);
		qqStatus = (TextView) findViewById(R.id.tv_account_bind_qq_status);
		wxStatus = (TextView) findViewById(R.id.tv_account_bind_wx_status);
		tencentStatus = (TextView) findViewById(R.id.tv_account_bind_tencent_status);
		
		// Shows a first state from the cached user. This can only mark rows as bound, and the
		// server list may mark more.
		if(AppState.currentUser.getSinaTwitterdata() != null){
			sinaBound = true;
			sinaStatus.setText(R.string.char_logined);
			sinaStatus.setTextColor(Color.BLACK);
		}
		if(AppState.currentUser.getTencentTwitterdata() != null){
			tencentBound = true;
			tencentStatus.setText(R.string.char_logined);
			tencentStatus.setTextColor(Color.BLACK);
		}
		if(AppState.currentUser.getQQTwitterdata() != null){
			qqBound = true;
			qqStatus.setText(R.string.char_logined);
			qqStatus.setTextColor(Color.BLACK);
		}
		if(AppState.currentUser.getWXTwitterdata() != null){
			wxBound = true;
			wxStatus.setText(R.string.char_logined);
			wxStatus.setTextColor(Color.BLACK);
		}
		// Context id 6 with no message; the reply carries the server's bound list.
		startRequest(new RequestParams("query", "300167", 3), new RequestContext(6, null, "cn.hx.msky.mob.p1.s2c.data.S2cBoundlistinit", handler));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		// Clears the menu, so this screen shows no options.
		menu.clear();
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		getApplicationContext();
		// A non-empty appTag means a WeChat sign-in came back. needRefresh is set so bindWeixin
		// will accept the result, a progress dialog is shown, and the thread sends its outcome to
		// handler.
		if(!TextUtils.isEmpty(MSkyApplication.appTag)){
			needRefresh = true;
			SysProgress.showProgressWithHandler(AccountBindActivity.this, new AccountBindRefreshHandler(AccountBindActivity.this));
			new WxLoginThread(MSkyApplication.appTag, handler).start();
			// Cleared so that a later resume doesn't start a second login thread.
			MSkyApplication.appTag = null;
		}
	}
	
}
