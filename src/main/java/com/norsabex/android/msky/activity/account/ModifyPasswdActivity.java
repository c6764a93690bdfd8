/*
 * Shows the change-password form and leaves the work to listener and handler objects that receive
 * this activity. The submit button's ModifyPasswdClickListener reads the old and new password
 * fields, which are package-private for that reason. The two Handler fields are also
 * package-private, so those objects can reach them.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;

/**
 * 此类为修改密码页面
 * 
 */
public class ModifyPasswdActivity extends AbstractActivity {

    /**
     * 提交按钮
     */
    private Button submitButton;

    /**
     * 旧密码
     */
    EditText oldPasswordField;

    /**
     * 新密码
     */
    EditText newPasswordField;

    /**
     * 密码修改提交用Listener
     */
    private View.OnClickListener submitListener = new ModifyPasswdClickListener(this);

    /**
     * Package-private, so the listener and handler objects built from this activity can use it.
     */
    Handler resultHandler = new ModifyPasswdFinishHandler(this);

    Handler passwordHandler = new ModifyPasswdResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.logDebug("ChangePasswdActivity.onCreate", "ChangePasswdActivity.onCreate");
        setContentView(R.layout.setting_change_passwd);

        setTitle(R.string.changePasswd_title);

        submitButton = (Button) findViewById(R.id.change_passwd_submit_btn);
        // The views are looked up before any tap can happen, because the listener reads the two
        // fields assigned just below.
        submitButton.setOnClickListener(submitListener);
        oldPasswordField = (EditText) findViewById(R.id.old_passwd_edit);
        newPasswordField = (EditText) findViewById(R.id.new_passwd_edit);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clears any inherited menu items; the menu stays empty.
        menu.clear();

        return true;
    }
}
