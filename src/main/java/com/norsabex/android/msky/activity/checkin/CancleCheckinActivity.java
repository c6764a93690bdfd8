/*
 * Shows the cancel check-in screen for one passenger and sends the request that starts the
 * cancellation. onCreate reads a C2sPwCheckIns from the "request_data" extra and fills the flight,
 * name, cabin and seat views from it and from other intent extras. It then calls sendRequest,
 * which shows SysProgress and starts an ImageRequest; both report to the same
 * CancelCheckinHandler. The confirm button and back image are handled by RandCodeClickListener and
 * CancelCheckinClickListener, which both receive this activity. The reload menu item (id 2) calls
 * sendRequest again with the same title.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sPwCheckIns;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.net.ImageRequest;
import com.norsabex.android.msky.util.StringUtils;

/**
 * Title: 取消值机 <br>
 * Description: <br>
 */
public class CancleCheckinActivity extends AbstractActivity {

	private TextView infoView; // 用于展示取消选择的信息
	EditText inputEdit; // 用于输入验证码
	String requestTitle;

	ImageView backImage;
	C2sPwCheckIns checkinRequest; // 取消值机请求参数

	/** 验证码登记事件，调取接口 */
	private View.OnClickListener confirmListener = new RandCodeClickListener(this);

	private View.OnClickListener backListener = new CancelCheckinClickListener(this);

	Handler handler = new CancelCheckinHandler(this);

	/**
	 * Called from onCreate and from the reload item, so each call opens a new progress dialog and
	 * a new image request, both tied to handler.
	 */
	final void sendRequest(String result) {
		SysProgress.showProgress(this, handler);
		ImageRequest imageRequest = new ImageRequest();
		imageRequest.requestImage(result, handler);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_activity_check_cancelcheckin);
		
		// Built once here and reused by every reload, so it keeps the phone number that AppState
		// held at creation time.
		requestTitle = getResources().getString(R.string.title_requesting_virtual_rand_cod)+AppState.phoneNumber;
		if (this.getIntent().getExtras() != null) {
			if (this.getIntent().getExtras().containsKey("request_data")) {
				checkinRequest = (C2sPwCheckIns) this.getIntent().getExtras().get("request_data");
				// Removes every dash from the ticket number, so "999-1234567890" becomes
				// "9991234567890" before the request object is used further.
				checkinRequest.setTktNo(checkinRequest.getTktNo().replace("-",""));
			}
		}
		// finish() does not stop onCreate, so the method returns here while checkinRequest
		// is null.
		if (checkinRequest == null) {
			finish();
			Toast.makeText(getApplicationContext(), "出错啦，请联系客服人员或者到机场办理", Toast.LENGTH_SHORT).show();
			return;
		}
		sendRequest(requestTitle);
		setSubtitle("取消值机");

		backImage = (ImageView) this.findViewById(R.id.air_back_btn);
		backImage.setOnClickListener(backListener);

		inputEdit = (EditText) this.findViewById(R.id.airline_rand_cod_input);
		Button confirm = (Button) this.findViewById(R.id.airline_btn_confirm);
		confirm.setOnClickListener(confirmListener);
		infoView = (TextView) this.findViewById(R.id.sp_cancel_layout);
		// Any exception from the format call is swallowed, and the view then keeps its layout
		// text.
		try {
			infoView.setText(String.format(this.getString(R.string.sp_cancel_format),
					StringUtils.emptyIfNull(checkinRequest.getFltno()), StringUtils.emptyIfNull(checkinRequest.getFlightDate())));
		} catch (Exception e) {
		}
		//乘机人名字
		infoView=(TextView)findViewById(R.id.name_txtv);
		infoView.setText(getIntent().getStringExtra("name"));
		//舱位展示
		infoView=(TextView)findViewById(R.id.cabin_txtv);
		//用于防止cabin为null
		String cabin = StringUtils.emptyIfNull(getIntent().getStringExtra("cabin"));
		// The cabin line is written only for a non-empty value, so a missing extra leaves the
		// layout default in place.
		if(!StringUtils.isEmptyString(cabin)){
			infoView.setText("舱位  "+cabin);
		}
		//座位
		infoView=(TextView)findViewById(R.id.seat_txtv);
		String seat=StringUtils.emptyIfNull(getIntent().getStringExtra("seat"));
		infoView.setText(seat);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		super.onCreateOptionsMenu(menu);
		menu.clear();
		// Item id 2 is the one onOptionsItemSelected matches to resend the request.
		MenuItem toCheckin = menu.add(Menu.NONE, 2, Menu.NONE, R.string.reload);
		toCheckin.setIcon(R.drawable.air_common_refresh);
		MenuItemCompat.setShowAsAction(toCheckin, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 2) {
			sendRequest(requestTitle);
		}  
		return super.onOptionsItemSelected(item);
	}
}
