/*
 * Account home screen: row clicks open the related screens, and each resume refreshes the user
 * data, the avatar and the "new" badge. onCreate attaches this activity as the click listener of
 * five rows and keeps the text and image views. onResume sends the user-info query, whose reply
 * goes to userInfoHandler, then loads the avatar and sets the badge. The FFC card row sets the
 * preference flag that hides the badge at the next resume.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoinit;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.checkin.FFCCardListActivity;
import com.norsabex.android.msky.activity.feedback.FeedBackActivity;
import com.norsabex.android.msky.activity.setting.SettingsActivity;
import com.norsabex.android.msky.activity.util.WebViewActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.img.BitmapUtil;
import com.norsabex.android.msky.img.ImageCache;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

public class AccountSettingsActivity extends AbstractActivity implements View.OnClickListener {

	S2cUserinfoinit userInfo;
	ImageView avatarView;
	TextView nicknameView, chnNameView;
	TextView cardTextView;
	TextView phoneView;
	ImageView photoView;

	/**
	 * Built with this activity so the reply to the user-info request can reach its views.
	 */
	private Handler userInfoHandler = new AccountSettingsHandler(this);

	@Override
	public void onClick(View view) {
		// Every row reaches startActivity below, so each case only sets the target class and its
		// extras.
		final Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.account_ffc_card:
			PreferenceData.putMQBoolean(this, "ffccard_down_history", true);
			intent.setClass(this, FFCCardListActivity.class);
			break;
		case R.id.account_bind:
			intent.setClass(this, AccountBindActivity.class);
			break;
		case R.id.account_order_list:
			intent.setClass(this, WebViewActivity.class);
			intent.putExtra("title", "我的订单");
			// The order page URL is the resource prefix with the current token appended.
			intent.putExtra("url", getString(R.string.order_list_h) + AppState.getToken());
			break;
		case R.id.account_customer_service:
			intent.setClass(this, FeedBackActivity.class);
			break;
		case R.id.account_setting:
			intent.setClass(this, SettingsActivity.class);
			break;
		// The three rows below are the ids AccountSettingsHandler makes clickable.
		case R.id.setCard:// 身份验证
			// These cases read userInfo, which this class never assigns, so it must already be set
			// when one of these rows is clicked.
			intent.putExtra("chnName", userInfo.getChnName());
			intent.putExtra("surName", userInfo.getSurName());
			intent.putExtra("givenName", userInfo.getGivenName());
			intent.setClass(this, AccountAuthList.class);
			break;
		case R.id.account_info:
			intent.putExtra("data", userInfo);
			intent.setClass(this, AccountInfoActivity.class);
			break;
		case R.id.logon:
			// The validation states and names are passed so AccountListActivity can forward them
			// to its certificate editor.
			intent.putExtra("validateChnName", userInfo.getValidateChnName());// 实名姓名(中文)验证状态
			intent.putExtra("validateEngName", userInfo.getValidateEngName());// 实名姓名(英文)验证状态
			intent.putExtra("chnName", userInfo.getChnName());// 姓名信息
			intent.putExtra("surName", userInfo.getSurName());
			intent.putExtra("givenName", userInfo.getGivenName());
			intent.setClass(this, AccountListActivity.class);
			break;
		default:
			break;
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_settings);
		findViewById(R.id.account_ffc_card).setOnClickListener(this);
		findViewById(R.id.account_bind).setOnClickListener(this);
		findViewById(R.id.account_order_list).setOnClickListener(this);
		findViewById(R.id.account_customer_service).setOnClickListener(this);
		findViewById(R.id.account_setting).setOnClickListener(this);
		nicknameView = (TextView) findViewById(R.id.account_nickname);
		chnNameView = (TextView) findViewById(R.id.account_chn_name);
		cardTextView = (TextView) findViewById(R.id.account_cert_info);
		phoneView = (TextView) findViewById(R.id.account_phone);
		photoView = (ImageView) findViewById(R.id.account_photo);
		avatarView = (ImageView) findViewById(R.id.account_image);
		setSubtitle(AppState.currentUser.getPnickname() + "的账户");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Clearing after the base call removes any items the base class added, so this screen
		// shows no menu items.
		menu.clear();
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 获取账户相关信息
		startRequest(new RequestParams("query", "300378", 3), new RequestContext(0, "获取用户信息失败",
				"cn.hx.msky.mob.p1.s2c.data.S2cUserinfoinit", userInfoHandler));

		// The avatar file name is the md5FileName of the nickname inside the head directory. A
		// null bitmap shows the placeholder, and any other bitmap is drawn rounded.
		Bitmap bmp = ImageCache.loadImage(ImageCache.getHeadDir().concat(ImageCache.md5FileName(AppState.currentUser.getPnickname())), new AccountAvatarCallback(this));
		if (bmp == null) {
			avatarView.setImageResource(R.drawable.personinfo_none);
		} else {
			avatarView.setImageBitmap(BitmapUtil.roundBitmap(bmp));
		}
		// The badge stays visible until the FFC card row has been opened once, since onClick
		// stores true under the same key.
		if (!PreferenceData.getMQBoolean(this, "ffccard_down_history", false)) {
			findViewById(R.id.account_new).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.account_new).setVisibility(View.GONE);
		}
	}
}
