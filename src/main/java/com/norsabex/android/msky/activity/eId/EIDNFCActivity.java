/*
 * Uses an eID card to confirm the identity of the signed-in user. onCreate requires a real name
 * and a certificate number on AppState.currentUser and checks NFC availability. When a card is
 * tapped, onTagDiscovered connects to it, reads its carrier id and has the card hash secretKey, a
 * random bizId and secretSalt. The hex hash, carrier id and bizId are then sent as a
 * securityMinistry request, and the reply goes to NfcResultHandler.
 */
package com.norsabex.android.msky.activity.eId;

import android.app.AlertDialog;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sSecurityMinistry;

import com.telvotec.card.nfc.CallResult;
import com.telvotec.card.nfc.CardReader;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.view.GifMovieView;

import java.util.UUID;

public class EIDNFCActivity extends BaseNfcActivity {
    /**
     * 从eID卡读取的载体标识
     */
    private String idCarrier;
    /**
     * 用户真实姓名
     */
    private String prealname;
    /**
     * 用户身份证号
     */
    private String pcert;
    /**
     * Upper-case hex of the hash computed by the card, two characters per byte.
     */
    private String signature;
    /**
     * 签名用的密钥
     */
    private String secretKey = "YOUR_SECRET_KEY";
    /**
     * 签名用的盐
     */
    private String secretSalt = "YOUR_SECRET_SALT";
    /**
     * A random 32-character id created on each tap; it is both sent to the server and part of the
     * hashed text.
     */
    private String bizId;
    private IsoDepCardReader channel;
    private GifMovieView loadingView;

    /**
     * 处理请求结果
     */
    private Handler resultHandler = new NfcResultHandler(this);

    @Override
    protected final void onTagDiscovered(IsoDep isoDep) {

        this.channel = new IsoDepCardReader(isoDep);
        // Every failure path releases the card before returning. The first two failures also ask
        // the user to retry.
        CallResult cardInfo = CardReader.transceive(channel);
        if (0L != cardInfo.code) {
            Toast.makeText(getApplicationContext(), "获取卡信息失败，请重试!", Toast.LENGTH_LONG).show();
            CardReader.release();
            return;
        }

        CallResult ability = CardReader.readAbility();
        if (0L != ability.code) {
            CardReader.release();
            Toast.makeText(getApplicationContext(), "获取卡信息失败，请重试!", Toast.LENGTH_LONG).show();
            return;
        }
        // The message of the ability read is used as the carrier id.
        this.idCarrier = ability.message;
        this.bizId = UUID.randomUUID().toString().replaceAll("-", "");

        /**
         * 对签名信息进行HASH运算
         */
        StringBuilder sb = new StringBuilder();
        // The text is key, then bizId, then salt, and it is upper-cased as a whole, so the hex
        // letters of bizId become A to F before hashing.
        sb.append(secretKey).append(bizId).append(secretSalt);
        CallResult result = CardReader.hashSha1(sb.toString()
                .toUpperCase().getBytes());
        // A hash failure returns without any toast.
        if (0L != result.code) {
            CardReader.release();
            return;
        }
        // The card is done with: release it, or the reader's lock stays held and a later card
        // sign-in waits for it forever.
        CardReader.release();
        // Encodes every result byte, so a 20-byte digest gives 40 characters.
        this.signature = HexDigest.toHex(result.data, result.data.length);
        C2sSecurityMinistry param = new C2sSecurityMinistry();
        param.setIdcarrier(idCarrier);
        param.setSign(signature);
        param.setBizId(bizId);
        RequestParams requestParams = new RequestParams("securityMinistry", "300099", param, 3);
        // The reply for request id 0 is delivered to resultHandler.
        RequestContext requestContext = new RequestContext(0,
                null, "cn.hx.msky.mob.p1.s2c.data.S2cSecurityMinistryResult", resultHandler);
        new InstallController(getApplicationContext()).startInForeground(requestParams, requestContext, this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eid_nfc);
        loadingView = (GifMovieView) findViewById(R.id.msky_gif_load);
        loadingView.setMovieResource(R.drawable.goldplane);

        // AppState.currentUser must be non-null when this activity is created.
        this.prealname = AppState.currentUser.getPrealname();
        this.pcert = AppState.currentUser.getPcert();
        if (this.prealname == null || this.prealname.equals("")) {
            Toast.makeText(getApplicationContext(), "用户名和身份证不能为空，请完善后再试！",
                    Toast.LENGTH_LONG).show();
            // finish() only schedules the close, so the NFC status check below still runs.
            finish();

        } else if (this.pcert == null || this.pcert.equals("")) {
            Toast.makeText(getApplicationContext(), "用户名和身份证不能为空，请完善后再试！",
                    Toast.LENGTH_LONG).show();
            finish();

        }
        int nfcStatus = CardReader
                .getNfcStatus(this);
        // Status 1 shows a toast and closes the activity. Status 2 asks, in a non-cancelable
        // dialog, whether to open NFC settings.
        switch (nfcStatus) {
            case 1:
                Toast.makeText(this, "您的设备不支持NFC功能", Toast.LENGTH_LONG).show();
                finish();
                break;
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("提示").setMessage("需要NFC功能，是否进行设置")
                        .setPositiveButton("是",
                                new NfcSettingsClickListener(this))
                        .setNegativeButton("否", new DismissClickListener(this))
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
