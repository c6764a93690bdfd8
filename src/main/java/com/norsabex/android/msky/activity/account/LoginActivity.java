/*
 * Runs the login screen: username and password entry plus several third-party sign-ins, each sent
 * to the server as a C2sTwitterLogin request. onCreate binds views to listener objects that
 * receive this activity, so they can use its package-private fields and helper methods. SDK
 * results come back through onActivityResult, and a WeChat result comes through
 * MSkyApplication.appTag, which onResume checks. Each third-party login sets loginType (1 Tencent
 * Weibo, 2 QQ, 3 WeChat, 4 key login) before startRequest, and every reply goes to loginHandler.
 * The openThirdPartyAuth methods pass loginType on as rcerttype, so it must already be set when a
 * reply is handled.
 */
package com.norsabex.android.msky.activity.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterLogin;
import cn.hx.msky.mob.p1.s2c.data.S2cTwitter;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.application.MSkyApplication;
import com.norsabex.android.msky.bean.WXLoginBean;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.net.WxLoginThread;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;

import org.json.JSONObject;

/**
 * 此类为登入类
 * <p>
 * 功能1：登入
 * <p>
 * 功能2：注册，跳转到注册页面
 * <p>
 * 功能3：忘记密码
 */
public class LoginActivity extends AbstractActivity {
    /**
     * Set to this activity in onCreate and null before that; hideSoftKeyboard and the
     * forget-password text read it.
     */
    Context context = null;

    /**
     * 提交按纽
     */
    Button loginButton = null;

    private ImageView qqLoginIcon = null;

    private ImageView sinaLoginIcon = null;

    private ImageView wechatLoginIcon = null;

    private LinearLayout tencentLoginLayout = null;

    private LinearLayout sinaLoginLayout = null;

    /**
     * 用户名
     */
    EditText userNameInput;

    /**
     * 密码
     */
    EditText passwordInput;

    private TextView helpTextView;

    /* Activity编码定义 */
    static int requestCodeBase = 0x01;

    /**
     * Same value as the literal 0x02 that onActivityResult tests when it decides whether to open
     * registration.
     */
    static int requestCodeSinaAuth = 0x02;

    static int requestCodeRegist = 0x03;

    static int requestCodeFifth = 0x05;

    /* request code */
    static int requestCodeTencentLogin = 0x06;

    /**
     * Tags the QQ token login sent from loginWithQqResponse.
     */
    static int requestCodeSinaLogin = 0x07;

    /**
     * Tags the WeChat login sent from loginWithWeChat.
     */
    static int requestCodeTwitterLogin = 0x08;

    /**
     * Tags the key login sent from loginWithKey, whose reply is parsed as S2cTwitter rather than
     * S2cUserinfo.
     */
    static int requestCodeTwitterSimple = 0x09;

    /**
     * Holds the OAuth object from the 0x04 result, then the object returned by the access-token
     * exchange, whose token and secret go into the request.
     */
    OAuthV1 tencentOAuth;

    /**
     * Null until startSinaAuth runs; onActivityResult forwards every result to it once it exists.
     */
    SsoHandler sinaWeiboAuth;

    /*
     * 控制发送登入请求
     */
    boolean pendingLogin = true;

    String pendingPassword;

    String savedPassword;

    /**
     * Tencent Weibo app secret from the app-key reply; savedPassword holds the app key.
     */
    String appSecret;

    /**
     * Extra under which the typed password goes to InputMobilActivity.
     */
    final String passwordExtraKey = "password";

    String pendingSession = "";

    String pendingToken = "";

    /*
     * 登录类型
     */
    int loginType;

    /**
     * layout adjustment.
     */
    boolean layoutAdjusted = false;

    /**
     * Created in onCreate; onActivityResult hands every result to it, not only QQ codes.
     */
    Tencent tencentAuth;

    private View.OnClickListener qqLoginListener = new LoginClickListener(this);

    /**
     * This is a Listener class that is called when the login button is clicked.
     */
    private View.OnClickListener loginListener = new LoginSubmitListener(this);

    /**
     * This is a Listener class that is called when the forgotten password
     * command is clicked.
     */
    private View.OnClickListener linkListener = new ForgetPasswordClickListener(this);

    private View.OnClickListener sinaLoginListener = new EidLoginClickListener(this);

    private View.OnClickListener tencentLoginListener = new ShowDialogClickListener(this);

    Handler responseHandler = new AlipayLoginResultHandler(this);

    private View.OnClickListener wechatLoginListener = new WeChatLoginClickListener(this);

    private View.OnClickListener qqIconListener = new QqLoginClickListener(this);

    private View.OnClickListener sinaIconListener = new TencentWeiboLoginClickListener(this);

