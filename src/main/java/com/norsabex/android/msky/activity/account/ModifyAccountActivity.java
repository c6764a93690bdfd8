/*
 * Lets a user pick a new username and password and sends both to the server. The page's submit
 * button validates the inputs, then opens a dialog that asks for the password again. The dialog's
 * confirm button compares the two passwords and, if they match, sends a C2sTmpuserupdate request
 * with action "300144" whose reply goes to ModifyAccountHandler. All three buttons share the one
 * onClick method and are told apart by view id.
 */
package com.norsabex.android.msky.activity.account;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sTmpuserupdate;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.SystemUtils;

/**
 * 此类为修改登陆信息页面
 * 
 */
public class ModifyAccountActivity extends AbstractActivity implements View.OnClickListener {
	private EditText userNameField;
	/**
	 * Password typed on the page itself; it is package-private so ModifyAccountHandler can reach
	 * it, and it is cleared when the dialog entry does not match.
	 */
	EditText confirmPasswordField;
	/**
	 * Rebuilt on every valid submit, so the confirm and cancel cases can only run after a dialog
	 * was shown.
	 */
	private AlertDialog confirmDialog;
	/**
	 * Password typed in the dialog; it is assigned only when the dialog is built.
	 */
	private EditText newPasswordField;
	private InputMethodManager inputMethodManager2;

	private Handler responseHandler = new ModifyAccountHandler(this);

	@Override
	public void onClick(View v) {
		// Dialog buttons and the page button share this handler and are told apart by view id.
		switch (v.getId()) {
		case R.id.input_pwd_confirm_btn:

			inputMethodManager2.hideSoftInputFromWindow(v.getWindowToken(), 0);
			confirmDialog.dismiss();

			// The names are swapped against their contents: comfirmPassword holds the dialog entry
			// and newPassword holds the page field, and the page value is the one sent.
			String comfirmPassword = newPasswordField.getText().toString();
			String newPassword = confirmPasswordField.getText().toString();
			// The username is read again at confirm time, so an edit made while the dialog was
			// open is what gets sent.
			String userName = userNameField.getText().toString();
			if (!comfirmPassword.equals(newPassword)) {
				Toast.makeText(ModifyAccountActivity.this, // 上下文对象
						"您两次输入的密码不一致，请重新填写", // 显示的信息
						Toast.LENGTH_SHORT).show(); // 显示时间，可选LENGTH_LONG / LENGTH_SHORT
				confirmPasswordField.setText(null);
			} else {
				C2sTmpuserupdate objectIn = new C2sTmpuserupdate();
				objectIn.setUserName(userName);
				objectIn.setPassWord(newPassword);
				RequestParams r = new RequestParams("query", "300144", objectIn, 3);
				RequestContext rc = new RequestContext(0, this.getString(R.string.exchange_account_error),
						"cn.hx.msky.mob.p1.s2c.data.S2cTempUserUpdate", responseHandler);
				startRequest(r, rc);
			}
			break;
		case R.id.input_pwd_cancel_btn:
			// 取消
			confirmDialog.dismiss();
			break;
		case R.id.exchange_submit_btn:
			// Checks run in order and only the first failure shows a toast: blank name, bad name
			// format, blank password, then length.
			boolean validate = true;

			String validateUserName = userNameField.getText().toString();
			String validatePassword = confirmPasswordField.getText().toString();

			if (validateUserName == null || validateUserName.trim().length() == 0) {
				validate = false;
				SystemUtils.showToast(getResources().getString(R.string.regist_error_name));

			} else if (!StringUtils.isValidUsername(validateUserName)) {
				validate = false;
				SystemUtils.showToast(getResources().getString(R.string.regist_error_name_format));

			} else if (validatePassword == null || validatePassword.trim().length() == 0) {
				validate = false;
				SystemUtils.showToast(getResources().getString(R.string.regist_error_pwd));

			} else if (validatePassword.length() < 6) {
				validate = false;
				SystemUtils.showToast(getResources().getString(R.string.pwd_error_pwd));
			}

			if (validate) {
				// Inflate the layout for the dialog
				// pass null as the parent view because it's going in the dialog
				// layout
				AlertDialog.Builder builder = new AlertDialog.Builder(ModifyAccountActivity.this);
				View dilog = View.inflate(ModifyAccountActivity.this, R.layout.input_pwd_view, null);

				builder.setView(dilog);

				// The dialog's buttons point back to this same onClick, which dismisses it before
				// acting.
				confirmDialog = builder.create();
				View button1 = dilog.findViewById(R.id.input_pwd_confirm_btn);
				button1.setOnClickListener(this);
				View button2 = dilog.findViewById(R.id.input_pwd_cancel_btn);
				button2.setOnClickListener(this);
				newPasswordField = (EditText) dilog.findViewById(R.id.input_pwd_edit);
				confirmDialog.show();

			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.exchangeaccount);
		setSubtitle("修改登陆信息");

		TextView currentUser = (TextView) findViewById(R.id.exchange_current_user);
		// Shows the current nickname from AppState so the user can see which account is being
		// changed.
		currentUser.setText(AppState.currentUser.getPnickname());
		TextView labelPassword = (TextView) findViewById(R.id.exchange_password_label);
		labelPassword.setTextColor(Color.RED);
		userNameField = (EditText) findViewById(R.id.exchange_username_edit);
		confirmPasswordField = (EditText) findViewById(R.id.exchange_password_edit);
		Button button1 = (Button) findViewById(R.id.exchange_submit_btn);
		button1.setOnClickListener(this);

		inputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Clears any inherited menu items; returning true still allows an empty menu.
		menu.clear();

		return true;
	}

}
