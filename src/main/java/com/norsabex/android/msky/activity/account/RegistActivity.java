package com.norsabex.android.msky.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sUserReg;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckNameRepeat;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * 注册页面：用户名(查重)、密码、手机号及短信验证码、可选的姓名和证件号、用户协议
 */
public class RegistActivity extends CodeCountdownActivity {

	/** Request id of a login reply; RegistResponseHandler matches it. */
	static int loginRequestId = 2;

	/**
	 * The user-name check service id is not in the tree; this id is the project's own choice and
	 * is what the backend stand-in serves. The reply is S2cCheckNameRepeat (status 1 = taken).
	 */
	private static final String CHECK_NAME_RPID = "1100036";

	Context context;

	Button registButton;
	EditText userNameField;
	EditText mobileField;
	TextView userNameStatusView;
	View userNameAvailableView;
	CheckBox agreementCheckBox;

	Handler countdownHandler = new RegistCountdownHandler(this);

	Handler responseHandler = new RegistResponseHandler(this);
	Handler progressCancelHandler = new ProgressCancelHandler2(this);

	// 用户名查重状态
	boolean needCheckUserName = false;
	boolean userNameOccupied = false;
	boolean userNameChanged = false;
	String duplicateUserName;

	boolean validateCodeRequired = true;

	/**
	 * Runs first on every register tap: the keyboard is put away before any toast shows.
	 */
	void prepareRegist() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/** Check on leaving the name field; the reply (id 5) only marks the name. */
	void checkUserName() {
		sendCheckName(5, null);
	}

	/** Check on register; the reply (id 6) clicks register again when the name is free. */
	void checkUserNameBeforeRegist() {
		sendCheckName(6, getString(R.string.regist_waite));
	}

	private void sendCheckName(int requestId, String message) {
		C2sUserReg c2s = new C2sUserReg();
		c2s.setRuserName(userNameField.getText().toString().trim());
		startRequest(new RequestParams("query", CHECK_NAME_RPID, c2s, 3), new RequestContext(requestId,
				message, S2cCheckNameRepeat.class.getName(), responseHandler));
	}

	void dismissProgress() {
		SysProgress.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		setTitle(R.string.regist);
		context = this;

		userNameField = (EditText) findViewById(R.id.et_username_register);
		userNameField.addTextChangedListener(new UsernameTextWatcher(this));
		userNameField.setOnFocusChangeListener(new UsernameFocusListener(this));
		userNameStatusView = (TextView) findViewById(R.id.tv_username_status);
		userNameAvailableView = findViewById(R.id.iv_username_available);
		userNameAvailableView.setVisibility(View.GONE);

		mobileField = (EditText) findViewById(R.id.et_mobile_register);
		getCodeButton = (Button) findViewById(R.id.btn_get_validate_code);
		getCodeButton.setOnClickListener(new ValidateCodeClickListener(this));

		registButton = (Button) findViewById(R.id.btn_regist);
		registButton.setOnClickListener(new RegistClickListener(this));

		// Unticking the agreement hides register; RegistClickListener also refuses while unticked.
		agreementCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);
		agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
		findViewById(R.id.tv_regist_agreement).setOnClickListener(new AgreementClickListener(this));
	}
}
