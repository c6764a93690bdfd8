/*
 * Binds a mobile number to a new login. The user requests an SMS code, which starts a 60-second
 * countdown, then submits the number and code for the user id held in the "data" extra. Both
 * requests report to submitHandler. A CountdownTimerTask runs once a second on countdownTimer
 * until the submit cancels the timer or onCountdownFinished drops it. Back is intercepted by a
 * confirmation dialog whose answer goes to skipDialogHandler. saveMobile writes the number into
 * the login data and hands it to UserDataSync.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddMobile;
import cn.hx.msky.mob.p1.c2s.param.C2sGetMobileValidateCode;
import cn.hx.msky.mob.p1.s2c.data.S2cUserLgnNew;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.dialog.MessageDialog;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.SystemUtils;
import com.norsabex.android.msky.util.UserDataSync;

import java.util.Timer;

/**
 * 注册手机短信验证
 * */
public class InputMobilActivity extends AbstractActivity implements View.OnClickListener {
    private Handler submitHandler;
    private Handler skipDialogHandler;
    private EditText codeEdit;
    //倒计时秒数
    int countdownSeconds;
    EditText mobileEdit;
    Button sendCodeButton;
    //倒计时计时器
    Timer countdownTimer;
    Handler countdownHandler;

    /**
     * The handlers are built in the constructor, so they exist before onCreate and before any
     * request is sent.
     */
    public InputMobilActivity() {
        skipDialogHandler = new InputMobilDialogHandler(this);
        countdownHandler = new InputMobilCountdownHandler(this);
        submitHandler = new InputMobilHandler(this);
    }

    // Stores the entered mobile number in the login data and passes it on
    void saveMobile() {
        // The number is read from the field when this runs. Without extras nothing is stored. The
        // "data" extra must hold an S2cUserLgnNew, whose user info gets the number before the
        // whole bundle goes to UserDataSync.
        String mobile = mobileEdit.getText().toString();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ((S2cUserLgnNew) extras.getSerializable("data")).getPuserinfo().setPmob(mobile);
            UserDataSync.handleLoginBundle(this, extras);
        }
    }

    // The timer has cancelled itself, so a later submit has nothing left to cancel.
    void onCountdownFinished() {
        countdownTimer = null;
    }

    /**
     * 禁用Back
     * @return true
     */
    @Override
    protected final boolean handleBack() {
        // Returning true consumes Back, so the screen never closes directly. The dialog's choice,
        // tagged 1, goes to skipDialogHandler.
        MessageDialog.showDialog(this, skipDialogHandler, "验证手机确认", "确定不验证正手机号?(不验证手机号码将导致不能成功登陆)", getResources().getString(R.string.btn_cancel_order), getResources().getString(R.string.btn_cancel_change), 1);
        return true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_input_mobil_info_check:
                //点击获取验证码
                String mobile = mobileEdit.getText().toString();
                // A code is requested only for a non-blank number that passes isValidPhone. The
                // button turns grey and a new Timer ticks every 1000 ms starting now, from 60
                // seconds.
                if (mobile != null && mobile.trim().length() != 0 && StringUtils.isValidPhone(mobile)) {
                    SysProgress.showProgress(this, new Handler());
                    C2sGetMobileValidateCode param = new C2sGetMobileValidateCode();
                    param.setRmob(mobile);
                    // Context 1 here and context 2 on submit; both replies reach submitHandler.
                    startRequest(new RequestParams("query", "200230", param, 3), new RequestContext(1, null, "cn.hx.msky.mob.p1.s2c.data.S2cGetMobileValidateCode", this.submitHandler));
                    countdownTimer = new Timer();
                    countdownSeconds = 60;
                    sendCodeButton.setBackgroundResource(R.drawable.checkcode_grey);
                    countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
                } else {
                    SystemUtils.showToast("请填写正确的手机号码！");
                }
                return;
            case R.id.bt_input_mobil_submit:
                //点击提交验证信息
                boolean valid = true;
                String mambile = mobileEdit.getText().toString();
                String code = codeEdit.getText().toString();
                // Checks run in order: number present, code present, number valid, code passes
                // isSixDigitCode. Only the first failure is shown.
                if (mambile != null && mambile.trim().length() != 0) {
                    if (code == null || code.trim().length() == 0) {
                        valid = false;
                        Toast.makeText(this, R.string.warn_code_empty, Toast.LENGTH_SHORT).show();
                    } else if (!StringUtils.isValidPhone(mambile)) {
                        Toast.makeText(this, R.string.warn_mobile, Toast.LENGTH_SHORT).show();
                        valid = false;
                    } else if (!StringUtils.isSixDigitCode(code)) {
                        Toast.makeText(this, R.string.warn_code, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                } else {
                    valid = false;
                    Toast.makeText(this, R.string.warn_mobile_empty, Toast.LENGTH_SHORT).show();
                }

                if (valid) {
                    // Without extras the submit goes no further. The user id comes from the login
                    // data's user info.
                    Bundle data = this.getIntent().getExtras();
                    if (data != null) {
                        S2cUserLgnNew loginData = (S2cUserLgnNew) data.getSerializable("data");
                        Long userId = loginData.getPuserinfo().getPid();
                        C2sAddMobile param = new C2sAddMobile();
                        param.setMobile(mambile);
                        param.setVerifyCode(code);
                        param.setUserId(userId);
                        startRequest(new RequestParams("query", "200258", param, 3), new RequestContext(2, "添加手机号码失败", "cn.hx.msky.mob.p1.s2c.data.S2cAddMobile", this.submitHandler));
                        // After sending, the code button is disabled, message 0 goes to
                        // countdownHandler, and a running timer is cancelled so no more ticks
                        // arrive.
                        sendCodeButton.setClickable(false);
                        countdownHandler.sendEmptyMessage(0);
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                        return;
                    }
                }
                return;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_input_mobil_info);
        mobileEdit = (EditText) findViewById(R.id.et_input_mobil_input_mobil);
        codeEdit = (EditText) findViewById(R.id.et_input_mobil_input_code);
        sendCodeButton = (Button) findViewById(R.id.bt_input_mobil_info_check);
        Button submitButton = (Button) findViewById(R.id.bt_input_mobil_submit);
        // Both buttons share onClick, which switches on the view id.
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Drops any menu items added by the parent.
        menu.clear();
        return true;
    }

}
