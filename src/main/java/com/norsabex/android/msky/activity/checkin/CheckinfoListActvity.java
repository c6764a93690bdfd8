/*
 * Lists the check-in itineraries of the passenger passed in the "passenger" extra, fetched from
 * service 300002 in onCreate. A tap routes by ticket status: an open ticket goes to seat selection
 * for result 6025, a checked-in one goes to CancleCheckinActivity and this screen closes, and
 * anything else shows an error toast. A popup layout with single and multi-passenger check-in
 * buttons is also prepared, and its buttons lead to BoardingActivity or the same seat selection.
 * When seat selection returns RESULT_OK, this screen passes RESULT_OK to its own caller and
 * finishes.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sBoardingPass;
import cn.hx.msky.mob.p1.c2s.param.C2sPwCheckIns;
import cn.hx.msky.mob.p1.c2s.param.C2sTravellerInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckinTravelInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cFavoritePeople;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.boarding.BoardingActivity;
import com.norsabex.android.msky.adapter.CheckinTravelAdapter;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * 值机行程列表
 * 
 *
 */

public class CheckinfoListActvity extends AbstractActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;
	CheckinTravelAdapter adapter;
	private PopupWindow popupWindow;
	private LinearLayout actionLayout;
	/**
	 * Set by onItemClick; the popup buttons read it, so an item must be selected before they are
	 * used.
	 */
	private S2cCheckinTravelInfo selectedTravelInfo;
	/**
	 * Required: onCreate reads its certificate and mobile at once, and the single check-in button
	 * sends its mobile.
	 */
	private S2cFavoritePeople passenger;
	private Handler handler = new CheckinfoListHandler(this);

	/**
	 * Tolerates a popup that was never shown; clearing the field means a later call only does the
	 * null check.
	 */
	private void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		popupWindow = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the seat selection launched with 6025 ends this screen, and only on success;
		// backing out of it leaves the list open.
		if (resultCode == RESULT_OK && requestCode == 6025) {
			setResult(RESULT_OK);
			this.finish();
		}
	}

	public void onClick(View v) {
		if (v.getId() == R.id.popuwindow_swapseat) {
			dismissPopup();
			Intent intent = new Intent(this, BoardingActivity.class);
			// Certificate type is fixed to "NI" here rather than taken from the passenger.
			intent.putExtra("certType","NI");
			intent.putExtra("airline", selectedTravelInfo.getAirline());
			intent.putExtra("mobile", passenger.getUserMobile());
			intent.putExtra("name", selectedTravelInfo.getPassengerName());
			intent.putExtra("deptCity", selectedTravelInfo.getDeptCode());
			intent.putExtra("flightNo", selectedTravelInfo.getFltno());
			intent.putExtra("flightDate", selectedTravelInfo.getFlightDate());
			intent.putExtra("destCity", selectedTravelInfo.getDestCode());
			intent.putExtra("tktNo", selectedTravelInfo.getTktNo());
			intent.putExtra("coupon", selectedTravelInfo.getCoupon());
			// Session values come from AppState, so AppState.currentUser must be set when this
			// button is pressed.
			intent.putExtra("cid", AppState.loginState);
			intent.putExtra("uid", AppState.currentUser.getId());
			intent.putExtra("sid", AppState.getToken());
			intent.putExtra("type",2);
			// The boarding request is built from the same ticket number, coupon and airports, and
			// is attached under "request_data" next to the plain extras.
			C2sBoardingPass bp = new C2sBoardingPass();
			bp.setEtno(selectedTravelInfo.getTktNo());
			bp.setTourIndex(selectedTravelInfo.getCoupon());
			bp.setDep(selectedTravelInfo.getDeptCode());
			bp.setDest(selectedTravelInfo.getDestCode());
			Bundle bundle = new Bundle();
			bundle.putSerializable("request_data", bp);
			intent.putExtras(bundle);
			
			intent.putExtra("flydate", selectedTravelInfo.getFlightDate());
			// Started without a result, so finishing BoardingActivity does not close this list.
			this.startActivity(intent);
		} else if (v.getId() == R.id.popuwindow_selectseats) {
			dismissPopup();
			Intent intent = new Intent(this, CheckInfoSelectSeats.class);
			intent.putExtra("CheckinTravelInfo", selectedTravelInfo);
			intent.putExtra("resource", 1);
			this.startActivityForResult(intent, 6025);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ui_simple_list);
		setSubtitle("值机行程列表");
		listView = (ListView) this.findViewById(R.id.simpeList);
		adapter = new CheckinTravelAdapter(this);
		adapter.setTravelInfos(new S2cCheckinTravelInfo[] {});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Reuses the seat-swap popup layout: the action row and cancel button are hidden and the
		// two remaining buttons are relabeled for single and multi-passenger check-in.
		actionLayout = (LinearLayout) LinearLayout.inflate(this,
				R.layout.popuwindow_swapseat_action, null);
		actionLayout.findViewById(R.id.popuwindow_actionlayout).setVisibility(
				View.GONE);
		actionLayout.findViewById(R.id.popuwindow_cancelswap).setVisibility(
				View.GONE);
		Button swapSeatButton = (Button) actionLayout
				.findViewById(R.id.popuwindow_swapseat);
		Button selectSeatsButton = (Button) actionLayout
				.findViewById(R.id.popuwindow_selectseats);
		swapSeatButton.setText("单人值机");
		selectSeatsButton.setText("多人值机");
		swapSeatButton.setOnClickListener(this);
		selectSeatsButton.setOnClickListener(this);
		passenger = (S2cFavoritePeople) this.getIntent()
				.getSerializableExtra("passenger");
		C2sTravellerInfo traveler = new C2sTravellerInfo();
		traveler.setCertNo(passenger.getCertNo());
		traveler.setCertType(passenger.getCertType());
		traveler.setUserMobile(passenger.getUserMobile());
		this.startRequest(new RequestParams("query", "300002", traveler, 3),
				new RequestContext(0,
						"获取值机列表失败",
						"cn.hx.msky.mob.p1.s2c.data.S2cCheckinTravels", handler));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedTravelInfo = (S2cCheckinTravelInfo) parent
				.getItemAtPosition(position);
		String tkStatus = selectedTravelInfo.getTkStatus();
		// Matching is exact and case-sensitive, so any other spelling of the status falls through
		// to the error toast.
		if (tkStatus.equals("OPEN FOR USE")) {
			Intent intent = new Intent(this, CheckInfoSelectSeats.class);
			intent.putExtra("CheckinTravelInfo", selectedTravelInfo);
			intent.putExtra("resource", 1);
			this.startActivityForResult(intent, 6025);
		} else if (tkStatus.equals("CHECKED IN")) {
			Intent intent = new Intent(this, CancleCheckinActivity.class);
			C2sPwCheckIns c2sPwCheckIns = new C2sPwCheckIns();
			c2sPwCheckIns.setTktNo(selectedTravelInfo.getTktNo());
			c2sPwCheckIns.setCoupon(selectedTravelInfo.getCoupon());
			c2sPwCheckIns.setDeptCode(selectedTravelInfo.getDeptCode());
			c2sPwCheckIns.setDestCode(selectedTravelInfo.getDestCode());
			c2sPwCheckIns.setFlightDate(selectedTravelInfo.getFlightDate());
			c2sPwCheckIns.setFltno(selectedTravelInfo.getFltno());
			Bundle bundle = new Bundle();
			bundle.putSerializable("request_data", c2sPwCheckIns);
			bundle.putString("name", selectedTravelInfo.getPassengerName());
			intent.putExtras(bundle);
			this.startActivity(intent);
			// This screen closes right away, so the cancel screen's outcome does not come back
			// here.
			this.finish();
		} else {
			Toast.makeText(this.getApplicationContext(), "客票状态错误",
					Toast.LENGTH_LONG).show();
		}
	}
}
