/*
 * Handles EIDLoginActivity's login outcomes on the activity's thread. performLogin posts codes
 * 1000 to 1008, and code 1 carries the reply to the login request. Cases that break out of the
 * switch, and unknown codes, end in resetLoginView, which closes the progress dialog and restores
 * the original layout. Cases that return leave the screen as it is. The wrong-password codes 1002
 * and 1006 keep the form and re-arm the flags, so the user can retry with the same card.
 */
package com.norsabex.android.msky.activity.eId;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;
import cn.hx.msky.mob.p1.s2c.data.S2ceidlogin;

import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.UserDataSync;
import com.norsabex.android.msky.util.prefs.LoginCredentials;
import com.norsabex.android.msky.util.prefs.XmppConnectionManager;

import java.util.Timer;

final class EidLoginHandler extends Handler {

    final EIDLoginActivity activity;

    EidLoginHandler(EIDLoginActivity activity1) {
        super();
        this.activity = activity1;
    }

    @Override
    public final void handleMessage(Message message) {

        Bundle bundle = message.getData();
        // A message without data gives an empty bundle and requestid 0, which does not match
        // loginRequestId while it stays 1.
        int requestid = bundle.getInt("requestid");

        switch (message.what) {
            case 1:
                // Replies carrying another request id are ignored, and nothing is reset.
                if (requestid == EIDLoginActivity.loginRequestId) {
                    Activity eidLoginActivity = this.activity;
                    S2ceidlogin s2ceidlogin = (S2ceidlogin) bundle.getSerializable("data");

                    // Copies the reply fields into the stored user profile. A null payload skips
                    // this, but MainActivity still opens.
                    if (s2ceidlogin != null) {
                        S2cUserinfo s2cUserinfo = new S2cUserinfo();
                        s2cUserinfo.setPtimestamp(s2ceidlogin.getTimeStamp());
                        s2cUserinfo.setPuuid(s2ceidlogin.getUuid());
                        s2cUserinfo.setPnickname(s2ceidlogin.getUserName());
                        s2cUserinfo.setPmob(s2ceidlogin.getMobile());
                        s2cUserinfo.setPrealname(s2ceidlogin.getChnName());
                        // regType is turned into its string form through StringBuilder.
                        s2cUserinfo.setRegType((new StringBuilder()).append(s2ceidlogin.getRegType()).toString());
                        s2cUserinfo.setPcity(s2ceidlogin.getCity());
                        s2cUserinfo.setPcertid(s2ceidlogin.getCertNo());
                        if (eidLoginActivity != null)
                            UserDataSync.applyUserInfo(eidLoginActivity, s2cUserinfo);

                        String s2 = s2ceidlogin.getUserName();
                        String s3 = s2ceidlogin.getPassWord();
                        // The name and password are stored encrypted, and the name is also saved
                        // in plain form under lOGIN_USER_NAME.
                        LoginCredentials.saveEncryptedCredential("UME_lGOIN_USER_NAME",
                                s2, eidLoginActivity);
                        LoginCredentials.saveEncryptedCredential("UME_lGOIN_USER_PWD",
                                s3, eidLoginActivity);
                        PreferenceData.putMQString(eidLoginActivity, "lOGIN_USER_NAME", s2);

                        if (AppState.currentUser != null) {
                            AppState.currentUser.setNewChat(true);
                            // The new-chat flag is stored per user, keyed by the user name.
                            PreferenceData.putMQBoolean(eidLoginActivity, s2, true);
                        }
                        // The chat connection relogin runs only after the credentials above are
                        // saved.
                        XmppConnectionManager.getInstance(eidLoginActivity.getApplicationContext()).relogin();
                    }
                    Intent intent = new Intent();
                    intent.setClass(this.activity, MainActivity.class);
                    this.activity.startActivity(intent);
                }
                return;

            case 3:
                // Resets the view first, then onReady opens wireless settings.
                EIDLoginActivity.resetLoginView(this.activity);
                this.activity.onReady();
                return;

            case 1000:
                Toast.makeText(this.activity, "连接设备失败,请确认您的卡在登录过程中一直位于手机背面！",
                        Toast.LENGTH_SHORT).show();
                break;

            case 1001:
                Toast.makeText(EIDLoginActivity.context, "登录失败,请确认您的卡在登录过程中一直位于手机背面！",
                        Toast.LENGTH_LONG).show();
                break;

            case 1002:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
                alertDialog
                        .setMessage("登录失败,您输入eID签名密码错误，不正确的eID签名密码可能造成锁卡，请谨慎操作！");
                alertDialog.setTitle("重要提示");
                alertDialog.setNegativeButton("确认",
                        new DismissDialogListener(this));
                AlertDialog alertDialog1 = alertDialog.create();
                alertDialog1.show();
                // The alert stays over the password form; clearing nfcHadRequest and setting ready
                // allow another tap or button press.
                this.activity.nfcHadRequest = false;
                this.activity.ready = true;
                return;

            case 1003:
                Toast.makeText(EIDLoginActivity.context, "签名失败！", Toast.LENGTH_LONG).show();
                break;

            case 1004:
                // Sends the request that performLogin prepared; the reply comes back as message 1.
                this.activity.startRequest(this.activity.requestParams, this.activity.loginReceiver);
                // The timer re-arms nfcHadRequest and ready after 1500 ms, then again every 2000
                // ms. This case skips resetLoginView, so the form stays while the request runs.
                new Timer().schedule(new ResetLoginStateTask(this), 1500L, 2000L);
                return;

            case 1005:
                Toast.makeText(EIDLoginActivity.context, "eID卡片已锁定，请联系发卡方解锁！",
                        Toast.LENGTH_LONG).show();
                break;

            case 1006:
                Toast.makeText(EIDLoginActivity.context, "eID签名密码错误，剩余次数为："
                                + this.activity.remainingTries
                        , Toast.LENGTH_LONG).show();
                this.activity.nfcHadRequest = false;
                this.activity.ready = true;
                return;

            case 1007:
                Toast.makeText(EIDLoginActivity.context, "获取证书失败！", Toast.LENGTH_LONG).show();
                break;

            case 1008:
                Toast.makeText(EIDLoginActivity.context, "eID签名密码长度错误！",
                        Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
        // Reached by every case that breaks, including default.
        EIDLoginActivity.resetLoginView(this.activity);
    }
}
