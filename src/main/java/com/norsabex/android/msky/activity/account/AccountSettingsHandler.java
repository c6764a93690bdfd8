/*
 * Fills AccountSettingsActivity with the user-info reply. Only a success message (what 1) for
 * request 0 has an effect. The handler enables the logon and account_info click handling and
 * stores the reply in activity.userInfo. It then fills the name and phone labels. Last, it picks
 * the authentication icon, texts, colour and setCard click handling from the reply's
 * authentication status.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoinit;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;

final class AccountSettingsHandler extends Handler {
    final AccountSettingsActivity activity;
    
    AccountSettingsHandler(AccountSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        // Bundle.getInt returns 0 when "requestid" is absent, so a message without it is handled
        // as request 0.
        int rqstid = b.getInt("requestid");
        switch (msg.what) {
        case 1:
            switch (rqstid) {
                case 0:
                    // Both click listeners are attached only here, after a successful reply, so
                    // before that the logon and account_info views do not route clicks to the
                    // activity.
                    activity.findViewById(R.id.logon).setOnClickListener(activity);
                    activity.findViewById(R.id.logon).setBackgroundResource(R.drawable.label_account);
                    
                    S2cUserinfoinit s2cUserinfoinit = (S2cUserinfoinit) b.getSerializable("data");
                    // The reply object is kept on the activity for use after this message has been
                    // handled.
                    activity.userInfo = s2cUserinfoinit;
                    activity.findViewById(R.id.account_info).setOnClickListener(activity);
                    activity.nicknameView.setText(s2cUserinfoinit.getChnName());
                    // nicknameView gets the reply's Chinese name, while chnNameView gets the
                    // mobile number of AppState.currentUser, which does not come from the reply.
                    activity.chnNameView.setText(AppState.currentUser.getPmob());
                    // Statuses -1, 0 and 2 attach the setCard listener and status 1 does not;
                    // statuses 1 and 2 hide phoneView. Any other status leaves every status view
                    // as it was.
                    switch (s2cUserinfoinit.getAuthenStatus()) {
                    case -1:
                        activity.photoView.setImageResource(R.drawable.no_authen);
                        activity.cardTextView.setText("认证失败");
                        activity.phoneView.setText("请重新提交证件认证");
                        activity.cardTextView.setTextColor(0xFFFC3C3C);
                        activity.findViewById(R.id.setCard).setOnClickListener(activity);
                        break;
                    case 1:
                        activity.photoView.setImageResource(R.drawable.authenok);
                        activity.cardTextView.setText("您所提交证件已认证成功");
                        // This handler only ever hides phoneView, so after a status 1 or 2 reply a
                        // later -1 or 0 reply writes its text into a view that stays hidden.
                        activity.phoneView.setVisibility(View.GONE);
                        activity.cardTextView.setTextColor(0xFF41BD4B);
                        break;
                    case 0:
                        activity.photoView.setImageResource(R.drawable.no_authen_newother);
                        activity.cardTextView.setText("您现在是未认证用户");
                        activity.phoneView.setText("认证后可查看更多信息请点击认证");
                        activity.cardTextView.setTextColor(0xFFEC841F);
                        activity.findViewById(R.id.setCard).setOnClickListener(activity);
                        break;
                    case 2:
                        activity.photoView.setImageResource(R.drawable.auth_doing);
                        activity.cardTextView.setText("认证审核中请耐心等待");
                        activity.phoneView.setVisibility(View.GONE);
                        activity.cardTextView.setTextColor(0xFF41BD4B);
                        activity.findViewById(R.id.setCard).setOnClickListener(activity);
                        break;
                    default:
                        break;
                    }
                    break;
                     
                default:
                    break;
            }
            break;
        default:
            break;
        }
    }
}
