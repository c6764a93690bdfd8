/*
 * Travel privilege screen centred on a radar icon. Unless the stored flag "RadarP" is already
 * true, it asks the server whether the user holds the privilege (request 310111); tapping the icon
 * while not granted asks again with requesting set. The send button submits an entered exchange
 * code (request 310101). Both requests deliver their replies to responseHandler and differ in
 * code, in the first RequestContext argument and in the response class named.
 */
package com.norsabex.android.msky.activity.util;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sVerifyexchangecode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * 航旅特权页面
 */
public class UmePrivilegeActivity extends AbstractActivity implements View.OnClickListener {

	ImageView radarIcon;
	EditText codeInput;
	boolean privilegeGranted;
	Dialog dialog;

	private Handler responseHandler = new UmePrivilegeHandler(this);
	boolean requesting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ume_privilege_marketplace_layout);
		setSubtitle("航旅特权");
		radarIcon = (ImageView) findViewById(R.id.radar_id);
		radarIcon.setOnClickListener(this);
		// 查询权限
		if (!PreferenceData.getMQBoolean(UmePrivilegeActivity.this, "RadarP", false)) {
			queryPrivilege();
		} else {
			privilegeGranted = true;
			radarIcon.setImageResource(R.drawable.radar_d);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// moreMenu is cleared first so that rebuilding the menu does not add the item twice.
		moreMenu.clear();
		moreMenu.add(0, 1, 0, "我要U码").setIcon(R.drawable.umecode_btn);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", getString(R.string.base_url) + "web/ucode.html");
			intent.putExtra("title", "我要U码");
			startActivity(intent);
			break;
		}
		// Every item, including item 1, is still passed to the base class.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.radar_id) {
			if (!privilegeGranted) {
				requesting = true;
				queryPrivilege();
			}
		} else if (v.getId() == R.id.send_btn) {
			String code = codeInput.getText().toString();
			// An empty code is rejected locally with a toast and no request is sent.
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			C2sVerifyexchangecode c2sVerifyExchangeCode = new C2sVerifyexchangecode();
			c2sVerifyExchangeCode.setExchangeCode(code);

			startRequest(new RequestParams("query", "310101", c2sVerifyExchangeCode, 3),
					new RequestContext(1, "获取雷达图数据失败", "cn.hx.msky.mob.p1.s2c.data.S2cVerifyexchangecode", responseHandler));
		} else if (v.getId() == R.id.cancle_btn) {
			// The cancel button only dismisses a dialog that has been created.
			if (dialog != null)
				dialog.dismiss();
		}
	}

	private void queryPrivilege() {
		startRequest(new RequestParams("query", "310111", 3), new RequestContext(
				0, "读取权限失败", "cn.hx.msky.mob.p1.s2c.data.S2cIfhaveexchangecode", responseHandler));
	}
}
