package com.norsabex.android.msky.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.checkin.FFCCardListActivity;
import com.norsabex.android.msky.activity.feedback.FeedBackActivity;
import com.norsabex.android.msky.activity.setting.SettingsActivity;
import com.norsabex.android.msky.activity.util.WebViewActivity;
import com.norsabex.android.msky.activity.weibo.SettingTwitterWebActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The account centre (300378) and its rows; personal info (300342, 300325, 300326), the mobile
 * change (200230, 300305); ModifyAccountActivity (300144), which nothing opens, for a
 * third-party account made by a Tencent Weibo sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
	}

	@Test
	public void everyRowOpensItsScreen() {
		signIn();
		AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
		Await.until(() -> account.findViewById(R.id.logon).hasOnClickListeners());

		int[] rows = { R.id.account_ffc_card, R.id.account_bind, R.id.account_order_list,
				R.id.account_customer_service, R.id.account_setting, R.id.setCard, R.id.account_info, R.id.logon };
		Class<?>[] screens = { FFCCardListActivity.class, AccountBindActivity.class, WebViewActivity.class,
				FeedBackActivity.class, SettingsActivity.class, AccountAuthList.class, AccountInfoActivity.class,
				AccountListActivity.class };
		for (int i = 0; i < rows.length; i++) {
			account.findViewById(rows[i]).performClick();
			next(account, screens[i]);
		}
	}

	@Test
	public void personalInfoChangesNicknameAndNames() {
		Store.User user = signIn();
		AccountInfoActivity info = openInfo();

		change(info, R.id.account_nick, "旅行者");
		change(info, R.id.account_chn, "张三");
		info.findViewById(R.id.account_eng).performClick();
		Intent engIntent = next(info, AccountChangeInfoActivity.class);
		AccountChangeInfoActivity eng = Robolectric.buildActivity(AccountChangeInfoActivity.class, engIntent).setup().get();
		((EditText) eng.container.getChildAt(0).getTag()).setText("ZHANG");
		((EditText) eng.container.getChildAt(1).getTag()).setText("SAN");
		eng.confirmButton.performClick();
		Await.until(eng::isFinishing);
		shadowOf(info).receiveResult(engIntent, Activity.RESULT_OK, shadowOf(eng).getResultIntent());

		assertEquals("旅行者", user.nickname);
		assertEquals("张三", user.data.get("chnName"));
		assertEquals("ZHANG", user.data.get("surName"));
		assertEquals("SAN", user.data.get("givenName"));
		assertEquals("旅行者", text(info, R.id.nickname));
		assertEquals("张三", text(info, R.id.chinesename));
		assertEquals("SAN ZHANG", text(info, R.id.englishname));
		assertEquals("张三", AppState.currentUser.getPrealname());
	}

	@Test
	public void mobileIsChangedWithSmsCode() {
		Store.User user = signIn();
		String mobile = String.format("135%08d", user.id);
		AccountInfoActivity info = openInfo();
		info.findViewById(R.id.account_mop).performClick();
		Intent intent = next(info, ModifyMobileActivity.class);
		ModifyMobileActivity modify = Robolectric.buildActivity(ModifyMobileActivity.class, intent).setup().get();

		modify.mobileField.setText(mobile);
		modify.getCodeButton.performClick();
		Await.until(() -> server.store.smsCodes.containsKey(mobile));
		Await.until(() -> "60秒后重新获取".equals(modify.getCodeButton.getText().toString()));
		((EditText) modify.findViewById(R.id.modify_mobile_code_edit)).setText(server.store.smsCodes.get(mobile));
		modify.confirmButton.performClick();

		Await.until(modify::isFinishing);
		shadowOf(info).receiveResult(intent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
		assertEquals(mobile, user.mobile);
		assertEquals(mobile, AppState.currentUser.getPmob());
		assertEquals(mobile, text(info, R.id.mobile));
	}

	@Test
	public void tencentWeiboAccountSetsItsLoginNameOnModifyAccount() {
		// a Tencent Weibo sign-in makes the third-party account (authorize page, then 1101010)
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_tencent_weibo_icon).performClick();
		Await.until(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
		Intent pageIntent = shadowOf(login).getNextStartedActivityForResult().intent;
		SettingTwitterWebActivity page = Robolectric.buildActivity(SettingTwitterWebActivity.class, pageIntent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "null?oauth_token=t&oauth_verifier=v");
		shadowOf(login).receiveResult(pageIntent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
		Await.until(login::isFinishing);
		Store.User user = server.store.sessions.get(AppState.getToken()).user;
		String name = "tqqname" + user.id;

		ModifyAccountActivity modify = Robolectric.buildActivity(ModifyAccountActivity.class).setup().get();
		((EditText) modify.findViewById(R.id.exchange_username_edit)).setText(name);
		((EditText) modify.findViewById(R.id.exchange_password_edit)).setText("secret9");
		modify.findViewById(R.id.exchange_submit_btn).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) confirm.findViewById(R.id.input_pwd_edit)).setText("secret9");
		confirm.findViewById(R.id.input_pwd_confirm_btn).performClick();

		Await.until(modify::isFinishing);
		assertEquals(name, user.userName);
		assertEquals("secret9", user.password);
		assertNull(user.data.get("regType"));
		assertEquals(name, AppState.currentUser.getPnickname());
		assertSame(user, server.store.sessions.get(AppState.getToken()).user);
	}

	/** The account centre's personal-info row, once its summary has arrived. */
	private AccountInfoActivity openInfo() {
		AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
		Await.until(() -> account.findViewById(R.id.account_info).hasOnClickListeners());
		account.findViewById(R.id.account_info).performClick();
		return Robolectric.buildActivity(AccountInfoActivity.class, next(account, AccountInfoActivity.class)).setup().get();
	}

	/** Opens a one-field edit screen from its row, types the value, confirms and hands the result back. */
	private static void change(AccountInfoActivity info, int row, String value) {
		info.findViewById(row).performClick();
		Intent intent = next(info, AccountChangeInfoActivity.class);
		AccountChangeInfoActivity edit = Robolectric.buildActivity(AccountChangeInfoActivity.class, intent).setup().get();
		((EditText) edit.container.getChildAt(0).getTag()).setText(value);
		edit.confirmButton.performClick();
		Await.until(edit::isFinishing);
		shadowOf(info).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
	}

	/** A user signed in on this client, as after a login. */
	private Store.User signIn() {
		Store.User user = server.store.newUser("centre" + (++users), "secret1");
		user.mobile = String.format("134%08d", user.id);
		UserInfo info = new UserInfo();
		info.setPmob(user.mobile);
		return SignIn.as(user, info);
	}

	private static Intent next(Activity from, Class<?> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
