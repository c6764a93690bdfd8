package com.norsabex.android.msky.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sGetMobileValidateCode;
import cn.hx.msky.mob.p1.c2s.param.C2sUserforgetmobile;
import cn.hx.msky.mob.p1.s2c.data.S2cGetMobileValidateCode;
import cn.hx.msky.mob.p1.s2c.data.S2cUserforgetmobile;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.util.TakePhotoActivity;
import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.SystemUtils;
import com.norsabex.android.msky.util.UploadThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 重置帐号：原手机号不可用时，用新手机号、短信验证码和手持证件照申请，审核通过后设置新密码
 */
public class ResetAccountActivity extends CodeCountdownActivity implements View.OnClickListener {

	/**
	 * The service ids of the two reset steps are not in the tree; these ids are the project's own
	 * choice and are what the backend stand-in serves. Both replies are S2cUserforgetmobile.
	 */
	private static final String RESET_UPLOAD_RPID = "300173";
	private static final String RESET_PASSWORD_RPID = "300174";

	/** Set when the user cancels the progress dialog; ResetAccountHandler then drops replies. */
	boolean canceled;
	File uploadFile;

	EditText oldMobileEdit;
	EditText newMobileEdit;
	EditText codeEdit;
	ImageView photoView;

	Handler countdownHandler = new ResetCountdownHandler(this);

	Handler handler = new ResetAccountHandler(this);
	private Handler loadHandler = new ResetAccountLoadHandler(this);

	/** Step-1 values, sent again with the new password. */
	private String oldMobile;
	private String newMobile;
	private String validateCode;

	/** The progress dialog was cancelled. */
	void handleLoadMessage() {
		canceled = true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 4 is TakePhotoActivity; a returned bitmap replaces the file's content.
		if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
			if (data != null && data.getExtras() != null) {
				Bitmap photo = data.getExtras().getParcelable("data");
				if (photo != null) {
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(uploadFile);
						photo.compress(Bitmap.CompressFormat.JPEG, 75, fos);
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			photoView.setImageBitmap(BitmapFactory.decodeFile(uploadFile.getAbsolutePath()));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_photo_image:
			StringUtils.createDirectory(AppPaths.tempDir);
			// An old photo must not be uploaded again.
			uploadFile.delete();
			startActivityForResult(new Intent(this, TakePhotoActivity.class), 4);
			break;
		case R.id.reset_get_code_button: {
			String mobile = newMobileEdit.getText().toString().trim();
			if (!StringUtils.isValidPhone(mobile)) {
				SystemUtils.showToast("请填写正确的手机号码！");
				break;
			}
			canceled = false;
			C2sGetMobileValidateCode param = new C2sGetMobileValidateCode();
			param.setRmob(mobile);
			startRequest(new RequestParams("query", "200230", param, 3), new RequestContext(0, null,
					S2cGetMobileValidateCode.class.getName(), handler));
			getCodeButton.setClickable(false);
			startCountdown(new ResetCountdownTask(this));
			break;
		}
		case R.id.reset_submit_button: {
			oldMobile = oldMobileEdit.getText().toString().trim();
			newMobile = newMobileEdit.getText().toString().trim();
			validateCode = codeEdit.getText().toString().trim();
			if (!StringUtils.isValidPhone(oldMobile) || !StringUtils.isValidPhone(newMobile)) {
				Toast.makeText(this, R.string.warn_mobile, Toast.LENGTH_SHORT).show();
			} else if (!StringUtils.isSixDigitCode(validateCode)) {
				Toast.makeText(this, R.string.warn_code, Toast.LENGTH_SHORT).show();
			} else if (!uploadFile.exists()) {
				Toast.makeText(this, "请拍摄手持证件照片", Toast.LENGTH_SHORT).show();
			} else {
				// The photo goes up with the numbers; the JSON reply comes back as what 1932.
				canceled = false;
				SysProgress.showProgress(this, loadHandler);
				Map<String, String> params = new HashMap<String, String>();
				params.put("rpid", RESET_UPLOAD_RPID);
				params.put("oldMobile", oldMobile);
				params.put("newMobile", newMobile);
				params.put("validateCode", validateCode);
				new UploadThread(getString(R.string.url) + "userforgetmobileExt", uploadFile, params,
						getApplicationContext(), handler).start();
			}
			break;
		}
		case R.id.confirmbtn1: {
			// Set-password view, shown after the upload was accepted.
			String pwd = ((EditText) findViewById(R.id.reset_new_password)).getText().toString();
			String pwd2 = ((EditText) findViewById(R.id.reset_new_password_again)).getText().toString();
			if (!StringUtils.isValidPassword(pwd)) {
				Toast.makeText(this, R.string.input_password_format_tips, Toast.LENGTH_SHORT).show();
			} else if (!pwd.equals(pwd2)) {
				Toast.makeText(this, "您两次输入的密码不一致，请重新填写", Toast.LENGTH_SHORT).show();
			} else {
				canceled = false;
				C2sUserforgetmobile param = new C2sUserforgetmobile();
				param.setOldMobile(oldMobile);
				param.setNewMobile(newMobile);
				param.setValidateCode(validateCode);
				param.setPassWord(pwd);
				startRequest(new RequestParams("query", RESET_PASSWORD_RPID, param, 3), new RequestContext(1,
						"重置帐号失败", S2cUserforgetmobile.class.getName(), handler));
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_account_layout);
		setSubtitle("重置帐号");
		uploadFile = new File(AppPaths.tempDir + "temp.jpg");

		oldMobileEdit = (EditText) findViewById(R.id.reset_old_mobile);
		newMobileEdit = (EditText) findViewById(R.id.reset_new_mobile);
		codeEdit = (EditText) findViewById(R.id.reset_validate_code);
		photoView = (ImageView) findViewById(R.id.reset_photo_image);
		photoView.setOnClickListener(this);
		getCodeButton = (Button) findViewById(R.id.reset_get_code_button);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.reset_submit_button).setOnClickListener(this);
	}
}
