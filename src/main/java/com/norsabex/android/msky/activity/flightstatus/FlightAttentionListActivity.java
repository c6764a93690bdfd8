/*
 * Lists the flights the user follows, taken from MessageStore, and refreshes the status of flights
 * that are still pending through one batch server request. onResume loads the list, binds it to
 * the list view, scrolls to today's first flight and calls queryPendingFlyStatus; onStop clears
 * and nulls mAttentions, so each resume reloads it. Every request built here carries mHandler in
 * its RequestContext, and the static dealWith methods take the activity plus a Bundle whose "data"
 * entry holds the reply. They read and write shared fields such as mAttentions, select,
 * deleteIndex, isSearch and selectedDate. A flight-number search either offers a list of flight
 * numbers, sends a text summary back to a chat caller through setResult, or opens
 * FlightDetailActivity.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;
import cn.hx.msky.mob.p1.c2s.param.C2sCancelSubFs;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyStatus;
import cn.hx.msky.mob.p1.s2c.data.S2cCancelSubFs;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyCode;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyStatus;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyStatusSub2;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.adapter.AttentionAdapter;
import com.norsabex.android.msky.data.CityData;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.database.MessageStore;
import com.norsabex.android.msky.dialog.MessageDialog;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 航班状态查询关注列表
 */
public class FlightAttentionListActivity extends AbstractActivity {

	/**
	 * tvFromCity and cvToCity show the city names picked in onActivityResult; dealWithAreaSuccess
	 * reads them back to build the search history record.
	 */
	TextView tvFromCity, cvToCity;
	private TextView tvDate, tvDateTop;
	EditText etCode;
	/**
	 * Screen height in pixels, set in onCreate; the empty-list animation starts this far down so
	 * the view slides up from below the screen.
	 */
	private int win_height;

	private ListView lvAttention;
	ImageView adImage;
	AttentionAdapter adapter;
	Timer timer;
	/**
	 * fromCity and toCity hold the picked city codes. When isSearch is false, dealWithCodeSuccess
	 * sends flightCode and flightDate instead of the typed code and selectedDate.
	 */
	String fromCity, toCity, selectedDate, flightCode, flightDate;
	/**
	 * Every exit path of dealWithCodeSuccess and dealWithAreaSuccess sets this back to false,
	 * including the exception paths.
	 */
	boolean isSearch;
	/**
	 * Reloaded from MessageStore in onResume and after a status refresh, and set to null in
	 * onStop.
	 */
	List<C2sAddAttention> mAttentions;

	/**
	 * select picks the row whose city codes go into the detail extras; deleteIndex picks the row
	 * that is removed once a cancel succeeds.
	 */
	int select, deleteIndex;
	String fromActivity;
	LinearLayout topLayout;

	/**
	 * Request codes that onActivityResult compares against to tell the two city pickers and the
	 * date picker apart.
	 */
	private final static int INDEX_CITY_FROM = 2;
	private final static int INDEX_CITY_TO = 3;
	private final static int INDEX_DATE = 1;

	Handler handler = new TipDismissHandler(this);
	private Handler dialogHandler = new DialogResultHandler(this);
	/**
	 * Passed into every RequestContext built here, so the replies to code, status and cancel
	 * requests all come back through this handler.
	 */
	Handler mHandler = new AttentionMessageHandler(this);
	private AdapterView.OnItemClickListener listener = new AttentionItemClickListener(this);
	/** 长按的定义 */
	private AdapterView.OnItemLongClickListener longListener = new AttentionItemLongClickListener(this);