    private View.OnClickListener wechatIconListener = new QQLoginClickListener(this);

    /**
     * Opens MainActivity and finishes this screen instead of going back to the previous one;
     * returns true.
     */
    @Override
    protected final boolean handleBack() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        LoginActivity.this.finish();
        return true;
    }

    /**
     * Receives the replies of every login request in this class and the result of WxLoginThread.
     */
    Handler loginHandler = new LoginFlowHandler(this);

    /**
     * Cleared when the Tencent Weibo result or the QQ token arrives.
     */
    boolean waitingForOauth = false;

    Handler statusHandler = new ProgressCancelHandler(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Both SDKs get the result first, whatever the request code and even when data is null, so
        // each can finish its own authorization flow.
        if (tencentAuth != null) {
            tencentAuth.onActivityResult(requestCode, resultCode, data);
        }

        if (sinaWeiboAuth != null) {
            sinaWeiboAuth.authorizeCallBack(requestCode, resultCode, data);
        }

        // The activity's own codes are checked only when an Intent came back; a null data does
        // nothing more here.
        if (null != data) {
            if (requestCode == 0x02) {

                String iscertmob = data.getStringExtra("iscertmob");

                // Only the exact value "0" opens registration; a missing extra or any other value
                // leaves the user on this screen.
                if (null != iscertmob && "0".equals(iscertmob)) {
                    startRegistActivity();
                }
            }
            // 腾讯微博
            if (requestCode == 0x04) {

                waitingForOauth = false;
                Bundle extras = data.getExtras(); // 从回传Intent中得到数据
                tencentOAuth = (OAuthV1) extras.getSerializable("oauth");
                // If the conversion throws, no login request is sent.
                try {
                    // The request token is traded for an access token; on any exception the stack
                    // trace is printed and no login request is sent.
                    tencentOAuth = OAuthV1Client.accessToken(tencentOAuth);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }

                C2sTwitterLogin c2s = new C2sTwitterLogin();

                c2s.setRtwitterType(1);
                c2s.setRtwitterKey(tencentOAuth.getOauthToken());
                c2s.setRtwitterPwd(tencentOAuth.getOauthTokenSecret());
                // Set before the request so the reply handler sees type 1 when it forwards
                // rcerttype.
                loginType = 1;
                // Action "1101010" is shared by the Tencent Weibo, QQ and WeChat logins; only
                // loginWithKey uses another action.
                RequestParams rp = new RequestParams("query", "1101010", c2s, 3);
                RequestContext rc = new RequestContext(requestCodeTencentLogin, getString(R.string.login_error),
                        "cn.hx.msky.mob.p1.s2c.data.S2cUserinfo", loginHandler);
                startRequest(rp, rc);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loginnew);
        context = this;

        tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        TextView linkView = (TextView) findViewById(R.id.login_forget_pass_link);

        // Set login button control.
        loginButton = (Button) findViewById(R.id.login_btn);
        loginButton.setOnClickListener(loginListener);

        setTitle(R.string.login);

        helpTextView = (TextView) findViewById(R.id.login_help_text);
        helpTextView.setOnClickListener(new HelpClickListener(this));
        // The register link; its listener (LoginClickListener) was made but bound to no view.
        findViewById(R.id.login_regist_link).setOnClickListener(qqLoginListener);

        // Set description of the forgotten password command.
        SpannableString text = new SpannableString(context.getString(R.string.login_forget_pass));
        // 下划线
        UnderlineSpan ul = new UnderlineSpan();
        // The underline spans the whole string, from index 0 to its length, so the entire link
        // text looks like a link.
        text.setSpan(ul, 0, text.length(), 0);
        linkView.setText(text);
        // Set Listener for forgotten password command.
        linkView.setOnClickListener(linkListener);

        ((ImageView) findViewById(R.id.login_wechat_icon)).setOnClickListener(wechatLoginListener);

        qqLoginIcon = (ImageView) findViewById(R.id.login_sina_weibo_icon);
        qqLoginIcon.setOnClickListener(qqIconListener);

        sinaLoginIcon = (ImageView) findViewById(R.id.login_tencent_weibo_icon);
        sinaLoginIcon.setOnClickListener(sinaIconListener);

        wechatLoginIcon = (ImageView) findViewById(R.id.login_qq_icon);
        wechatLoginIcon.setOnClickListener(wechatIconListener);

        tencentLoginLayout = (LinearLayout) findViewById(R.id.login_alipay_layout);
        tencentLoginLayout.setOnClickListener(tencentLoginListener);

        sinaLoginLayout = (LinearLayout) findViewById(R.id.login_eid_layout);
        sinaLoginLayout.setOnClickListener(sinaLoginListener);

        userNameInput = (EditText) findViewById(R.id.login_username_input);
        // Prefills the last username saved under this preference key; the default is an empty
        // field.
        userNameInput.setText(PreferenceData.getMQString(this, "lOGIN_USER_NAME", ""));
        passwordInput = (EditText) findViewById(R.id.login_password_input);
        // The password field gets a key listener, so a key press there can trigger the login
        // without the button.
        passwordInput.setOnKeyListener(new EnterKeyListener(this));
    }

    /**
     * This method for progressBar.
     * 
     * @param id
     * @return Dialog
     */

    @Override
    protected Dialog onCreateDialog(int id) {

        ProgressDialog progressDialog = null;

        // Only id 0 yields a progress dialog; any other id returns null.
        switch (id) {
        case 0:

            progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setMessage("请求中,请稍等...");
            break;

        default:
            break;
        }

        return progressDialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Removes any items the superclass added, so the menu is empty; returning true still lets
        // it be shown.
        menu.clear();
        return true;
    }

    /**
     * Does not finish this activity, so backing out of registration returns to the login screen.
     */
    final void startRegistActivity() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, RegistActivity.class);
        startActivity(intent);
    }

    /**
     * Resume after Wechat login.（使用微信登录成功回调）
     */
    @Override
    protected void onResume() {
        super.onResume();
        getApplicationContext();
        // A non-empty appTag is how a WeChat authorization result reaches this screen; the login
        // is then run on WxLoginThread, which reports to loginHandler.
        if (!TextUtils.isEmpty(MSkyApplication.appTag)) {
            pendingLogin = true;
            SysProgress.showProgressWithHandler(LoginActivity.this, new UpdateHandler(this));
            WxLoginThread wt = new WxLoginThread(MSkyApplication.appTag, loginHandler);
            wt.start();
            // Cleared after the thread starts so a later resume does not send the same WeChat
            // login again.
            MSkyApplication.appTag = null;
        }
    }

    /**
     * This method for resizing layout.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs once per activity instance: the first focus change sizes the body, and
        // layoutAdjusted blocks every later call.
        if (!layoutAdjusted) {
            LinearLayout caption = (LinearLayout) findViewById(R.id.login_caption_layout);
            RelativeLayout bottom = (RelativeLayout) findViewById(R.id.login_bottom_layout);
            View body = findViewById(R.id.login_body_layout);

            // layout height of the window.
            int wHeight = getWindowManager().getDefaultDisplay().getHeight();
            // layout height of the caption bar.
            int cHeight;
            // layout height of the button bar.
            int bHeight;

            // layout height of system status bar.
            int sHeight;

            // calculate the size.
            int pSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int cSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            try {
                // Reads the status bar height through reflection on the platform's internal
                // dimension class; any failure falls back to a height of 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                sHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
                sHeight = 0;
            }

            // retrieve the height of the caption bar.
            caption.measure(pSpec, cSpec);
            cHeight = caption.getHeight();

            // retrieve the height of the bottom bar.
            bottom.measure(pSpec, cSpec);
            bHeight = bottom.getHeight();

            // The body gets what is left of the screen, e.g. 1920 - 100 caption - 150 bottom - 72
            // status - 120 title - 20 = 1458 pixels; a negative result is clamped to 0.
            int s = wHeight - cHeight - bHeight - sHeight - getTitleBar().getBarHeight() - 20;
            if (s <= 0) {
                s = 0;
            }

            ViewGroup.LayoutParams lp = body.getLayoutParams();
            lp.height = s;
            body.setLayoutParams(lp);

            layoutAdjusted = true;
        }

    }

    /**
     * 根据第三方登录返回的数据跳转到授权页面
     */
    void openThirdPartyAuth(S2cTwitter twitter) {
        // The reg type is stored on the current user before the check, so it changes even when the
        // puuid is empty and no screen opens.
        AppState.currentUser.setRegType(twitter.getS2cUserinfo().getRegType());
        Intent intent = new Intent(this, ThirdPartyAuthActivity.class);
        // An empty puuid shows a parse-failure toast; otherwise it is passed as sessionid together
        // with the current loginType.
        if (TextUtils.isEmpty(twitter.getS2cUserinfo().getPuuid())) {
            Toast.makeText(getApplicationContext(), "解析数据失败", Toast.LENGTH_LONG).show();
        } else {
            intent.putExtra("sessionid", twitter.getS2cUserinfo().getPuuid());
            intent.putExtra("rcerttype", loginType);
            startActivity(intent);
        }
    }

    /**
     * 根据返回的用户信息跳转到授权页面
     */
    void openThirdPartyAuthForUser(S2cUserinfo userinfo) {
        AppState.currentUser.setRegType(userinfo.getRegType());
        // Also stores the puuid as the app token, before the emptiness check below.
        AppState.setToken(userinfo.getPuuid());
        Intent intent = new Intent(this, ThirdPartyAuthActivity.class);
        if (TextUtils.isEmpty(userinfo.getPuuid())) {
            Toast.makeText(getApplicationContext(), "解析数据失败", Toast.LENGTH_LONG).show();
        } else {
            intent.putExtra("sessionid", userinfo.getPuuid());
            intent.putExtra("rcerttype", loginType);
            startActivity(intent);
        }
    }

    /**
     * 使用微信授权结果登录
     */
    void loginWithWeChat(WXLoginBean bean) {
        C2sTwitterLogin c2s = new C2sTwitterLogin();
        c2s.setRtwitterType(3);
        c2s.setRtwitterKey(bean.getAccess_token());
        c2s.setRtwitterId(bean.getOpenid());
        // expires_in is sent as a relative count, e.g. 7200 becomes "7200"; the QQ path sends an
        // absolute time instead.
        c2s.setRtwitterPeriod(String.valueOf(bean.getExpires_in()));
        loginType = 3;
        startRequest(new RequestParams("query", "1101010", c2s, 3),
                new RequestContext(requestCodeTwitterLogin, getString(R.string.login_error),
                        "cn.hx.msky.mob.p1.s2c.data.S2cUserinfo", loginHandler));
    }

    /**
     * Builds a type 4 login with period "0" and the id used both as id and as password, sent with
     * action "300098".
     */
    void loginWithKey(String key, String id) {
        C2sTwitterLogin c2s = new C2sTwitterLogin();
        c2s.setRtwitterPeriod("0");
        c2s.setRtwitterType(4);
        c2s.setRtwitterId(id);
        c2s.setRtwitterKey(key);
        c2s.setRtwitterPwd(id);
        loginType = 4;
        startRequest(new RequestParams("query", "300098", c2s, 3),
                new RequestContext(requestCodeTwitterSimple, getString(R.string.login_error),
                        "cn.hx.msky.mob.p1.s2c.data.S2cTwitter", loginHandler));
    }

    /**
     * 使用QQ授权返回的数据登录，有效期换算为毫秒时间戳
     */
    void loginWithQqResponse(JSONObject response) {
        try {
            String accessToken = response.getString("access_token");
            if (accessToken != null) {
                String expiresIn = response.getString("expires_in");
                // Converts the relative lifetime into an absolute time in milliseconds, e.g.
                // expires_in "7776000" gives now + 7,776,000,000 ms.
                String period = String.valueOf(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
                waitingForOauth = false;
                C2sTwitterLogin c2s = new C2sTwitterLogin();
                c2s.setRtwitterType(2);
                c2s.setRtwitterKey(accessToken);
                c2s.setRtwitterPwd(response.getString("openid"));
                c2s.setRtwitterPeriod(period);
                loginType = 2;
                startRequest(new RequestParams("query", "1101010", c2s, 3),
                        new RequestContext(requestCodeSinaLogin, getString(R.string.login_error),
                                "cn.hx.msky.mob.p1.s2c.data.S2cUserinfo", loginHandler));
            }
        } catch (Exception e) {
            // A missing key or a non-numeric expires_in throws, is printed here, and no request is
            // sent.
            e.printStackTrace();
        }
    }

    void hideSoftKeyboard() {
        EditText userField = (EditText) findViewById(R.id.login_username_input);
        EditText passwordField = (EditText) findViewById(R.id.login_password_input);
        // Hides the keyboard for both input fields, whichever of them has focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(userField.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
    }

    void setResultIfFromWeb() {
        Intent intent = getIntent();
        // Only a caller that passed fromActivity "Web" gets RESULT_OK; other callers get no result
        // set here.
        if (intent != null && "Web".equals(intent.getStringExtra("fromActivity"))) {
            setResult(RESULT_OK);
        }
    }

    void startSinaAuth() {
        // The app key is the one LoginFlowHandler stored from the app-key reply.
        AuthInfo authInfo = new AuthInfo(this, ShareTwitterUtil.sinaAppKey,
                ShareTwitterUtil.apiBaseUrl, ShareTwitterUtil.uploadUrlTextPath);
        // The handler is kept in a field so onActivityResult can pass the SSO result back through
        // authorizeCallBack.
        sinaWeiboAuth = new SsoHandler(this, authInfo);
        sinaWeiboAuth.authorize(new SinaWeiboAuthListener(this));
    }

    /**
     * Returns loginType to 0, which none of the login paths in this class use.
     */
    void resetLoginType() {
        loginType = 0;
    }

    /**
     * Clears the flag that onResume sets to true before a WeChat login.
     */
    void disablePendingLogin() {
        pendingLogin = false;
    }

}
