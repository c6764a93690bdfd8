/*
 * Builds the About screen: onCreate inflates the layout, wires the user-agreement and privacy
 * buttons to listeners that hold this activity, and fills the version line from the installed
 * package's versionName. A channel id string read from resources then picks extra UI. One value
 * shows a download button, another shows a store button, and two others hide the promise text, the
 * rule texts and both agreement buttons. The options menu is left empty.
 */
package com.norsabex.android.msky.activity.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.pro.R;

/**
 * @category 关于
 * @pubilc public class AboutActivity extends AbstractActivity
 */

public class AboutActivity extends AbstractActivity {

    /**
     * 创建
     * 
     * @param savedInstanceState
     *            Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logDebug("AboutActivity.onCreate", "AboutActivity.onCreate");
        setContentView(R.layout.about);
        setSubtitle("关于");

        // 为用户协议按钮添加事件
        Button aboutBtn1 = (Button) findViewById(R.id.about_btn_1);
        // Each listener receives this activity so it can start its page from it.
        aboutBtn1.setOnClickListener(new UserAgreementClickListener(this));

        // 为隐私声明按钮添加事件
        Button aboutBtn2 = (Button) findViewById(R.id.about_btn_2);
        aboutBtn2.setOnClickListener(new PrivacyClickListener(this));

        // 显示版本号
        TextView versionText = (TextView) findViewById(R.id.about_version);
        PackageInfo pi = null;
        try {
            // The package is looked up by a fixed name rather than getPackageName(). If the name
            // is not found, the exception is swallowed and the version view keeps its layout text.
            // For a versionName of 3.1 the line reads V3.1 followed by the eID trial-edition
            // suffix.
            pi = getPackageManager().getPackageInfo("com.norsabex.android.msky.app.pro", PackageManager.GET_CONFIGURATIONS);
            versionText.setText("V" + pi.versionName+" 航旅纵横eID体验版");
        }
        catch (PackageManager.NameNotFoundException e) {
        }

        // facId comes from a string resource, so which branches below run is fixed per build;
        // every comparison ignores case.
        String facId = getResources().getString(R.string.facId);

        // 在安智市场HiAPK，显示更新下载功能
        if ("10000002".equalsIgnoreCase(facId)) {
            // Shown and wired only for this one facId value; otherwise the view keeps its layout
            // visibility.
            TextView aboutBtn3 = (TextView) findViewById(R.id.about_btn_3);
            aboutBtn3.setOnClickListener(new DownloadClickListener(this));
            aboutBtn3.setVisibility(View.VISIBLE);
        }

        // 这些渠道不显示下面的说明和按钮
        if ("10000011".equalsIgnoreCase(facId)
                || "10000012".equalsIgnoreCase(facId)) {
            // INVISIBLE rather than GONE, so the hidden texts and buttons still take up their
            // space in the layout.
            findViewById(R.id.about_promise).setVisibility(View.INVISIBLE);
            findViewById(R.id.about_rule1).setVisibility(View.INVISIBLE);
            findViewById(R.id.about_rule2).setVisibility(View.INVISIBLE);
            findViewById(R.id.about_rule3).setVisibility(View.INVISIBLE);
            aboutBtn1.setVisibility(View.INVISIBLE);
            aboutBtn2.setVisibility(View.INVISIBLE);
        }// end_if

        // 在应用宝商店，显示
        if ("10000024".equalsIgnoreCase(facId)) {
            TextView aboutBtn4 = (TextView) findViewById(R.id.about_btn_4);
            aboutBtn4.setOnClickListener(new StoreClickListener(this));
            aboutBtn4.setVisibility(View.VISIBLE);
        }//end_if

    }

    /**
     * 创建选项菜单
     * 
     * @param menu
     *            Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing after the superclass call removes anything it added, so this screen shows no
        // options menu.
        menu.clear();
        return true;
    }

}
