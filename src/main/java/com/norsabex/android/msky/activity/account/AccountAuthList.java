/*
 * Lists the ways to verify the account and routes each tap. Invitation code, redemption code and
 * trip verification reopen AuthActivity with the incoming intent and a type of 0, 1 or 2. eID
 * verification opens EIDNFCActivity. The payment route first requires a saved real name and
 * certificate number on the current user, then runs PaymentUtil.pay with certHandler. A static
 * helper builds a third-party login request whose reply goes to inviteHandler.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterLogin;

import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.eId.EIDNFCActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.app.pro.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.PaymentUtil;

/**
 * 认证页面
 * 
 * @category 账户
 * @pubilc public class AccountAuthList extends AbstractActivity implements View.OnClickListener
 */
public class AccountAuthList extends AbstractActivity implements View.OnClickListener {

    /**
     * certHandler receives the payment binding result passed to PaymentUtil.pay; inviteHandler
     * receives the reply to the third-party auth request.
     */
    Handler certHandler = new AlipayBindResultHandler(AccountAuthList.this);
    Handler inviteHandler = new AccountAuthHandler(AccountAuthList.this);

    // 提交第三方账户认证请求
    static void requestThirdPartyAuth(AccountAuthList activity, String userKey, String accountId) {
        C2sTwitterLogin login = new C2sTwitterLogin();
        login.setPeriod("0");
        login.setRcerttype(4);
        login.setRtwitterId(accountId);
        login.setRuserkey(userKey);
        login.setRuserpwd(accountId);

        RequestParams rp = new RequestParams("query", "300097", login, 3);
        RequestContext rc = new RequestContext(0, activity.getString(R.string.login_error),
                "cn.hx.msky.mob.p1.s2c.data.S2cInviteFriend", activity.inviteHandler);
        activity.startRequest(rp, rc);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // 点击通过邀请码认证
        case R.id.account_invite_text:
            // This alters the activity's own intent in place, so every extra it was started with
            // passes on to AuthActivity together with the type.
            Intent intent = getIntent();
            intent.putExtra("type", 0);
            intent.setClass(AccountAuthList.this, AuthActivity.class);
            startActivity(intent);
            break;
       
        // 点击通过兑换码认证
        case R.id.account_code_text:
            intent = getIntent();
            intent.putExtra("type", 1);
            intent.setClass(AccountAuthList.this, AuthActivity.class);
            startActivity(intent);
            break;
        
        // 点击通过eID刷卡认证
        case R.id.account_eid_text:
            // A fresh intent is used here, so none of the incoming extras reach the eID screen.
            intent = new Intent();
            intent.setClass(AccountAuthList.this, EIDNFCActivity.class);
            startActivity(intent);
            break;

        // 点击通过行程认证
        case R.id.account_trip_text:
            intent = getIntent();
            intent.putExtra("type", 2);
            intent.setClass(AccountAuthList.this, AuthActivity.class);
            startActivity(intent);
            break;

        // 点击通过支付宝认证
        case R.id.account_alipay_text:
            // Both the real name and the certificate number must be non-empty on the current user;
            // otherwise a long toast asks for them and no payment starts.
            if (TextUtils.isEmpty(AppState.currentUser.getPrealname())
                    || TextUtils.isEmpty(AppState.currentUser.getPcert())) {
                Toast.makeText(getApplicationContext(), "请填写并保存中文名称和身份证号码后，再进行操作", Toast.LENGTH_LONG).show();
            }// end_if
            else {
                new PaymentUtil().pay(AccountAuthList.this, certHandler);
            }// end_if
            break;
        
        }// end_switch
    }// end_function

    /**
     * 创建
     * 
     * @param savedInstanceState
     *            Bundle
     * @return void
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_auth_list);
        setTitle(R.string.account_auth_title);

        findViewById(R.id.account_alipay_text).setOnClickListener(this);
        findViewById(R.id.account_eid_text).setOnClickListener(this);
        findViewById(R.id.account_invite_text).setOnClickListener(this);
        findViewById(R.id.account_trip_text).setOnClickListener(this);
        findViewById(R.id.account_code_text).setOnClickListener(this);
    }//end_function

    /**
     * 创建选项菜单
     * 
     * @param menu
     *            Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing after the superclass call leaves this screen with no menu items.
        menu.clear();
        return true;
    }// end_function

}// end_class