	/**
	 * 按航班号查询成功后的处理
	 */
	static void dealWithCodeSuccess(FlightAttentionListActivity activity, Bundle bundle) {
		try {
			S2cFlyStatusOrFlyList result = (S2cFlyStatusOrFlyList) bundle.getSerializable("data");
			// Any ptype other than "1", including null, takes the flight-number list branch.
			if (!"1".equals(result.getPtype())) {
				// 返回的是航班号列表，由用户选择
				S2cFlyCode[] flyCodes = result.getPflycode();
				String[] items = new String[flyCodes.length];
				for (int i = 0; i < flyCodes.length; i++) {
					String flyCode = flyCodes[i].getFlyCode();
					// The instance is requested and the result thrown away before each static
					// AirportDataStore lookup; this method keeps that pairing every time.
					AirportDataStore.getInstance(activity.getApplicationContext());
					// The first two characters of the flight number are used as the airline
					// prefix, so "MU5101" looks up "MU". A code shorter than two characters
					// throws, and the outer catch then clears isSearch.
					String airlineName = AirportDataStore.getCorpName(flyCode.substring(0, 2));
					if (airlineName == null) {
						airlineName = "";
					}
					// An unknown airline gives an item made of the code followed by two spaces.
					items[i] = flyCode + "  " + airlineName;
				}
				// On a zero-length array the loop above does nothing, so this check only shows the
				// "no such flight" toast.
				if (flyCodes.length == 0) {
					Toast.makeText(activity, "查无此航班", Toast.LENGTH_SHORT).show();
					return;
				}
				// The dialog preselects the first entry and hands the whole flyCodes array to
				// FlyCodeChooseListener.
				new AlertDialog.Builder(activity).setTitle("请选择航班号")
						.setSingleChoiceItems(items, 0, new FlyCodeChooseListener(activity, flyCodes)).show();
				return;
			}
			S2cSearchFlyByArea area = new S2cSearchFlyByArea();
			S2cSearchFlyByCode[] flyStatuses = result.getPflystatus();
			area.setPcont(flyStatuses);
			// A null or empty status array shows nothing and only clears isSearch.
			if (flyStatuses != null && flyStatuses.length > 0) {
				S2cSearchFlyByCode flyStatus = flyStatuses[0];
				if ("ChatActivity".equalsIgnoreCase(activity.fromActivity)) {
					// 从聊天页面进入时，把航班状态描述返回给聊天页面
					AirportDataStore.getInstance(activity.getApplicationContext());
					String fromAirport = AirportDataStore.getCityNameByCode(flyStatus.getPairport1());
					AirportDataStore.getInstance(activity.getApplicationContext());
					String toAirport = AirportDataStore.getCityNameByCode(flyStatus.getPairport2());
					String flyCode = flyStatus.getPflycode();
					String status = flyStatus.getPstatus();
					// These defaults cover any status not matched below, including null: actual
					// take-off time and actual arrival time.
					String takeOffLabel = "实际起飞";
					String takeOffTime = flyStatus.getPrealtime1() + "，";
					String arriveLabel = "实际到达";
					String arriveTime = flyStatus.getPrealtime2() + "。";
					if (status != null) {
						if (status.equals("起飞")) {
							takeOffLabel = "实际起飞";
							takeOffTime = flyStatus.getPrealtime1() + "，";
							arriveLabel = "预计到达";
							arriveTime = flyStatus.getPplantime2() + "。";
						} else if (status.equals("延误")) {
							takeOffLabel = "预计起飞";
							takeOffTime = flyStatus.getPtd() + "，";
							arriveLabel = "预计到达";
							arriveTime = flyStatus.getPta() + "。";
						} else if (status.equals("计划")) {
							takeOffLabel = "预计起飞";
							takeOffTime = flyStatus.getPplantime1() + "，";
							arriveLabel = "预计到达";
							arriveTime = flyStatus.getPplantime2() + "。";
						} else if (status.equals("取消")) {
							takeOffLabel = "";
							takeOffTime = "";
							arriveLabel = "";
							arriveTime = "";
						}
					}
					StringBuilder builder = new StringBuilder();
					// Builds a sentence of the form "自 <from city> 起飞至 <to city> 的航班 <code> 当前状态为
					// <status>。" followed by the take-off and arrival parts chosen above.
					builder.append("自").append(fromAirport).append("起飞至").append(toAirport)
							.append("的航班").append(flyCode).append("当前状态为")
							.append(status + "。")
							.append(takeOffLabel + takeOffTime)
							.append(arriveLabel + arriveTime);
					Intent intent = activity.getIntent();
					intent.putExtra("returnMsg", builder.toString());
					// The caller receives result code 1 with the sentence under "returnMsg", and
					// this screen closes.
					activity.setResult(1, intent);
					activity.finish();
					activity.isSearch = false;
				} else {
					Bundle extras = new Bundle();
					// The city codes always come from the row at select; only the code and date
					// differ between the typed-search and list-tap paths.
					C2sAddAttention attention = activity.mAttentions.get(activity.select);
					extras.putString("city1_code", attention.getRfromcity());
					extras.putString("city2_code", attention.getRtocity());
					if (activity.isSearch) {
						extras.putSerializable("data", result);
						extras.putString("code", activity.etCode.getText().toString().toUpperCase());
						// Dashes are stripped from the picked date before it is passed on; the
						// stored flightDate below is sent as it is.
						extras.putString("date", activity.selectedDate.replaceAll("-", ""));
					} else {
						extras.putSerializable("data", result);
						extras.putString("code", activity.flightCode.toUpperCase());
						extras.putString("date", activity.flightDate);
					}
					Intent intent = new Intent();
					intent.setClass(activity, FlightDetailActivity.class);
					intent.putExtras(extras);
					intent.putExtra("layoutheight", activity.topLayout.getHeight());
					activity.startActivity(intent);
					activity.isSearch = false;
				}
			} else {
				activity.isSearch = false;
			}
		} catch (Exception e) {
			activity.isSearch = false;
			AppLog.logError("FlightNewsListActivity.dealWithCodeSuccess", e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * 按航班号和日期查询航班
	 */
	static void searchByCode(FlightAttentionListActivity activity, String code, String date) {
		// An empty code only shows a toast, and no request is sent.
		if (StringUtils.isEmptyString(code)) {
			Toast.makeText(activity, "请输入您要查的航班号", Toast.LENGTH_SHORT).show();
		} else {
			C2sSearchFlyByCode request = new C2sSearchFlyByCode();
			request.setRflycode(code);
			request.setRdate(date);
			request.setRendcity("");
			request.setRstartcity("");
			RequestParams params = new RequestParams("searchflybycode", "300027", request, 3);
			RequestContext context = new RequestContext(27, activity.getString(R.string.query_flight_news_fail),
					"cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList", activity.mHandler);
			// The check string is built from the code, two blank city fields and the date. The
			// request is sent only when the result is non-empty and not "ERROR"; the check string
			// itself is not passed on.
			String checkCode = StringUtils.buildServiceMessage(4, activity.getApplicationContext(),
					new String[]{code, "", "", date});
			if (!TextUtils.isEmpty(checkCode) && !checkCode.equals("ERROR")) {
				activity.startRequest(params, context);
			} else {
				Toast.makeText(activity.getApplicationContext(), "客户端数据错误", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 取消对航班的关注
	 */
	static void cancelAttention(FlightAttentionListActivity activity, String flightNo, String flightDate,
			String fromCity, String toCity) {
		C2sCancelSubFs request = new C2sCancelSubFs();
		// Looks up the stored subscription ids that match this flight number, date and city pair.
		// When there are none, nothing is sent and no message is shown.
		List subIds = MessageStore.getInstance(activity).queryFlightNos(flightNo, flightDate, fromCity, toCity);
		if (subIds != null && subIds.size() != 0) {
			request.setSubidList(subIds);
			activity.startRequest(new RequestParams("query", "200305", request, 2),
					new RequestContext(77, "对不起，删除关注失败",
							"cn.hx.msky.mob.p1.s2c.data.S2cCancelSubFs", activity.mHandler));
		}
	}

	/**
	 * 更新关注航班的状态并刷新列表
	 */
	static void dealWithStatusSuccess(FlightAttentionListActivity activity, Bundle bundle) {
		S2cSearchFlyStatusSub2[] statusList = ((S2cSearchFlyStatus) bundle.getSerializable("data")).getPcont();
		// Saves each returned status under its flight number, date and airports. The list is then
		// reread from the store, so the rows follow the store's order, and a new list is handed to
		// the adapter.
		for (int i = 0; i < statusList.length; i++) {
			S2cSearchFlyStatusSub2 sub = statusList[i];
			MessageStore.getInstance(activity.getApplicationContext())
					.saveAttentionFields(sub.getPflycode(), sub.getPdate1(), sub.getPairport1(), sub.getPairport2(),
							sub.getPstatus());
		}
		activity.mAttentions = MessageStore.getInstance(activity.getApplicationContext()).getAttentionList();
		activity.adapter.setAttentions(activity.mAttentions);
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * 取消关注成功后从列表中删除
	 */
	static void dealWithCancelSuccess(FlightAttentionListActivity activity, Bundle bundle) {
		S2cCancelSubFs result = (S2cCancelSubFs) bundle.getSerializable("data");
		// A result code of 0 counts as success; a null result or any other code shows the failure
		// toast.
		if (result != null && result.getResult() == 0) {
			C2sAddAttention attention = activity.mAttentions.get(activity.deleteIndex);
			MessageStore.getInstance(activity.getApplicationContext())
					.hasAttention(attention.getRflightno(), attention.getRflightdate(), attention.getRfromcity(),
							attention.getRtocity());
			// The row is removed by position from the adapter's list, so deleteIndex must still
			// point at the row the user chose when the reply arrives.
			activity.adapter.getAttentions().remove(activity.deleteIndex);
			activity.adapter.notifyDataSetChanged();
			Toast.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "很抱歉，删除失败，请稍后再试！！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 按城市查询成功后保存查询记录并进入结果页面
	 */
	static void dealWithAreaSuccess(FlightAttentionListActivity activity, Bundle bundle) {
		int i = 0;
		try {
			// Cleared before anything else, so every outcome below leaves isSearch false.
			activity.isSearch = false;
			S2cSearchFlyByArea result = (S2cSearchFlyByArea) bundle.getSerializable("data");
			S2cSearchFlyByCode[] flights = result.getPcont();
			if (flights != null && flights.length > 0) {
				String fromCityName = activity.tvFromCity.getText().toString();
				String toCityName = activity.cvToCity.getText().toString();
				String history = PreferenceData.getMQString(activity, "flight_city", "");
				// Each history record has the form "fromCode-fromName-toCode-toName", and records
				// are separated by commas.
				String current = activity.fromCity + "-" + fromCityName + "-" + activity.toCity + "-" + toCityName;
				StringBuffer buffer = new StringBuffer();
				buffer.append(current);
				if (!StringUtils.isEmptyString(history)) {
					if (history.indexOf(",") == -1) {
						if (!history.equals(current)) {
							buffer.append("," + history);
						}
					} else {
						// The new record comes first, followed by at most the first five old
						// records, with any copy of the new record dropped. Example: history
						// "A,B,C,D,E,F" with current "C" becomes "C,A,B,D,E", because F is past
						// the first five.
						String[] records = history.split(",");
						for (; i < records.length && i < 5; i++) {
							String record = records[i];
							if (!record.equals(current)) {
								buffer.append("," + record);
							}
						}
					}
				}
				PreferenceData.putMQString(activity, "flight_city", buffer.toString());
				Bundle extras = new Bundle();
				extras.putSerializable("data", result);
				extras.putString("city1_code", activity.fromCity);
				extras.putString("city1_name", activity.tvFromCity.getText().toString());
				extras.putString("city2_code", activity.toCity);
				extras.putString("city2_name", activity.cvToCity.getText().toString());
				extras.putString("date", activity.selectedDate.replaceAll("-", ""));
				Intent intent = new Intent(activity, FlightListActivity.class);
				intent.putExtras(extras);
				intent.putExtra("layoutheight", activity.topLayout.getHeight());
				activity.startActivity(intent);
				// The progress dialog is dismissed only after the list screen starts. An empty
				// result or an exception goes to showSearchErrorDialog, which dismisses it
				// instead.
				SysProgress.dismiss();
			} else {
				activity.showSearchErrorDialog();
			}
		} catch (Exception e) {
			AppLog.logError("FlightNewsActivity.dealWithAreaSuccess", e.toString());
			activity.showSearchErrorDialog();
		}
	}

	@Override
	public void onActivityResult(int index, int resultcode, Intent data) {
		super.onActivityResult(index, resultcode, data);
		// A null Intent returns before any field changes.
		if (data == null) {
			return;
		}
		if (index == INDEX_CITY_FROM) {
			Serializable fromCitySer = data.getSerializableExtra("city");
			if (fromCitySer != null) {
				CityData fromCityData = (CityData) fromCitySer;
				fromCity = fromCityData.getCityCode();
				tvFromCity.setText(fromCityData.getCityName());
			}
		} else if (index == INDEX_CITY_TO) {
			Serializable toCitySer = data.getSerializableExtra("city");
			if (toCitySer != null) {
				CityData toCityData = (CityData) toCitySer;
				toCity = toCityData.getCityCode();
				cvToCity.setText(toCityData.getCityName());
			}
		} else if (index == INDEX_DATE) {

			selectedDate = data.getStringExtra("date");
			// A blank date leaves both date labels as they were, although selectedDate has already
			// been overwritten.
			if (null == selectedDate || "".equals(selectedDate.trim())) {
				return;
			}
			// Appends two spaces and the weekday name, and shows the same text in both date views.
			String formatDate = selectedDate + "  "
					+ StringUtils.getWeekdayName(StringUtils.parseDate(selectedDate));
			tvDate.setText(formatDate);
			tvDateTop.setText(formatDate);
		}
	}

	/**
	 * 查询失败提示框
	 */
	final void showSearchErrorDialog() {
		// Dismisses the progress dialog first, so it does not stay on screen under the message;
		// the button result goes to dialogHandler.
		SysProgress.dismiss();
		MessageDialog.showDialog(this, dialogHandler, null,
				getResources().getString(R.string.attation_flightnumber),
				getResources().getString(R.string.attention_close), null,
				2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flightattention);
		setSubtitle("关注列表");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		win_height = dm.heightPixels;
		// fromActivity stays null unless the extra is present; the value "ChatActivity" switches
		// dealWithCodeSuccess into returning a summary.
		if (getIntent().getStringExtra("fromActivity") != null) {
			fromActivity = getIntent().getStringExtra("fromActivity");
		}

		// While the stored flag is false (its default), the tip image is shown and a repeating
		// task is scheduled: first after 4000 ms, then every 4000 ms. This method does not set the
		// flag.
		if (!PreferenceData.getMQBoolean(this,
				"flightstatustianjiafirst", false)) {
			adImage = (ImageView) findViewById(R.id.fanactivity_iv_ad);
			adImage.setVisibility(View.VISIBLE);
			adImage.setOnClickListener(new TipClickListener(this));
			timer = new Timer();
			timer.schedule(new DelayedRefreshTask(this), 4000, 4000);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		// Item id 1 matches the case in onOptionsItemSelected, which opens AttentionActivity.
		MenuItem item = menu.add(0, 1, 0, "添加");
		MenuItemCompat.setShowAsAction(item
				.setIcon(R.drawable.icon_flight_calendar_add), MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();

		switch (itemId) {
		case 1: {
			startActivity(new Intent(this, AttentionActivity.class));
			break;
		}
		}
		// The superclass result is returned for every item, including the one handled here.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The list is reloaded on every resume because onStop discards it.
		mAttentions = MessageStore.getInstance(getApplicationContext())
				.getAttentionList();

		FrameLayout fLayout = (FrameLayout) findViewById(R.id.fan_flie);
		// With rows to show, the empty-state views are removed and a new adapter is built each
		// time.
		if (mAttentions.size() != 0) {
			((LinearLayout) findViewById(R.id.fan_empty_layout)).removeAllViews();
			fLayout.setVisibility(View.VISIBLE);
			lvAttention = (ListView) findViewById(R.id.flight_attention_lv);
			lvAttention.setVisibility(View.VISIBLE);
			adapter = new AttentionAdapter(mAttentions, this);
			lvAttention.setAdapter(adapter);
			lvAttention.setOnItemClickListener(listener);
			lvAttention.setOnItemLongClickListener(longListener);
			// 定位到今天的航班
			int positionToScroll = 0;
			String currentDate = StringUtils.getCurrentDate();
			for (int i = 0; i < mAttentions.size(); i++) {
				if (currentDate.equalsIgnoreCase(mAttentions.get(i)
						.getRflightdate())) {
					positionToScroll = i;
					break;
				}
			}
			lvAttention.setSelection(positionToScroll);

			queryPendingFlyStatus();

		} else {
			// With no rows, the empty layout is cleared before inflating, so repeated resumes do
			// not stack copies.
			fLayout.setVisibility(View.GONE);
			LinearLayout emptyLayout = (LinearLayout) findViewById(R.id.fan_empty_layout);
			emptyLayout.removeAllViews();
			emptyLayout.addView(View.inflate(this, R.layout.activity_flightattentionnull,
					null));
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.fan_layout_rlairplane);
			// Moves from Y offset win_height to 0 over 1000 ms, sliding the airplane view up into
			// place.
			TranslateAnimation animation = new TranslateAnimation(0, 0,
					win_height, 0);
			animation.setDuration(1000);
			layout.setAnimation(animation);
			animation.startNow();
		}

	}

	/**
	 * 查询未到达且未取消的关注航班的状态
	 */
	private void queryPendingFlyStatus() {
		String today = StringUtils.getCurrentDate();

		List<C2sSearchFlyByCode> cs = new ArrayList<C2sSearchFlyByCode>();
		for (C2sAddAttention att : mAttentions) {
			String rdate = att.getRflightdate();
			// Dates are compared as strings, which matches date order only while both use the same
			// fixed-width format. Example: a flight dated tomorrow is skipped, while one dated
			// today is checked.
			if (!StringUtils.isEmptyString(rdate) && rdate.compareTo(today) <= 0) {
				// 航班日期不晚于今日才查询
				String status = att.getStatus();
				// Flights already marked "到达" (arrived) or "取消" (cancelled) are not queried; any
				// other status, including null, is.
				if (!("到达".equalsIgnoreCase(status) || "取消"
						.equalsIgnoreCase(status))) {
					C2sSearchFlyByCode c = new C2sSearchFlyByCode();
					c.setRdate(att.getRflightdate());
					c.setRflycode(att.getRflightno());
					c.setRstartcity(att.getRfromcity());
					c.setRendcity(att.getRtocity());
					cs.add(c);
				}
			}
		}
		// No request is sent when no flight is pending.
		if (cs.size() != 0) {
			C2sSearchFlyStatus flyStatusRequest = new C2sSearchFlyStatus();
			C2sSearchFlyByCode[] codes = new C2sSearchFlyByCode[cs.size()];
			for (int i = 0; i < cs.size(); i++) {
				codes[i] = cs.get(i);
			}
			flyStatusRequest.setSearchFlyByCode(codes);
			RequestParams re = new RequestParams(
					"getstatusbyflylist", "200304",
					flyStatusRequest, 2);
			startRequest(re, new RequestContext(
					304,
					"查询电话失败",
					"cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyStatus",
					mHandler));
		}
	}

	@Override
	protected void onStop() {
		((LinearLayout) findViewById(R.id.fan_empty_layout)).removeAllViews();
		if (mAttentions != null) {
			// The list is emptied and dropped here; onResume reads a new one from MessageStore.
			mAttentions.clear();
			mAttentions = null;
		}
		super.onStop();

	}
}
