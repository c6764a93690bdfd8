/*
 * Collects a passenger's certificate type, certificate number, mobile number and, in some modes,
 * name. The "type" extra, defaulting to 1, sets the mode in onCreate, onKey and submit. In type 1
 * the screen shows a submit button and a contacts menu item, and submit opens CheckinfoListActvity
 * with the S2cFavoritePeople it built. Otherwise a name field and a save item appear, and submit
 * sends a fellow-passenger query (code "300004"). Replies, cert-type choices from ActionPopupMenu
 * and prefilled types all go to CheckInfoAddPassengerHandler. addFavoritePeople reads the
 * favoritePeople object that submit fills.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sFavoritePeople;
import cn.hx.msky.mob.p1.c2s.param.C2sFellowPassengerInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cFavoritePeople;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.ActionPopupMenu;
import com.norsabex.android.msky.util.StringUtils;

/**
 * Title: 添加乘机人 <br>
 * Description: 通用值机流程选择添加乘机人界面<br>
 */
@SuppressWarnings("unused")
public class CheckInfoAddPassenger extends AbstractActivity implements
		View.OnClickListener, View.OnKeyListener {
	private RelativeLayout rootLayout;
	private ActionPopupMenu keyboardHelper;
	private Button submitButton;
	/**
	 * Read by onPrepareOptionsMenu to decide whether the contacts item (id 1) is shown.
	 */
	private boolean showContactsMenu = false;
	/**
	 * Read by onPrepareOptionsMenu to decide whether the save item (id 2) is shown.
	 */
	private boolean showSaveMenu = false;
	private EditText mobileEdit;
	InputMethodManager inputMethodManager;
	TextView certTypeView;
	EditText certNoEdit;
	private EditText nameEdit;
	/**
	 * Replaced at the start of every submit, before validation, so a rejected submit leaves a
	 * partly filled object here.
	 */
	S2cFavoritePeople favoritePeople;

	Handler handler = new CheckInfoAddPassengerHandler(
			this);

	/**
	 * Checks fields in order (certificate number, ID card format, mobile) and stops at the first
	 * failure with a toast.
	 */
	private void submit(View view) {
		// 判断返回的结果，是否是同盟航空公司的乘客（调接口）
		favoritePeople = new S2cFavoritePeople();
		// 判断是否输入身份证 编码
		String inputCertNo = certNoEdit.getText().toString().trim();
		if (TextUtils.isEmpty(inputCertNo)) {
			Toast.makeText(this, "请填写证件号码", Toast.LENGTH_LONG).show();
			return;
		} else {
			// 判断身份格式对否
			// 获取证件类型
			String certType = certTypeView.getText().toString();
			// Only an ID card number goes through isValidIdCard; passport and ticket numbers are
			// accepted as typed.
			if (certType.equals("身份证")) {
				boolean isTrueFromat = StringUtils.isValidIdCard(inputCertNo);
				if (!isTrueFromat) {
					Toast.makeText(this, "请输入正确格式的身份证号码",
							Toast.LENGTH_LONG).show();
					
					return;
				}
			}
			favoritePeople.setCertNo(inputCertNo);
			// Maps the label to a code: 护照 gives "2", 客票号 gives "1", and anything else gives "0".
			// onActivityResult applies the reverse mapping.
			String certTypeString="0";
			if (certType.equals("护照")) {
				certTypeString="2";
			}else if(certType.equals("客票号")){
				certTypeString="1";
			}
			favoritePeople.setCertType(certTypeString);
		}

		// 判断是否输入电话
		String inputmobile = mobileEdit.getText().toString().trim();
		if (TextUtils.isEmpty(inputmobile)) {
			Toast.makeText(this, "请填写手机号码", Toast.LENGTH_LONG).show();
			return;
		} else if (!StringUtils.isMaskedPhone(inputmobile)) {
			Toast.makeText(this, "手机号为11位数字，请正确填写", Toast.LENGTH_LONG).show();
			return;
		}
		favoritePeople.setUserMobile(inputmobile);

		// A missing type extra counts as 1 here, as in onCreate and onKey.
		if (getIntent().getIntExtra("type", 1) == 2) {
			// The name is not trimmed, unlike the certificate number and mobile. An empty name
			// only shows a toast, and no request is sent.
			String inputName = nameEdit.getText().toString();
			if (TextUtils.isEmpty(inputName)) {
				Toast.makeText(this, "请填写姓名", Toast.LENGTH_LONG).show();
			} else {
				// 存储用户姓名
				favoritePeople.setUserName(inputName);

				C2sFellowPassengerInfo unitAirline = new C2sFellowPassengerInfo();
				// Reads the edit fields again without trimming, so these values can differ from
				// the trimmed ones stored in favoritePeople.
				unitAirline.setCertNo(certNoEdit.getText().toString());
				String certType = certTypeView.getText().toString();
				String certTypeString="0";
				if (certType.equals("护照")) {
					certTypeString="2";
				}else if(certType.equals("客票号")){
					certTypeString="1";
				}
				unitAirline.setCertType(certTypeString);
				unitAirline.setUserMobile(mobileEdit.getText().toString());
				
				RequestParams param = new RequestParams(
						"query", "300004",
						unitAirline, 3);
				RequestContext ctx = new RequestContext(
						1,
						"判断同机乘客失败",
						"cn.hx.msky.mob.p1.s2c.data.S2cFellowTravellers",handler);
				
				startRequest(param, ctx);
			}
		} else {
			// Any view in this window provides the token, which lets the menu and onKey paths pass
			// certTypeView instead of the button.
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

			Intent intent = new Intent(this, CheckinfoListActvity.class);
			intent.putExtra("passenger", favoritePeople);
			// Request code 6024 is matched in onActivityResult, which finishes this screen.
			startActivityForResult(intent, 6024);
		}
	}

	/** 将已填写的乘客信息添加为常用联系人 */
	static void addFavoritePeople(CheckInfoAddPassenger passenger) {
		C2sFavoritePeople people = new C2sFavoritePeople();
		people.setOperatorType(0);
		people.setCertNo(passenger.favoritePeople.getCertNo());
		people.setCertType(passenger.favoritePeople.getCertType());
		people.setUserMobile(passenger.favoritePeople.getUserMobile());
		people.setUserName(passenger.favoritePeople.getUserName());
		RequestParams param = new RequestParams("query", "300001", people, 3);
		RequestContext ctx = new RequestContext(0, "增加联系人失败",
				"cn.hx.msky.mob.p1.s2c.data.S2cFavoratePeopleList", passenger.handler);
		passenger.startRequest(param, ctx);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Both request codes are handled only when the result is RESULT_OK; a cancelled child
		// leaves the fields unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == 9909) {
				S2cFavoritePeople favoritePeople = (S2cFavoritePeople) intent
						.getSerializableExtra("people");
				
				certNoEdit.setText(favoritePeople.getCertNo());
				// Maps "2" to 护照 and "1" to 客票号; any other code shows 身份证.
				final String certtype = favoritePeople.getCertType();
				String certTypeString="身份证";
				if (certtype.equals("2")) {
					certTypeString="护照";
				}else if(certtype.equals("1")){
					certTypeString="客票号";
				}
				certTypeView.setText(certTypeString);
				mobileEdit.setText(favoritePeople.getUserMobile());
			}
			if (requestCode == 6024) {
				finish();
			}
		}
	}

	public void onClick(View v) {
		if (v.getId() == R.id.airline_select_country_layout) {
			keyboardHelper.show(rootLayout, this);
		} else if (v.getId() == R.id.air_submit_button) {
			submit(v);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_activity_checkin_info_add_multi_passenger);
		submitButton = (Button) findViewById(R.id.air_submit_button);
		// Mode 1, the check-in passenger form; any other type value gives the save-contact form.
		if (getIntent().getIntExtra("type", 1) == 1) {
			keyboardHelper = new ActionPopupMenu(this, handler,
					true);
			// 刷新OptionMenu,在onPrepareOptionsMenu()方法中加入新增的OptionMenu项
			getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
			// The menu is rebuilt later through onPrepareOptionsMenu, where the flag set below is
			// read.
			invalidateOptionsMenu();

			// 显示“常用联系人”按钮
			showContactsMenu = true;
			setSubtitle("值机旅客信息");
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(this);
		} else {
			// 刷新OptionMenu,在onPrepareOptionsMenu()方法中加入新增的OptionMenu项
			getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
			invalidateOptionsMenu();

			keyboardHelper = new ActionPopupMenu(this, handler,
					false);
			// 显示“保存”按钮
			showSaveMenu = true;
			setSubtitle("添加常用联系人");
			findViewById(R.id.airline_ticket_name_layout).setVisibility(View.VISIBLE);
		}
		certTypeView = (TextView) findViewById(R.id.airline_ticket_select_how_to_get_text);
		rootLayout = (RelativeLayout) findViewById(R.id.airline_select_country_layout);
		rootLayout.setOnClickListener(this);
		certNoEdit = (EditText) findViewById(R.id.airline_ticket_num_edit);
		mobileEdit = (EditText) findViewById(R.id.airline_ticket_phone_num_edit);
		nameEdit = (EditText) findViewById(R.id.airline_ticket_name_edit);
		findViewById(R.id.airline_ticket_phone_num_edit).setOnKeyListener(
				this);
		// Prefills the form only when all three keys are present; the selected type is sent to
		// handler as an empty message's what value.
		final Bundle args = getIntent().getExtras();
		if (args != null) {
			if (args.containsKey("CHECKIN_SELECTED_TYPE")
					&& args
							.containsKey("CHECKIN_SELECTED_ID")
					&& args
							.containsKey("CHECKIN_MOBILE")) {
				handler.sendEmptyMessage(args.getInt("CHECKIN_SELECTED_TYPE"));
				certNoEdit
						.setText(args
								.getString("CHECKIN_SELECTED_ID"));
				mobileEdit
						.setText(args
								.getString("CHECKIN_MOBILE"));
			}
		}
		// Assigned last, and submit in type 1 needs it to hide the keyboard.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Registered only on the mobile field. Enter on key-up submits: through the button in type 1,
	 * so onClick runs, or directly in other modes.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP
				&& keyCode == KeyEvent.KEYCODE_ENTER) {
			if (getIntent().getIntExtra("type", 1) == 1)
				// 将“提交”按钮充当为回车事件
				submitButton.performClick();
			else
				submit(certTypeView);
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back first closes an open cert-type popup and consumes the event; otherwise the
		// superclass handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& keyboardHelper.isShowing()) {
			keyboardHelper.dismiss();
			ret = true; // 事件已处理
		} else
			ret = super.onKeyDown(keyCode, event); // 交给父事件处理
		return ret;
	}

	/**
	 * 响应ActionBar OptionMenu项事件
	 */
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
		// Id 2 is the save item and id 1 opens the contacts picker, whose result returns as 9909.
		case 2:
			submit(certTypeView);
			break;

		case 1: // MENU_SELECT_FROM_CONTACTS
			intent = new Intent(this, CheckinfoCommonlyUsedContact.class);
			intent.putExtra("isGetPassenter", true);
			startActivityForResult(intent, 9909);
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 刷新OptionMenu，需要在onOptionsItemSelected()函数中加入OptionMenu项事件处理
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Items are rebuilt into moreMenu from the two flags each time, and the menu passed in is
		// left untouched.
		moreMenu.clear();
		// 当显示“常用联系人”时在OptionMenu中添加新的OptionMenu项
		if (showContactsMenu)
			moreMenu.add(Menu.NONE, 1, 1, "常用联系人").setIcon(R.drawable.checkin_menu_common_contacts);
		if (showSaveMenu)
			moreMenu.add(Menu.NONE, 2, 2, "保存").setIcon(
					R.drawable.the_stroke_right_icon);
		return true;
	}
}
