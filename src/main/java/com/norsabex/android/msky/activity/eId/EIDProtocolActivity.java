package com.norsabex.android.msky.activity.eId;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;

/**
 * eID授权用户协议页面，由eID登录页的协议链接打开
 */
public class EIDProtocolActivity extends AbstractActivity {

    /**
     * 协议正文. The original text is not in the tree, so this one states what eID login does with
     * the card.
     */
    private static final String PROTOCOL_TEXT = "eID授权用户协议\n\n"
            + "使用eID登录即表示您同意：本应用通过手机NFC读取您eID卡中的签名证书，"
            + "在您输入eID签名密码后由卡片对登录数据进行签名，"
            + "并将证书颁发者、证书序列号和签名结果发送至服务器以完成身份验证。\n\n"
            + "本应用不会保存您的eID签名密码。连续输入错误的签名密码可能造成锁卡，请谨慎操作。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is an empty container, so the text view is added to it here.
        ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.eidprotocol_activity, null);
        TextView protocolView = new TextView(this);
        protocolView.setText(PROTOCOL_TEXT);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(protocolView);
        root.addView(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);
        setSubtitle("eID授权用户协议");
    }
}
