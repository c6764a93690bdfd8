/*
 * Menu screen of extra features whose entry rows all report to onClick. Most rows start another
 * activity. The Weibo row checks the network, then shows a confirmation dialog for following the
 * Weibo account if the current user has Sina data; otherwise it shows a progress dialog and sends
 * request "100037" for the app key, with the reply handled by responseHandler. startSinaAuth
 * begins Sina SSO and keeps the SsoHandler so that onActivityResult can pass the returned intent
 * to it once. postMessage sends a text message to responseHandler using the same what code that
 * messageCode holds.
 */
package com.norsabex.android.msky.activity.util;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterAppkey;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.airline.AirLineActivity;
import com.norsabex.android.msky.activity.feedback.FAQActivity;
import com.norsabex.android.msky.activity.feedback.FeedBackActivity;
import com.norsabex.android.msky.activity.friend.FriendContactStaticActivity;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.CaptureActivity;
import com.norsabex.android.msky.activity.weixin.AttentionWeixinActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class MoreFunctionActivity extends AbstractActivity implements View.OnClickListener {
    /**
     * An SSO authorization is pending while this is non-null; startSinaAuth sets it and
     * onActivityResult clears it after forwarding a result.
     */
    SsoHandler sinaSsoHandler;

    // Starts the Sina Weibo SSO authorization
    static void startSinaAuth(MoreFunctionActivity activity) {
        // The AuthInfo is built from the ShareTwitterUtil constants, and the SsoHandler is stored
        // on the activity so that the later activity result can reach it.
        AuthInfo authInfo = new AuthInfo(activity, ShareTwitterUtil.sinaAppKey,
                ShareTwitterUtil.apiBaseUrl, ShareTwitterUtil.uploadUrlTextPath);
        activity.sinaSsoHandler = new SsoHandler(activity, authInfo);
        activity.sinaSsoHandler.authorize(new SinaAuthListener(activity));
    }

    /**
     * Wraps the text under the key "msg" in a message with what 20000000, which is the value held
     * in messageCode, and sends it to responseHandler.
     */
    static void postMessage(MoreFunctionActivity activity, String msg) {
        Message message = activity.responseHandler.obtainMessage();
        message.what = 20000000;
        Bundle data = new Bundle();
        data.putString("msg", msg);
        message.setData(data);
        activity.responseHandler.sendMessage(message);
    }

    /**
     * The positive button is handled by FollowConfirmClickListener and the negative button by
     * NoOpClickListener, which both receive this activity.
     */
    final void showFollowWeiboDialog() {
        new AlertDialog.Builder(this)
            .setTitle("提示").setMessage("您确定要关注示例出行微博吗？")
            .setPositiveButton("确定", new FollowConfirmClickListener(this))
            .setNegativeButton("取消", new NoOpClickListener(this))
            .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result is forwarded only when an intent came back and an authorization is pending.
        // Clearing the handler afterwards stops a later unrelated result from reaching it.
        if (intent != null && sinaSsoHandler != null) {
            sinaSsoHandler.authorizeCallBack(requestCode, resultCode, intent);
            sinaSsoHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        Intent intent = new Intent();
        switch (vId) {
        case R.id.Social_ent://扫码登机
            intent.setClass(this, CaptureActivity.class);
            startActivity(intent);
            break;
        case R.id.ZiXun_ent:// 问题及反馈
            intent.setClass(this, FeedBackActivity.class);
            startActivity(intent);
            break;
        case R.id.weibo_ent:// 关注微博
            if(checkNetwork()) {
                // When there is no logged-in user or no Sina data yet, the app key is requested
                // first, and the dialog is skipped for this click.
                if (AppState.currentUser == null || AppState.currentUser.getSinaTwitterdata() == null) {
                    SysProgress.showProgress(MoreFunctionActivity.this, loginHandler);
                    C2sTwitterAppkey param = new C2sTwitterAppkey();
                    param.setRtype(0);
                    // Query code "100037" with rtype 0. The reply type is given by class name and
                    // sent to responseHandler, and the progress dialog reports to loginHandler.
                    startRequest(
                            new RequestParams("query",
                                    "100037", param, 1),
                            new RequestContext(0,
                                    getString(R.string.wait_login),
                                    "cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey",
                                    responseHandler));
                } else {
                    showFollowWeiboDialog();
                }
            }
            break;
        case R.id.weixin_ent:// 关注微信公众号
            intent.setClass(this, AttentionWeixinActivity.class);
            startActivity(intent);
            break;
        case R.id.FriendSeeEnt:
            intent.setClass(this, FriendContactStaticActivity.class);
            startActivity(intent);
            break;
        case R.id.GrayPrompt_ent:
            intent.setClass(this, AirLineActivity.class);
            startActivity(intent);
            break;
        case R.id.FAQ_ent://常见问题解答
            intent.setClass(this, FAQActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu is cleared after the superclass fills it, so this screen shows no option items.
        menu.clear();
        return true;
    }

    private final int messageCode = 20000000;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_function_layout);
        setSubtitle("更多功能");

        findViewById(R.id.Social_ent).setOnClickListener(this);
        findViewById(R.id.ZiXun_ent).setOnClickListener(this);
        findViewById(R.id.weibo_ent).setOnClickListener(this);
        findViewById(R.id.weixin_ent).setOnClickListener(this);
        findViewById(R.id.FriendSeeEnt).setOnClickListener(this);
        findViewById(R.id.GrayPrompt_ent).setOnClickListener(this);
        findViewById(R.id.FAQ_ent).setOnClickListener(this);
    }
    /**
     * Created as a field initializer, so it exists before onCreate and before any request or
     * postMessage uses it.
     */
    Handler responseHandler = new MoreFunctionHandler(this);

    private Handler loginHandler = new ProgressCancelHandler(this);
    static int requestCode = 333;
}
