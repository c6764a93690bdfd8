/*
 * Changes the user's mobile number in two server steps: the get-code button asks for an SMS code
 * (action "200230"), and the confirm button sends the number and code (action "300305"). Both
 * buttons go through the shared onClick, which validates the trimmed inputs and stops with a toast
 * on the first bad value. Both replies go to ModifyMobileHandler; the RequestContext tags differ,
 * 1 for the code request and 0 for the update. The get-code button's countdown lives in
 * CountdownHandler, which that handler drives.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sGetMobileValidateCode;
import cn.hx.msky.mob.p1.c2s.param.C2sUpdateusermobile;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

/**
 * 此类为修改手机号的页面
 * 
 */
public class ModifyMobileActivity extends AbstractActivity implements View.OnClickListener {

	boolean codeRequested;

	/**
	 * 保存按钮
	 */
	Button confirmButton;

	/**
	 * 手机号码输入框
	 */
	EditText mobileField;

	/**
	 * 验证码输入框
	 */
	private EditText validateCodeField;

	/**
	 * 获取验证码按钮
	 */
	Button getCodeButton;

	boolean countingDown;

	// Countdown of the get-code button; ModifyMobileHandler drives it on replies.
	Handler updateHandler = new CountdownHandler(this);

	private Handler codeHandler = new ModifyMobileHandler(this);

	/**
	 * 关闭页面前隐藏软键盘
	 */
	@Override
	public void finish() {
		// Every close path, including the one after a successful update, hides the keyboard from
		// the focused view first; with no focused view, it closes directly.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
		super.finish();
	}

	@Override
	public void onClick(View v) {
		// Inputs are trimmed before checking, so " 13800000000 " is validated and sent without its
		// spaces.
		if (v.getId() == R.id.modify_mobile_confirm_btn) {
			// 校验手机和验证码

			String userMobile = mobileField.getText().toString().trim();
			String serverCode = validateCodeField.getText().toString().trim();

			if (!StringUtils.isValidPhone(userMobile)) {
				Toast.makeText(this, R.string.regist_error_phone_format, Toast.LENGTH_SHORT).show();
				return;
			} else if (!StringUtils.isSixDigitCode(serverCode)) {
				Toast.makeText(this, R.string.validatecode_format, Toast.LENGTH_SHORT).show();
				return;
			}

			C2sUpdateusermobile c2s = new C2sUpdateusermobile();
			c2s.setMobile(userMobile);
			c2s.setValidateCode(serverCode);

			RequestParams rp = new RequestParams("query", "300305", c2s, 3);
			RequestContext rc = new RequestContext(0, "修改手机号失败",
					"cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem", codeHandler);

			startRequest(rp, rc);
		} else if (v.getId() == R.id.modify_mobile_get_code_btn) {
			// 获取校验码
			// 校验手机号
			String userMobile = mobileField.getText().toString().trim();

			if (!StringUtils.isValidPhone(userMobile)) {
				Toast.makeText(this, R.string.regist_error_phone_format, Toast.LENGTH_SHORT).show();
				return;
			}

			C2sGetMobileValidateCode c2s = new C2sGetMobileValidateCode();
			c2s.setRmob(userMobile);

			RequestParams rp = new RequestParams("query", "200230", c2s, 3);
			// No error text is given for the code request, unlike the update request's "修改手机号失败".
			RequestContext rc = new RequestContext(1, null, "cn.hx.msky.mob.p1.s2c.data.S2cGetMobileValidateCode",
					codeHandler);

			startRequest(rp, rc);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.modify_mobile_layout);
		setSubtitle("修改手机号");

		confirmButton = (Button) findViewById(R.id.modify_mobile_confirm_btn);
		confirmButton.setOnClickListener(this);

		getCodeButton = (Button) findViewById(R.id.modify_mobile_get_code_btn);
		getCodeButton.setOnClickListener(this);

		mobileField = (EditText) findViewById(R.id.modify_mobile_edit);
		validateCodeField = (EditText) findViewById(R.id.modify_mobile_code_edit);
		// Watchers on both fields and a key listener on the code field react to typing; their
		// effects are in those listener classes.
		mobileField.addTextChangedListener(new MobileTextWatcher(this));
		validateCodeField.addTextChangedListener(new PasswordTextWatcher(this));
		validateCodeField.setOnKeyListener(new ModifyMobileKeyListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Empties the options menu; returning true keeps it displayable.
		menu.clear();

		return true;
	}
}
