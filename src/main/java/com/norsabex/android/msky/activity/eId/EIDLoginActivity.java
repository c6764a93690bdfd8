/*
 * Drives eID card login over NFC. A tapped card replaces the content layout with a password form,
 * and the login button starts LoginWorkerThread on a new thread. performLogin talks to the card
 * through CardReader: it connects, reads card data into eidCard, verifies the password and signs a
 * random nonce. Each outcome is posted as a message code to EidLoginHandler, which shows the
 * result, resets the view and, on success, sends the prepared requestParams with loginReceiver.
 * The flags ready, agreementAccepted and nfcHadRequest decide when a new tap or login may start.
 */
package com.norsabex.android.msky.activity.eId;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2seidlogin;

import com.telvotec.card.model.ReaderInfo;
import com.telvotec.card.nfc.CallResult;
import com.telvotec.card.nfc.CardReader;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.util.UUID;

public class EIDLoginActivity extends BaseNfcActivity implements View.OnClickListener {

    IsoDep isoDep;
    IsoDepCardReader channel;
    protected String signInfo = "";
    /**
     * NFC卡连接成功的标志
     */
    boolean ready;
    /**
     * Created during field initialization, so it binds to the looper of the thread that constructs
     * the activity. Messages sent from the worker thread are handled there.
     */
    Handler handler = new EidLoginHandler(this);
    /**
     * eID签名按钮
     */
    private Button loginButton;
    /**
     * 此页面的LayoutInflater对象，用于动态将inner_eid_login.xml内容布局放入rootLayout中
     */
    private LayoutInflater inflater;
    RelativeLayout rootLayout;
    LinearLayout contentLayout;
    EditText passwordInput;
    /**
     * 标志是否已经接受授权用户协议
     */
    protected boolean agreementAccepted;
    long lastTapTime = 0L;
    /**
     * eID登录请求的唯一标识
     */
    static int loginRequestId = 1;

    /**
     * Set in onCreate; the handler and the agreement warning use it for their toasts.
     */
    static Context context;
    /**
     * 请求参数包装对象,eID下卡登录时用到
     */
    RequestParams requestParams;
    RequestContext loginReceiver;

    /**
     * eID签名剩余次数
     */
    int remainingTries;

    private InputMethodManager inputMethodManager3;

    int attemptCount = 0;
    /**
     * Replaced by a fresh ReaderInfo on each login attempt, before the card data is read into it.
     */
    static ReaderInfo eidCard = new ReaderInfo();
    static StringBuilder logBuilder = new StringBuilder();
    InputMethodManager inputManager;

    /**
     * 关闭进度框并恢复初始内容布局
     */
    static void resetLoginView(EIDLoginActivity activity) {
        // This also clears nfcHadRequest so the next card tap is handled again. It touches views,
        // so it must run on the main thread.
        SysProgress.dismiss();
        activity.rootLayout.removeAllViews();
        activity.rootLayout.addView(activity.contentLayout);
        activity.nfcHadRequest = false;
    }

    /**
     * 连接卡片、读取证书、校验密码后签名，并准备登录请求
     */
    static void performLogin(EIDLoginActivity activity) {
        String password = activity.passwordInput.getText().toString();
        activity.channel = new IsoDepCardReader(activity.isoDep);
        // Every failure branch below releases the card before posting its code, which leaves the
        // reader free for the next attempt. A nonzero connect result is reported as 1000.
        if (CardReader.transceive(activity.channel).code != 0L) {
            CardReader.release();
            activity.handler.sendEmptyMessage(1000);
        } else if (CardReader.authenticate(eidCard = new ReaderInfo()).code != 0L) {
            CardReader.release();
            activity.handler.sendEmptyMessage(1007);
        } else {
            CallResult pinResult = CardReader.verifyPin(password);
            if (pinResult.code == 0L) {
                // The nonce is 32 hex characters from a random UUID with the hyphens removed. The
                // server receives its Base64 form as dataToSign, while the card signs the 20-byte
                // SHA-1 of the same bytes.
                String nonce = UUID.randomUUID().toString().replace("-", "");
                String dataToSign = new String(org.apache.commons.codec.binary.Base64.encodeBase64(nonce.getBytes()));
                byte[] digest = HexDigest.sha1(nonce.getBytes());
                // 签名最多尝试10次
                for (int i = 0; i < 10; i++) {
                    CallResult signResult = CardReader.signData(digest);
                    if (signResult.code == 0L) {
                        CardReader.release();
                        activity.signInfo = new String(org.apache.commons.codec.binary.Base64.encodeBase64(signResult.data));
                        eidCard.getFirmware();
                        C2seidlogin c2seidlogin = new C2seidlogin();
                        c2seidlogin.setDataToSign(dataToSign);
                        c2seidlogin.setEidIssuer(eidCard.getFirmware());
                        c2seidlogin.setEidIssuerSn(eidCard.getSerial());
                        c2seidlogin.setEidSc(eidCard.getVendor());
                        c2seidlogin.setEidSignInfo(activity.signInfo);
                        c2seidlogin.setEidSn(eidCard.getModel());
                        // Here the request is only built; handler case 1004 sends it on the main
                        // thread.
                        activity.requestParams = new RequestParams("query", "1101100", c2seidlogin, 3);
                        // Carries loginRequestId and the handler, which lets EidLoginHandler match
                        // the reply to this login.
                        activity.loginReceiver = new RequestContext(loginRequestId, activity.getString(R.string.login_error),
                                "cn.hx.msky.mob.p1.s2c.data.S2ceidlogin", activity.handler);
                        activity.handler.sendEmptyMessage(1004);
                        return;
                    }
                    if (i == 9) {
                        CardReader.release();
                        activity.handler.sendEmptyMessage(1003);
                    }
                }
                return;
            }
            long code = pinResult.code;
            // Password failures are sorted by status code: first an exact value, then two masked
            // low-bit values, then the 0x63Cx pattern. Any other nonzero code becomes 1002.
            if (pinResult.code == 3759341602L) {
                CardReader.release();
                activity.handler.sendEmptyMessage(1001);
            } else if ((code & 0xffffL) == 56L) {
                CardReader.release();
                activity.handler.sendEmptyMessage(1005);
            } else if ((code & 0xffffL) == 29L) {
                CardReader.release();
                activity.handler.sendEmptyMessage(1008);
            } else if ((0xfff0L & code) == 25536L) {
                // 0x63Cx：密码错误，低4位为剩余次数
                activity.remainingTries = (int) (code & 0xfL);
                CardReader.release();
                activity.handler.sendEmptyMessage(1006);
            } else {
                CardReader.release();
                activity.handler.sendEmptyMessage(1002);
            }
        }
    }

