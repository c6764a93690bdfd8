package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sGetMobileValidateCode;
import cn.hx.msky.mob.p1.c2s.param.C2sThirdPartyAuth;
import cn.hx.msky.mob.p1.s2c.data.S2cGetMobileValidateCode;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.dialog.MessageDialog;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.SystemUtils;

/**
 * 第三方登录-绑定手机：第三方帐号没有手机号时，用手机号和短信验证码完成登录
 */
public class ThirdPartyAuthActivity extends CodeCountdownActivity implements View.OnClickListener {

	/**
	 * The service id of this phone login is not in the tree; this id is the project's own choice
	 * and is what the backend stand-in serves. The reply is S2cUserinfo.
	 */
	private static final String THIRD_PARTY_AUTH_RPID = "1101012";

	/** Session of the third-party login, from LoginActivity. */
	String sessionId;
	/** Login channel of LoginActivity (1 Tencent Weibo, 2 QQ, 3 WeChat, 4 key, 0 Sina). */
	int certType;

	EditText mobileEdit;
	EditText codeEdit;

	Handler countdownHandler = new ThirdPartyCountdownHandler(this);

	Handler handler = new ThirdPartyAuthHandler(this);
	private Handler navHandler = new ThirdPartyMainNavHandler(this);

	void onCountdownFinished() {
		countdownTimer = null;
		countdownSeconds = 60;
	}

	/**
	 * No network (what 3): the countdown stops and the get-code button can be used again.
	 */
	void refreshAuthState() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		onCountdownFinished();
		getCodeButton.setClickable(true);
		countdownHandler.sendEmptyMessage(1);
	}

	/**
	 * Leaving asks first; confirming drops the third-party session and goes to the main page.
	 */
	@Override
	protected final boolean handleBack() {
		MessageDialog.showDialog(this, navHandler, "验证手机确认", "确定不验证手机号?(不验证手机号码将导致不能成功登陆)",
				getResources().getString(R.string.btn_cancel_order), getResources().getString(R.string.btn_cancel_change), 1);
		return true;
	}

	@Override
	public void onClick(View v) {
		String mobile = mobileEdit.getText().toString().trim();
		if (v.getId() == R.id.btn_third_party_get_code) {
			if (!StringUtils.isValidPhone(mobile)) {
				SystemUtils.showToast("请填写正确的手机号码！");
				return;
			}
			C2sGetMobileValidateCode param = new C2sGetMobileValidateCode();
			param.setRmob(mobile);
			startRequest(new RequestParams("query", "200230", param, 3), new RequestContext(0, null,
					S2cGetMobileValidateCode.class.getName(), handler));
			// The button stays locked for 60 s; ThirdPartyCountdownTask counts down.
			getCodeButton.setClickable(false);
			getCodeButton.setBackgroundResource(R.drawable.checkcode_grey);
			startCountdown(new ThirdPartyCountdownTask(this));
		} else if (v.getId() == R.id.btn_third_party_submit) {
			String code = codeEdit.getText().toString().trim();
			if (mobile.length() == 0) {
				Toast.makeText(this, R.string.warn_mobile_empty, Toast.LENGTH_SHORT).show();
			} else if (!StringUtils.isValidPhone(mobile)) {
				Toast.makeText(this, R.string.warn_mobile, Toast.LENGTH_SHORT).show();
			} else if (code.length() == 0) {
				Toast.makeText(this, R.string.warn_code_empty, Toast.LENGTH_SHORT).show();
			} else if (!StringUtils.isSixDigitCode(code)) {
				Toast.makeText(this, R.string.warn_code, Toast.LENGTH_SHORT).show();
			} else {
				C2sThirdPartyAuth param = new C2sThirdPartyAuth();
				param.setMobile(mobile);
				param.setValcode(code);
				param.setSessionid(sessionId);
				param.setRcerttype(certType);
				startRequest(new RequestParams("query", THIRD_PARTY_AUTH_RPID, param, 3), new RequestContext(1,
						getString(R.string.login_error), S2cUserinfo.class.getName(), handler));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third_party_auth);
		setSubtitle("验证手机");
		sessionId = getIntent().getStringExtra("sessionid");
		certType = getIntent().getIntExtra("rcerttype", 0);

		mobileEdit = (EditText) findViewById(R.id.et_third_party_mobile);
		codeEdit = (EditText) findViewById(R.id.et_third_party_code);
		getCodeButton = (Button) findViewById(R.id.btn_third_party_get_code);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.btn_third_party_submit).setOnClickListener(this);
	}
}
