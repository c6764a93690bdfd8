/*
 * Final step of password recovery: fields for mobile number, code and new password. The mobile
 * number is prefilled from the "mobile" extra when it is not empty. Submit is handled by
 * ForgetPassChangeClickListener, built with this activity. The three fields, resetHandler and
 * hideKeyboard are package-visible.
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

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.util.StringUtils;

/**
 * 忘记密码提交部分
 * */
public class ForgetPassActivity2 extends AbstractActivity {
	private Button submitButton;
	EditText mobileEdit;
	EditText codeEdit;
	EditText passwordEdit;
	// Reset Password
	private View.OnClickListener submitClickListener = new ForgetPassChangeClickListener(
			this);

	Handler resetHandler =  new ForgetPassChangeHandler(this);

	/**
	 * Must run after onCreate, because the three fields are null before it. Each field's token is
	 * passed to the input manager in turn.
	 */
	void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.logDebug("ForgetPassActivity", "onCreate()");

		setContentView(R.layout.forget_pass_activity2);
		setSubtitle("修改密码");

		mobileEdit = (EditText) findViewById(R.id.forgetPassMobileEdit);
		codeEdit = (EditText) findViewById(R.id.forgetPassCodeEdit);
		passwordEdit = (EditText) findViewById(R.id.forgetPassPasswordEdit);
		submitButton = (Button) findViewById(R.id.forgetPassSubmitButton);
		submitButton.setOnClickListener(submitClickListener);

		String mobile = getIntent().getStringExtra("mobile");
		// An empty or missing extra leaves the field for the user to fill.
		if (!StringUtils.isEmptyString(mobile)) {
			mobileEdit.setText(mobile);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Drops any menu items added by the parent.
		menu.clear();
		return true;
	}
}