    @Override
    protected final void onTagDiscovered(IsoDep isoDep) {
        // Both flags start true for each tapped card, and the login button checks both.
        this.isoDep = isoDep;
        ready = true;
        agreementAccepted = true;
        // A new form is inflated on every tap, so passwordInput and loginButton always refer to
        // the form that is currently shown.
        View inflate = inflater.inflate(R.layout.inner_eid_login, null);
        RelativeLayout eidView = (RelativeLayout) inflate.findViewById(R.id.eidLogin);
        ((TextView) eidView.findViewById(R.id.tvloginEidAuth)).setOnClickListener(new LoginProtocolClickListener(this));
        ((CheckBox) eidView.findViewById(R.id.chkEidAgreeProtocol)).setOnCheckedChangeListener(new AgreementCheckListener(this));
        ((ImageView) eidView.findViewById(R.id.myPwd)).setOnClickListener(new ClearInputListener(this));
        passwordInput = (EditText) eidView.findViewById(R.id.editTxtEidPassword);
        passwordInput.setOnEditorActionListener(new SoftInputDoneListener(this));
        loginButton = (Button) eidView.findViewById(R.id.btnEidLogin);
        loginButton.setOnClickListener(this);

        // Removes the original contentLayout; resetLoginView puts it back.
        rootLayout.removeAllViews();
        rootLayout.addView(eidView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public final void openNfcSettings() {
        startActivity(new Intent(android.provider.Settings.ACTION_NFC_SETTINGS));
    }

    /**
     * Opens wireless settings. EidLoginHandler calls this for message 3, after resetting the view.
     */
    @Override
    public final void onReady() {
        startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEidLogin:

                // The keyboard is hidden on every login tap, whether or not a login starts.
                inputManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);

                if (agreementAccepted) {
                    // Until a card has been read (ready false), a tap with the agreement accepted
                    // does nothing.
                    if (ready) {
                        new Thread(new LoginWorkerThread(this)).start();
                    }
                } else {
                    Toast.makeText(context, "您未授权用户协议，请先授权！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eid_login);
        setSubtitle("eID登录");
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // A static reference shared with EidLoginHandler, which uses it for most of its toasts.
        context = this;

        inflater = LayoutInflater.from(this);
        rootLayout = (RelativeLayout) findViewById(R.id.view_root);
        contentLayout = (LinearLayout) findViewById(R.id.view_content);
        // Status 1 shows the no-NFC toast, and 2 shows a dialog offering NFC settings. Any other
        // value continues without a message.
        int status = CardReader
                .getNfcStatus(this);
        if (inputMethodManager3 == null) {
            inputMethodManager3 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        switch (status) {
            case 1:
                Toast.makeText(this, "您的设备不支持NFC功能", Toast.LENGTH_LONG).show();
                break;
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Not cancelable, so the user has to choose one of the two buttons.
                builder.setCancelable(false);
                builder.setTitle("提示").setMessage("需要NFC功能，是否进行设置")
                        .setPositiveButton("是",
                                new NfcSettingsDialogListener(this))
                        .setNegativeButton("否", new CancelDialogListener(this))
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing the menu and returning true leaves the options menu empty.
        menu.clear();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
