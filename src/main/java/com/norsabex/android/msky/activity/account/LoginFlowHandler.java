/*
 * Sends the results of login-screen server requests and third-party auth events back to
 * LoginActivity. msg.what picks the kind of event: what 1 carries a payload under "data" that is
 * handled by the bundle's "requestid"; what 2 only shows a toast or closes the progress dialog;
 * what 3 calls onReady; 11001 and 11000 carry the WeChat info outcome. Each branch that receives
 * user data does one of two things. A user with no bound mobile goes to a bind-phone screen;
 * otherwise the user is stored through UserDataSync and setResultIfFromWeb runs. The activity is
 * then finished. activity.pendingLogin gates the requestCodeTwitterLogin branch and both WeChat
 * messages.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cTwitter;
import cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey;
import cn.hx.msky.mob.p1.s2c.data.S2cUserLgnNew;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.bean.WXLoginBean;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.norsabex.android.msky.util.UserDataSync;

/**
 * 请求完成数据处理Handler
 *
 */
final class LoginFlowHandler extends Handler
{

    final LoginActivity activity;

    LoginFlowHandler( LoginActivity loginActivity )
    {
        activity = loginActivity;
    }

    @Override
    public final void handleMessage( Message msg )
    {
        // Message.getData creates an empty Bundle when none was set, so requestid then reads as 0.
        Bundle data = msg.getData();
        int requestCode = data.getInt("requestid");

        switch (msg.what)
        {
        case 1:
            if (requestCode == LoginActivity.requestCodeBase)
            {
                // An empty or null mobile number leads to InputMobilActivity. The whole response
                // bundle is forwarded with it, plus flag false and the password read back from
                // passwordInput under activity.passwordExtraKey.
                if (TextUtils.isEmpty(((S2cUserLgnNew) data.getSerializable("data")).getPuserinfo().getPmob()))
                {// 账号没绑定手机，进入输入手机号页面
                    Intent intent = new Intent(activity, InputMobilActivity.class);
                    intent.putExtras(data);
                    intent.putExtra("flag", false);
                    intent.putExtra(activity.passwordExtraKey, activity.passwordInput.getText().toString());
                    activity.startActivity(intent);
                }
                else
                {
                    UserDataSync.handleLoginBundle(activity, data);
                    activity.setResultIfFromWeb();
                }
                // finish runs on both sub-paths, so the login screen closes whether the user still
                // has to bind a mobile or is done.
                activity.finish();
            }
            else if (requestCode == 4)
            {
                // Request code 4 is a literal rather than a LoginActivity constant; on this path
                // the handler opens MainActivity and closes the login screen.
                Intent intent = new Intent();
                intent.setClass(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
            else if (requestCode == LoginActivity.requestCodeRegist)
            {// 新浪微博
                try
                {
                    // The key and redirect URL go into ShareTwitterUtil statics before
                    // startSinaAuth runs, because SinaWeiboAuthListener later reads
                    // weiboRedirectUrl from there and sends it as the twitter password.
                    S2cTwitterAppkey uk = (S2cTwitterAppkey) data.getSerializable("data");
                    ShareTwitterUtil.sinaAppKey = uk.getPappkey();
                    ShareTwitterUtil.weiboRedirectUrl = uk.getPapppwd();// 转为redirecturl
                    activity.startSinaAuth();
                }
                catch (Exception exception)
                {
                    // Any failure here, such as a missing or wrongly typed payload, is only
                    // logged, and the screen stays as it is.
                    AppLog.logError("LoginActivity.flowHandler", exception.toString());
                }
            }
            else if (requestCode == LoginActivity.requestCodeFifth)
            {// 腾讯微博第三方登陆流程
                try
                {
                    S2cTwitterAppkey uk = (S2cTwitterAppkey) data.getSerializable("data");
                    // The Tencent key and secret go into savedPassword and appSecret, which
                    // TencentWeiboAuthRunnable reads as the OAuth consumer key and secret, so both
                    // must be set before the thread starts.
                    activity.savedPassword = uk.getPappkey();
                    activity.appSecret = uk.getPapppwd();
                    // requestToken makes a network call, so it runs on a new Thread instead of
                    // this handler's thread.
                    new Thread(new TencentWeiboAuthRunnable(activity)).start();
                }
                catch (Exception exception)
                {
                    AppLog.logError("LoginActivity.flowHandler", exception.toString());
                }
            }
            else if (requestCode == LoginActivity.requestCodeSinaAuth
                    || requestCode == LoginActivity.requestCodeTencentLogin
                    || requestCode == LoginActivity.requestCodeSinaLogin)
            {// 新浪/腾讯微博第三方登陆流程
                final S2cUserinfo s2cUserinfo = (S2cUserinfo) data.getSerializable("data");
                // A null payload ends with a login-failed toast; break leaves the switch and the
                // activity stays open for another try.
                if (s2cUserinfo == null)
                {
                    Toast.makeText(activity.getApplicationContext(), "登陆失败", Toast.LENGTH_LONG).show();
                    break;
                }
                final String bindMobile = s2cUserinfo.getPmob();
                if (TextUtils.isEmpty(bindMobile))
                {// 第三方登陆没绑定手机，进入绑定手机流程页面
                    // openThirdPartyAuthForUser takes the S2cUserinfo itself, while the
                    // requestCodeTwitterSimple branch below passes the S2cTwitter wrapper to
                    // openThirdPartyAuth.
                    activity.openThirdPartyAuthForUser(s2cUserinfo);
                    activity.finish();
                }
                else
                {// L-业务逻辑 处理完成
                    UserDataSync.handleUserBundle(data, activity);
                    activity.setResultIfFromWeb();
                    activity.finish();// 销毁登录页面
                }
            }
            else if (requestCode == LoginActivity.requestCodeTwitterSimple)
            {
                // The user is nested inside S2cTwitter here, so the mobile check reads
                // getS2cUserinfo().getPmob() and the store step uses handleTwitterBundle.
                S2cTwitter s2cTwitter = (S2cTwitter) data.getSerializable("data");
                if (s2cTwitter == null)
                {
                    Toast.makeText(activity.getApplicationContext(), "登陆失败", Toast.LENGTH_LONG).show();
                    break;
                }
                final String bindMobile = s2cTwitter.getS2cUserinfo().getPmob();
                if (TextUtils.isEmpty(bindMobile))
                {// 第三方登陆没绑定手机，进入绑定手机流程页面
                    activity.openThirdPartyAuth(s2cTwitter);
                    activity.finish();
                }
                else
                {// L-业务逻辑 处理完成
                    UserDataSync.handleTwitterBundle(data, activity);
                    activity.setResultIfFromWeb();
                    activity.finish();// 销毁登录页面
                }
            }
            else if (requestCode == LoginActivity.requestCodeTwitterLogin && activity.pendingLogin)
            {
                // This branch is reached only while pendingLogin is set. The progress dialog is
                // dismissed before the null check, so it also closes when the payload is missing.
                SysProgress.dismiss();
                S2cUserinfo s2cUserinfo = (S2cUserinfo) data.getSerializable("data");
                if (s2cUserinfo == null)
                {
                    Toast.makeText(activity.getApplicationContext(), "登陆失败", Toast.LENGTH_LONG).show();
                    break;
                }
                if (TextUtils.isEmpty(s2cUserinfo.getPmob()))
                {// 第三方登陆没绑定手机，进入绑定手机流程页面
                    activity.openThirdPartyAuthForUser(s2cUserinfo);
                    activity.finish();
                }
                else
                {// L-业务逻辑 处理完成
                    UserDataSync.handleUserBundle(data, activity);
                    activity.setResultIfFromWeb();
                    activity.finish();// 销毁登录页面
                }
            }
            // L-登陆流程完成
            break;
        case 2:
            // For the three weibo codes and requestCodeTwitterSimple, the toast reuses
            // R.string.cLoging. For requestCodeTwitterLogin only the progress dialog closes, and
            // other codes get nothing.
            if (requestCode == LoginActivity.requestCodeSinaAuth
                    || requestCode == LoginActivity.requestCodeTencentLogin
                    || requestCode == LoginActivity.requestCodeSinaLogin
                    || requestCode == LoginActivity.requestCodeTwitterSimple)
                Toast.makeText(activity.getApplicationContext(), R.string.cLoging,
                        Toast.LENGTH_SHORT).show();
            else if (requestCode == LoginActivity.requestCodeTwitterLogin)
            {
                SysProgress.dismiss();
            }
            break;
        case 3:
            // what 3 carries no payload and only tells the activity to run onReady.
            activity.onReady();
            break;
        case 11001:
            // Both WeChat messages are ignored once pendingLogin is false; the WXLoginBean comes
            // in msg.obj, not in the bundle.
            if (activity.pendingLogin)
            {
                WXLoginBean wxLoginBean = (WXLoginBean) msg.obj;
                activity.loginWithWeChat(wxLoginBean);
            }
            break;
        case 11000:
            if (activity.pendingLogin)
            {
                SysProgress.dismiss();
                Toast.makeText(activity, "获取微信信息失败", Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }
    }
}
