/*
 * First step of password recovery. onCreate appends AppState.loginState to the rmob string
 * resource and passes the result to sendVerifyCode. That shows a progress dialog and sends an
 * ImageRequest whose result goes to codeHandler. The get-code button and the captcha image use
 * ForgetPassQueryClickListener and ForgetPassNextListener, each built with this activity. The next
 * button opens ResetAccountActivity for a result.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.net.ImageRequest;

/**
 * 忘记密码
 * */
public class ForgetPassActivity extends AbstractActivity implements View.OnClickListener{
	/**
	 * Set to this activity in onCreate. hideKeyboard uses it, so it must not run before onCreate.
	 */
	Context context = null;
	private Button getCodeButton = null;
	ImageView captchaImage = null;
	
	String mobileNumber = null;
	
	private View.OnClickListener captchaClickListener = new ForgetPassNextListener(this);
	private View.OnClickListener getCodeClickListener = new ForgetPassQueryClickListener(this);
	// Get Code
	Handler codeHandler = new ForgetPassHandler(this);
	Handler resultHandler = new ForgetPassProgressHandler(this);

	void hideKeyboard() {
		// The same two fields ForgetPassQueryClickListener reads.
		EditText mobileInput = (EditText) findViewById(R.id.new_mobile);
		EditText captchaInput = (EditText) findViewById(R.id.captcha);
		// Each field's window token is passed in turn, so the soft keyboard is dismissed for both
		// inputs.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(captchaInput.getWindowToken(), 0);
	}

	final void sendVerifyCode(String mobile) {
		// The same handler is given to the progress dialog and to the image request.
		SysProgress.showProgress(this, codeHandler);
		new ImageRequest().requestImage(mobile, codeHandler);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.forgetPassNextButton) {
			startActivityForResult(new Intent(this, ResetAccountActivity.class),1);
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.logDebug("ForgetPassActivity", "onCreate()");
		setContentView(R.layout.activity_passforget);
		context = this;
		this.setSubtitle("获取激活码");
		getCodeButton = (Button) findViewById(R.id.forgetPassQueryButton);
		getCodeButton.setOnClickListener(getCodeClickListener);
		captchaImage = (ImageView) findViewById(R.id.forgetPassImageView);
		captchaImage.setOnClickListener(captchaClickListener);
		findViewById(R.id.forgetPassNextButton).setOnClickListener(this);
		// The number is the rmob resource text with AppState.loginState appended. It is requested
		// at once, so the image loads as the screen opens.
		mobileNumber = getResources().getString(R.string.rmob);
		mobileNumber += AppState.loginState;
		sendVerifyCode(mobileNumber);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Drops any menu items added by the parent.
		menu.clear();
		return true;
	}

}
