/*
 * Shows international flight search results passed in by the launching intent and lets the user
 * filter them and step the date. onCreate reads the C2sInternationalSchedule under "request_tk"
 * and the S2cInterScheduleInfo under "data". filterRoutes then copies routes into fliteredRoutes,
 * and showList binds them. The stop switch sets isDirect, refilters and saves its state. The date
 * buttons set flag and call requestRoutesSchedule, which shifts the date and requests that day;
 * handler then swaps in the reply and redraws the list, the date label and the buttons.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sInternationalSchedule;
import cn.hx.msky.mob.p1.s2c.data.S2cFlightInfoBean;
import cn.hx.msky.mob.p1.s2c.data.S2cInterScheduleInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cRouteInfoBean;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchTkSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.adapter.RouteAdapter;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.BitmapTools;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.OnSwitchChangedListener;
import com.norsabex.android.msky.view.UmeSwitchBtn;
import com.norsabex.android.msky.view.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class TickectSearchResult4InterActivity extends AbstractActivity{
	/**
	 * Picks departureDate over arrivalDate in the date label, shiftDate and the count text;
	 * onCreate sets it true.
	 */
	boolean isDepartureMode;
	/**
	 * While true, updateDate may hide the previous-day button; onCreate sets it true.
	 */
	private boolean canUseToday;
	C2sInternationalSchedule schedule;
	private List<S2cSearchTkSub> routes;
	private RouteAdapter resultAdapter;
	private XListView listView;
	private TextView resultCounts;
	private TextView flightLegText;
	private TextView flightDateText;
	private Button leftDate;
	private Button rightDate;
	private Date departureDate;
	private Date arrivalDate;
	/**
	 * Today in df's yyyyMMdd form, set once in onCreate before the start date is parsed.
	 */
	private String today;
	
	/**
	 * Direction of the next date shift: 1 moves back a day, and any other value moves forward.
	 */
	int flag;
	/**
	 * filterRoutes empties and refills this same object instead of replacing it, so the list
	 * handed to RouteAdapter on the first showList is the one that changes.
	 */
	List<S2cRouteInfoBean> fliteredRoutes;
	/**
	 * Mirrors the stop switch; onCreate reads it from preferences, defaulting to true when nothing
	 * is saved.
	 */
	boolean isDirect = true;
	String fromCity = "";
	String toCity = "";
	// The booking-selection screen once opened here is not in the tree; this listener opens the
	// tapped route's international detail instead.
	private AdapterView.OnItemClickListener itemClick = new InterRouteClickListener(this);

	private final OnSwitchChangedListener switchListener = new OnSwitchChangedListener() {
		// Refilters and redraws with the new state, then saves it so the next onCreate starts from
		// it.
		@Override
		public void onChecked(boolean isOn) {
			isDirect = isOn;
			filterRoutes();
			showList();
			PreferenceData.putMQBoolean(TickectSearchResult4InterActivity.this, "ticketsearchresultinterstop", isOn);
		}
	};

	/**
	 * 更新搜索结果的显示
	 */
	final void showList() {
		// Only the first call builds the adapter, the header and the click listener; later calls
		// just refresh the date label, the count and the adapter, so the header is added once.
		if (resultAdapter == null) {
			resultAdapter = new RouteAdapter(
					TickectSearchResult4InterActivity.this, fliteredRoutes,
					isDirect);
			updateText();
			// The header is a white row of two icon-and-label pairs sharing one vertically centred
			// LayoutParams; padding values are in pixels.
			headerLayout = new LinearLayout(this);
			headerLayout.setBackgroundColor(getResources().getColor(
					R.color.white));
			headerLayout.setPadding(30, 0, 0, 0);
			ImageView labelImage1 = new ImageView(this);
			labelImage1.setImageBitmap(BitmapTools.loadRawBitmap(this,
					R.drawable.search_result_stop));
			LinearLayout.LayoutParams layoutPar = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutPar.gravity = Gravity.CENTER_VERTICAL;
			labelImage1.setLayoutParams(layoutPar);
			labelImage1.setPadding(0, 0, 10, 0);
			TextView titleText1 = new TextView(this);
			titleText1.setLayoutParams(layoutPar);
			titleText1.getPaint().setFakeBoldText(true);
			titleText1.setText("航班有经停");

			headerLayout.setVisibility(View.VISIBLE);
			headerLayout.addView(labelImage1);
			headerLayout.addView(titleText1);

			// The variables are reused for the second pair because the first pair's views are
			// already attached to headerLayout.
			labelImage1 = new ImageView(this);
			labelImage1.setImageBitmap(BitmapTools.loadRawBitmap(this,
					R.drawable.search_result_night));
			labelImage1.setLayoutParams(layoutPar);
			labelImage1.setPadding(30, 0, 10, 0);
			titleText1 = new TextView(this);
			titleText1.setLayoutParams(layoutPar);
			titleText1.getPaint().setFakeBoldText(true);
			titleText1.setText("相隔天数");
			headerLayout.addView(labelImage1);
			headerLayout.addView(titleText1);
		
			this.listView.addHeaderView(headerLayout, null, false);
			headerAdded = true;
		
			listView.setAdapter(resultAdapter);
			listView.setOnItemClickListener(itemClick);
		} else {
			updateDataText();
			updateText();
			resultAdapter.notifyDataSetChanged();
		}
	}
	boolean headerAdded = false;
	/**
	 * Shows the filtered row count. For example, 12 routes with isDirect false, 5 of which have a
	 * leg with a stop, give a count of 7.
	 */
	private void updateText() {
		List<S2cRouteInfoBean> routes = null;
		if (isDepartureMode) {
			routes = fliteredRoutes;
		}
		resultCounts.setText("共" + routes.size() + "个结果");
	}

	/**
	 * 过滤转换
	 */
	final void filterRoutes() {
		// Works from whatever scheduleInfo holds at call time, so handler only has to replace that
		// field before calling this.
		Vector<S2cRouteInfoBean> tmppRoutes = scheduleInfo
				.getS2cFlightInfoBean().getRouteInfos();
		routes.clear();
		fliteredRoutes.clear();
		boolean isStops = false;
		for (int i = 0; i < tmppRoutes.size(); i++) {
			// With isDirect true every route is kept; with it false, any route that has a leg with
			// a stop count above zero is dropped.
			if (isDirect) {
			
				fliteredRoutes.add(tmppRoutes.get(i));
			} else {
				if (!isDirect) {
					// The loop breaks at the first leg with a stop. For example, legs with stops
					// 0, 1, 0 end the scan at the second leg, and the route is left out.
					for (int k = 0; k < tmppRoutes.get(i).getLegInfos().size(); k++) {
						if (tmppRoutes.get(i).getLegInfos().get(k).getStop() > 0) {
							isStops = true;
							break;
						} else {
							isStops = false;
						}
					}
					if (!isStops)
						fliteredRoutes.add(tmppRoutes.get(i));
				}

			}
		}
	}

	/**
	 * Starts as the intent's "data" reply and is replaced by each non-null reply in handler.
	 */
	S2cInterScheduleInfo scheduleInfo;
	/**
	 * The yyyyMMdd format used for today, for parsing the start date and for writing the shifted
	 * date back into schedule.
	 */
	SimpleDateFormat df;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_init_searchresult_international);
		// Read before the switch is set up, so the first filterRoutes already uses the saved mode.
		isDirect = PreferenceData.getMQBoolean(this, "ticketsearchresultinterstop", true);
		
		// 接收参数
		requestDate = getIntent().getExtras().getString("request_date");
		schedule = (C2sInternationalSchedule) getIntent().getExtras().getSerializable("request_tk");
		// Without a search request there is nothing to show or re-query. finish does not end
		// onCreate, hence the return.
		if(schedule == null){
			finish();
			return;
		}
		// These are set before anything below reads them: updateDate, updateText and filterRoutes
		// all run later in onCreate.
		isDepartureMode = true;
		canUseToday = true; 
		fliteredRoutes = new ArrayList<S2cRouteInfoBean>();
		routes = new ArrayList<S2cSearchTkSub>();

		try {
			df = new SimpleDateFormat("yyyyMMdd");
			Calendar calendar = Calendar.getInstance();
			today = df.format(calendar.getTime());
			String dateStr;
			// The start date comes from the request if it has one, otherwise from the reply's
			// flight date, otherwise today.
			if(schedule.getDepartureDate() != null){
				dateStr = schedule.getDepartureDate();
			}else{
				S2cFlightInfoBean bean = ((S2cInterScheduleInfo) getIntent().getExtras().getSerializable("data")).getS2cFlightInfoBean();
				if(!StringUtils.isEmptyString(bean
						.getFlightDate())){
					dateStr = bean
							.getFlightDate();
				}else{
					dateStr = today;
				}
			}
			// On both the success path and the ParseException path, onCreate sets arrivalDate to
			// tomorrow.
			departureDate = df.parse(dateStr);
			calendar.setTime(new Date());
			calendar.add(Calendar.DATE, 1);
			arrivalDate = calendar.getTime();
			calendar.setTimeInMillis(System.currentTimeMillis());
		} catch (ParseException parseException) {
			// If the date text does not parse, both dates fall back to tomorrow.
			Date localDate = new Date();
			Calendar localCalendar = Calendar.getInstance();
			localCalendar.setTime(localDate);
			localCalendar.add(Calendar.DATE, 1);
			arrivalDate = localCalendar.getTime();
			departureDate = localCalendar.getTime();
			localCalendar.setTimeInMillis(System.currentTimeMillis());
		}
		listView = (XListView) findViewById(R.id.china_init_ticket_list);
		listView.setPullRefreshEnabled(false);
		listView.setPullLoadEnabled(false);
		resultCounts = (TextView) findViewById(R.id.init_search_ticket_init_count);
		flightLegText = (TextView) findViewById(R.id.china_init_ticket_list_city);
		flightDateText = (TextView) findViewById(R.id.china_init_ticket_list_date);
		leftDate = (Button) findViewById(R.id.init_search_ticket_init_left_date);
		rightDate = (Button) findViewById(R.id.init_search_ticket_init_right_date);
		// The switch gets its listener first and then the same saved state that was read into
		// isDirect.
		UmeSwitchBtn UmeSwitchBtn = (UmeSwitchBtn) findViewById(R.id.choice_ticket_is_stop);
		UmeSwitchBtn.setOnSwitchChangedListener(switchListener);
		UmeSwitchBtn.setChecked(PreferenceData.getMQBoolean(TickectSearchResult4InterActivity.this, "ticketsearchresultinterstop", true));
		// Both date buttons share listener l, which tells them apart by view id.
		leftDate.setOnClickListener(l);
		rightDate.setOnClickListener(l);
		// These need schedule, the dates and the views, so they run after the lookups above.
		getAriportName();
		updateDate();
		updateDataText();
		
		// scheduleInfo must be set before filterRoutes reads it.
		scheduleInfo = (S2cInterScheduleInfo) getIntent().getExtras().getSerializable("data");
		filterRoutes();
		showList();
	}

	/**
	 * Receives the reply to requestRoutesSchedule, whose RequestContext names this handler. Code 1
	 * carries an S2cInterScheduleInfo under "data", and code 3 calls onReady.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Bundle bundle = msg.getData();
				S2cInterScheduleInfo scheduleInfo = (S2cInterScheduleInfo) bundle
						.getSerializable("data");
				// On a missing reply only a long toast is shown, and the previous rows stay.
				if (scheduleInfo != null) {
					TickectSearchResult4InterActivity.this.scheduleInfo = scheduleInfo;
					filterRoutes();
					showList();
					// Runs after showList so the previous-day button reflects the departure date
					// now in schedule.
					updateDate();
				} else {
					Toast.makeText(
							TickectSearchResult4InterActivity.this,
							"没有数据", Toast.LENGTH_LONG).show();
				}
				break;
			case 3:
				onReady();
				break;
			default:
				break;
			}
		}

	};
	String requestDate;

	/**
	 * Shows the date in use as yyyy-MM-dd in flightDateText and its weekday name in flightLegText.
	 */
	private void updateDataText() {
		String s;
		Date localDate;
		if (isDepartureMode) {
			localDate = departureDate;
		} else {
			localDate = arrivalDate;
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		s = simpleDateFormat.format(localDate);
		String weekday = StringUtils.getWeekdayName(localDate);
		flightLegText.setText(weekday);
		flightDateText.setText(s);
	}

	/**
	 * 更新上下日按钮的逻辑
	 */
	final void updateDate() {
		// Both buttons are reset first, so one hidden for an earlier date shows again after moving
		// forward.
		leftDate.setEnabled(true);
		rightDate.setEnabled(true);
		leftDate.setVisibility(Button.VISIBLE);
		rightDate.setVisibility(Button.VISIBLE);
		leftDate.setTextColor(Color.WHITE);
		rightDate.setTextColor(Color.WHITE);
		if (canUseToday) {
			// When comparing today with the request's departure date returns 1, the previous-day
			// button is disabled and hidden. After a shift both strings are in df's yyyyMMdd form,
			// whose numeric order matches date order.
			int j = StringUtils.compareNumericStrings(today,
					schedule.getDepartureDate());
			if (j == 1) {
				leftDate.setEnabled(false);
				leftDate.setVisibility(Button.INVISIBLE);
			}
		}
	}

	/**
	 * Moves the shown date one day back when flag is 1, otherwise one day forward.
	 */
	final Date shiftDate() {
		Date dateSet;
		if (isDepartureMode) {
			dateSet = departureDate;
		} else {
			dateSet = arrivalDate;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateSet);
		// Calendar.add rolls over months and years; for example, one day back from the first of a
		// month lands on the last day of the month before.
		if (flag == 1) {
			calendar.add(Calendar.DATE, -1);
		} else {
			calendar.add(Calendar.DATE, 1);
		}
		// Changes the shared Date object itself, so departureDate or arrivalDate moves; a caller
		// whose request fails shifts it back.
		dateSet.setTime(calendar.getTime().getTime());
		return dateSet;
	}

	private final View.OnClickListener l = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.init_search_ticket_init_left_date) {// 前一天
				flag = 1;
			} else {
				flag = 2;
			}
			requestRoutesSchedule();
		}
	};

	void requestRoutesSchedule() {
		// The date is shifted before the request is built, so both the request and its sign carry
		// the new day.
		Date date = shiftDate();
		if (isDepartureMode) {
			schedule.setDepartureDate(df.format(date));
		}
		// The sign is built from the arrival city, departure city, new departure date, end time
		// and start time, with 7 as the first argument. An empty sign or the text ERROR stops the
		// request below.
		String sign = StringUtils.buildServiceMessage(7, getApplicationContext(),
				new String[]{schedule.getArrivalCity(), schedule.getDepartureCity(), schedule.getDepartureDate(),
				schedule.getEndTime(), schedule.getStartTime()});
		RequestParams requestParams = new RequestParams("query",
				"300199",
				schedule, sign);
		// The reply is expected as S2cInterScheduleInfo and is delivered to handler, with the
		// search_ticket_none string passed along.
		RequestContext requestContext = new RequestContext(0,
				getString(R.string.search_ticket_none), S2cInterScheduleInfo.class.getName(), this.handler);
		if (!TextUtils.isEmpty(sign) && !sign.equals("ERROR")) {
			startRequest(requestParams, requestContext);
		} else {
			// No request went out: undo the date move, as InterScheduleHandler does on failure.
			flag = flag == 1 ? 2 : 1;
			shiftDate();
			Toast.makeText(getApplicationContext(), "客户端数据错误", Toast.LENGTH_SHORT).show();
		}
	}

	LinearLayout headerLayout;
	/**
	 * Fills fromCity and toCity from the city codes in schedule, so schedule must be set first.
	 */
	void getAriportName() {
		AirportDataStore.getInstance(getApplicationContext());
		fromCity = AirportDataStore.getCityData(schedule.getDepartureCity()).getCityName();
		AirportDataStore.getInstance(getApplicationContext());
		toCity = AirportDataStore.getCityData(schedule.getArrivalCity()).getCityName();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}

	
}
