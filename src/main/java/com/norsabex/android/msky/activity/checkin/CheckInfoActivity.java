/*
 * Shows the airline's check-in notices and an optional promotion link, then sends the user to the
 * next check-in step. On every resume it queries check-in info (code "200156") for the intent's
 * airline and departure city, and the reply goes to CheckInfoActivityHandler. showCheckinInfo
 * fills the screen from an S2cCheckinInfo: two notices whose checkboxes report to
 * CheckInfoCheckedListener, the web-app flag, and the promotion entry. onClick routes onward by
 * the web-app flag, then by the "resource" extra, or by the single/multi popup buttons, and
 * forwards the original intent's extras. onCreate sends the user to LoginActivity when no token is
 * stored.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sCheckinInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckinInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckinTravelInfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.boarding.BoardingActivity;
import com.norsabex.android.msky.activity.util.WebViewActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * Title: 值机说明 <br>
 * Description: 情况说明-值机说明界面 <br>
 */
@SuppressWarnings("unused")
public class CheckInfoActivity extends AbstractActivity implements
		View.OnClickListener {

	/** Notice 1 agreed (CheckInfoCheckedListener); true while no box has been unchecked. */
	boolean resumed = true;

	/** 值机信息说明值 */
	S2cCheckinInfo checkinInfo;

	/** 值机 */
	Button checkinButton;

	/** Notice 2 agreed, as above. */
	boolean hasNotice = true;

	/**
	 * Set in showCheckinInfo: true only when the server value is exactly "1"; a null value leaves
	 * the previous value, which starts as false.
	 */
	boolean adoptWebAppAnd;
	private PopupWindow popupWindow;
	/**
	 * Re-read from the intent on every onResume.
	 */
	private String airline;
	/**
	 * Built only when the airline is "CA", and otherwise stays null.
	 */
	private LinearLayout commonLayout;

	/** 展示值机注意事项及活动入口 */
	static void showCheckinInfo(CheckInfoActivity activity, S2cCheckinInfo info) {
		// A null reply leaves all notices and the promotion entry hidden.
		if (info == null) {
			return;
		}
		if (info.getIsAdoptWebAppAnd() != null) {
			activity.adoptWebAppAnd = info.getIsAdoptWebAppAnd().equals("1");
		}
		String notice1 = info.getNotice1();
		// A notice appears only when both its text and its link are non-empty; the shared notice
		// container becomes visible if either notice does.
		if (!TextUtils.isEmpty(notice1) && !TextUtils.isEmpty(info.getNoticelink1())) {
			((CheckBox) activity.findViewById(R.id.checkin_notice1_check))
					.setOnCheckedChangeListener(activity.noticeCheckedListener);
			TextView noticeView = (TextView) activity.findViewById(R.id.checkin_notice1_text);
			SpannableString noticeText = new SpannableString(notice1);
			// The span covers the whole text, from 0 to its length, so a tap anywhere on the
			// notice opens the link through MYURLSpan.
			noticeText.setSpan(new MYURLSpan(activity, "值机注意事项", info.getNoticelink1()), 0,
					notice1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			noticeView.setText(noticeText);
			// Without LinkMovementMethod the TextView would not pass taps to the span.
			noticeView.setMovementMethod(LinkMovementMethod.getInstance());
			activity.findViewById(R.id.checkin_notice1_layout).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.checkin_notice_layout).setVisibility(View.VISIBLE);
		}
		String notice2 = info.getNotice2();
		if (!TextUtils.isEmpty(notice2) && !TextUtils.isEmpty(info.getNoticelink2())) {
			((CheckBox) activity.findViewById(R.id.checkin_notice2_check))
					.setOnCheckedChangeListener(activity.noticeCheckedListener);
			TextView noticeView = (TextView) activity.findViewById(R.id.checkin_notice2_text);
			SpannableString noticeText = new SpannableString(notice2);
			noticeText.setSpan(new MYURLSpan(activity, "值机注意事项", info.getNoticelink2()), 0,
					notice2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			noticeView.setText(noticeText);
			noticeView.setMovementMethod(LinkMovementMethod.getInstance());
			activity.findViewById(R.id.checkin_notice2_layout).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.checkin_notice_layout).setVisibility(View.VISIBLE);
		}
		String activityTitle = info.getActivityTitle();
		String activityUrl = info.getActivityUrl();
		// The promotion entry needs both a title and a URL; clicks on it come back to this
		// activity's onClick.
		if (!TextUtils.isEmpty(activityTitle) && !TextUtils.isEmpty(activityUrl)) {
			TextView activityView = (TextView) activity.findViewById(R.id.airline_keep_info_day_btn);
			activityView.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.checkin_activity_divider).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.checkin_activity_layout).setVisibility(View.VISIBLE);
			activityView.setText(activityTitle);
			activityView.setOnClickListener(activity);
		}
	}

	/**
	 * Safe to call with no popup, and it clears the reference so that a repeat call does nothing.
	 */
	private void dismissPopup() {
		if (popupWindow != null)
			popupWindow.dismiss();
		popupWindow = null;
	}

	/** 点击状态变化事件 */
	CompoundButton.OnCheckedChangeListener noticeCheckedListener = new CheckInfoCheckedListener(
			this);

	/**
	 * Passed in the RequestContext built in onResume, so the check-in info reply arrives here.
	 */
	private final Handler handler = new CheckInfoActivityHandler(this);

	public void onClick(View v) {
		if (v.getId() == R.id.air_submit_button) {
			// The incoming intent is reused, so every extra it holds is carried on to
			// BoardingActivity.
			final Intent intent = getIntent();
			
			// The web-app flag is checked before "resource" and takes precedence over it.
			if(adoptWebAppAnd){
				intent.setClass(this, BoardingActivity.class);
				startActivity(intent);
				finish();
				return;
			}
			
			// A missing "resource" extra counts as 0 and leads to seat selection.
			final int resource = intent.getIntExtra("resource", 0);
			if (resource == 0) {
				S2cCheckinTravelInfo checkinTravelInfo = new S2cCheckinTravelInfo();
				checkinTravelInfo.setTktNo(intent.getStringExtra("tktNo"));
				checkinTravelInfo.setCoupon(intent.getStringExtra("coupon"));
				checkinTravelInfo.setFlightDate(intent.getStringExtra("flightDate"));
				checkinTravelInfo.setFltno(intent.getStringExtra("flightNo"));
				checkinTravelInfo.setDeptCode(intent.getStringExtra("deptCity"));
				checkinTravelInfo.setDestCode(intent.getStringExtra("destCity"));
				checkinTravelInfo.setPtdTime(intent.getStringExtra("ptdTime"));
				// An empty or missing passengerName extra falls back to the logged-in user's real
				// name.
				if(TextUtils.isEmpty(intent.getStringExtra("passengerName"))){
					checkinTravelInfo.setPassengerName(AppState.currentUser.getPrealname());
				}else{
					checkinTravelInfo.setPassengerName(intent.getStringExtra("passengerName"));
				}
				checkinTravelInfo.setAirline(intent.getStringExtra("airline"));
				Intent interval = new Intent(this, CheckInfoSelectSeats.class);
				interval.putExtra("CheckinTravelInfo",checkinTravelInfo);
				interval.putExtra("resource", 0);
				startActivity(interval);
			} else {
				// The copied extras are applied after "type", so an incoming "type" extra replaces
				// the 1 set here.
				Intent interval = new Intent(this, CheckInfoAddPassenger.class);
				interval.putExtra("type", 1);
				if (getIntent().getExtras() != null) {
					interval.putExtras(getIntent().getExtras());
				}
				startActivity(interval);
			}
			// Both branches close this screen, so pressing back from the next step skips it.
			finish();
		} else if (v.getId() == R.id.airline_really_popup_single_btn) {
			dismissPopup();
			Intent intent = getIntent();
			intent.setClass(this, BoardingActivity.class);
			startActivity(intent);
			finish();
		} else if (v.getId() == R.id.airline_really_popup_multi_btn) {
			// The multi-passenger button always goes to seat selection and does not check the
			// web-app flag or "resource".
			dismissPopup();
			Intent intent = getIntent();
			S2cCheckinTravelInfo checkinTravelInfo = new S2cCheckinTravelInfo();
			checkinTravelInfo.setTktNo(intent.getStringExtra("tktNo"));
			checkinTravelInfo.setCoupon(intent.getStringExtra("coupon"));
			checkinTravelInfo.setFlightDate(intent.getStringExtra("flightDate"));
			checkinTravelInfo.setFltno(intent.getStringExtra("flightNo"));
			checkinTravelInfo.setDeptCode(intent.getStringExtra("deptCity"));
			checkinTravelInfo.setDestCode(intent.getStringExtra("destCity"));
			checkinTravelInfo.setPtdTime(intent.getStringExtra("ptdTime"));
			if(TextUtils.isEmpty(intent.getStringExtra("passengerName"))){
				checkinTravelInfo.setPassengerName(AppState.currentUser.getPrealname());
			}else{
				checkinTravelInfo.setPassengerName(intent.getStringExtra("passengerName"));
			}
			checkinTravelInfo.setAirline(intent.getStringExtra("airline"));
			Intent interval = new Intent(this, CheckInfoSelectSeats.class);
			interval.putExtra("CheckinTravelInfo",checkinTravelInfo);
			interval.putExtra("resource", 0);
			startActivity(interval);
			
			finish();
		} else if (v.getId() == R.id.airline_keep_info_day_btn) {
			// Does nothing until checkinInfo holds a value, or when its title or URL is empty.
			if (checkinInfo == null) {
				return;
			}
			final String title = checkinInfo.getActivityTitle();
			final String url = checkinInfo.getActivityUrl();
			if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
				return;
			}
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_activity_checkin_info);

		setSubtitle("值机说明");

		checkinButton = (Button) findViewById(R.id.air_submit_button);
		checkinButton.setVisibility(View.GONE);
		checkinButton.setOnClickListener(this);
		// Loads the stored user before the token check below.
		if (AppState.currentUser == null) {
			AppState.loadUserIfMissing(this);
		}
	
		// A null or empty token opens login without finishing this activity, so this screen stays
		// underneath.
		if(AppState.getToken()==null||AppState.getToken().length()<=0)
		{
			Intent iCheckin = new Intent();
			iCheckin.setClass(CheckInfoActivity.this, LoginActivity.class);
			startActivity(iCheckin);
		}
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		// Item id 1 is matched in onOptionsItemSelected to open the check-in records.
		MenuItem myCheckinRecord = menu.add(Menu.NONE, 1, Menu.NONE, "值机记录");
		myCheckinRecord.setIcon(R.drawable.air_common_record);
		MenuItemCompat.setShowAsAction(myCheckinRecord, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case 1:
			Intent intent = new Intent();
			intent.setClass(this, CheckinRecordActivity.class);
			startActivity(intent);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on every return to the foreground, so the info request is repeated each
		// time.
		final Intent intent = this.getIntent();
		airline = intent.getStringExtra("airline");
		final String airport = intent.getStringExtra("deptCity");
		// The match ignores case, so "ca" also builds the single/multi popup layout.
		if (!TextUtils.isEmpty(airline) && airline.equalsIgnoreCase("CA")) {
			commonLayout = (LinearLayout) LinearLayout.inflate(this,
					R.layout.air_airline_common_popup, null);
			commonLayout.findViewById(R.id.airline_login_btn).setVisibility(
					View.GONE);
			commonLayout.findViewById(R.id.airline_account_edit).setVisibility(
					View.GONE);
			Button singleBtn = (Button) commonLayout
					.findViewById(R.id.airline_really_popup_single_btn);
			Button multiBtn = (Button) commonLayout
					.findViewById(R.id.airline_really_popup_multi_btn);
			singleBtn.setText("单人值机");
			multiBtn.setText("多人值机");
			singleBtn.setOnClickListener(this);
			multiBtn.setOnClickListener(this);
		}
		// This local C2sCheckinInfo hides the S2cCheckinInfo field of the same name inside this
		// method.
		C2sCheckinInfo checkinInfo = new C2sCheckinInfo();
		checkinInfo.setAirline(airline);
		checkinInfo.setAirport(airport);
		
		RequestParams param = new RequestParams("query", "200156", checkinInfo, 2);
		RequestContext ctx = new RequestContext(0, "读取值机说明失败,请稍后再试"
				, "cn.hx.msky.mob.p1.s2c.data.S2cCheckinInfo",handler);
		
		startRequest(param, ctx);
		
		// The flag is set as soon as the request starts, not when the reply arrives.
		AppState.ready = true;
	}

}
