/*
 * Shows a paged list of flights arriving at or leaving the home airport stored in preferences, and
 * opens flight details on request. onCreateView reads the airport, sets the column labels and
 * reloads only when the airport changed. requestFlights sends page queries whose replies reach
 * dealWithSuccess. dealWithSuccess first lets updateListState advance the page counters, then
 * appends rows built by buildFlightRow for load-more or prepends them for pull-to-refresh.
 * flightItems, the page fields and loadingForward are shared by these calls, and reloadData resets
 * them. The static inLoaded and outLoaded flags are shared by every instance, so the progress
 * dialog is dismissed only after both an arrival list and a departure list have loaded.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAirportInOut;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportFlyStatus;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportFlyStatusSub;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.app.R;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.XListView;
import com.norsabex.android.msky.view.XListViewRefreshListener;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**机场进出港列表fragment
 * */
public final class AirPortInOutFragment extends BaseInfoFragment implements
		XListViewRefreshListener {

	/**查询航班信息的类型（进港或出港）*/
	int queryType = 0;
	/**本次查询的结果所显示的航班信息的机场代码*/
	String airportCode;
	/**出发地或者目的地机场代码，根据queryType来确定为出发地或目的地机场代码*/
	String otherAirportCode = "";
	/**fragment所显示的页面标题*/
	String cityTitle;
	/**上一次查询时的城市代码
	 * 如果查询时新的城市代码和上次的城市代码不匹配则需要清空上次
	 * 的查询结果，否则需要直接在界面显示上次的查询结果*/
	String lastCityCode;
	/**标志是否为第一次装载fragment*/
	boolean firstLoad = true;
	/**前一页的页号*/
	int previousPage = 0;
	/**后一页的页号*/
	int nextPage = 0;
	/**总页数*/
	int pageSize = 0;
	/**listview的adapter的数据源，用来查询到新的数据时动态的加载listview里的数据*/
	List<Map<String, Object>> flightItems = new ArrayList<Map<String, Object>>();
	/**标志是否是加载后一页，是时为true*/
	boolean loadingForward = true;
	/**是否是第一页*/
	boolean isFirstPage = false;
	/**是否是末页*/
	boolean isLastPage = false;
	/**
	 * These strings name the entries of each row map. refreshAdapter passes the same fields to
	 * MapListAdapter, so a row key and its adapter column always agree.
	 */
	private String keyAirlineIcon = "local_airline_icon";
	/**航班号对应的key*/
	String keyFlightNum = "local_flight_num";
	private String keyPlanStartTime = "local_plan_start_time";
	private String keyRealStartTime = "local_real_start_time";
	String keyTerminal = "local_terminal";
	private String keyPlanEndTime = "local_plan_end_time";
	private String keyRealEndTime = "local_real_end_time";
	private String keyStatus = "local_status";
	String keySchDate = "local_schdate";
	private String keyIsSub = "is_sub";
	/**保存所有订阅的key：航班号+出发的机场代码+到达的机场代码*/
	List favoriteKeys = null;
	/**标志界面是否处于活动状态，为false时不再弹出对话框*/
	private boolean isViewActive;
	/**listview控件，显示航班信息*/
	XListView flightListView;
	/**选中的航班号*/
	String selectedFlightNo = "";
	/**用来处理查询结果返回的消息的handler*/
	Handler dataHandler = new ResponseHandler(this);
	/**listview的adapter*/
	com.norsabex.android.msky.adapter.MapListAdapter adapter = null;

	/**标志进港航班信息是否已加载完成*/
	static boolean inLoaded = false;
	/**标志出港航班信息是否已加载完成*/
	static boolean outLoaded = false;
	/**
	 * Column headers. onCreateView fills them in one of two orders depending on queryType.
	 */
	TextView firstLabel;
	TextView secondLabel;
	TextView thirdLabel;
	TextView fourthLabel;
	TextView fifthLabel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_butler_query, null);
		super.onCreateView(inflater, container, savedInstanceState);
		// "PEK" is the fallback when no home airport has been saved.
		airportCode = PreferenceData.getMQString(getActivity(),
				"AirPortHomeCityCode", "PEK");
		// The returned instance is discarded; getInstance is called only for its effect before the
		// static name lookup.
		com.norsabex.android.msky.database.AirportDataStore
				.getInstance(getActivity().getApplicationContext());
		cityTitle = com.norsabex.android.msky.database.AirportDataStore
				.getCityNameByCode(airportCode);
		isViewActive = true;

		firstLabel = (TextView) findViewById(R.id.info_label1);
		secondLabel = (TextView) findViewById(R.id.info_label2);
		thirdLabel = (TextView) findViewById(R.id.info_label3);
		fourthLabel = (TextView) findViewById(R.id.info_label4);
		fifthLabel = (TextView) findViewById(R.id.info_label5);
		String first, second, third, forth, fifth;
		// Any queryType other than -1, including 0 and 1, gets the first label set; only -1 gets
		// the second.
		if (queryType != -1) {
			first = "到达";
			second = "计划\n起飞";
			third = "计划\n到达";
			forth = "实际\n起飞";
			fifth = "实际\n到达";
		} else {
			first = "始发";
			second = "计划\n到达";
			third = "计划\n起飞";
			forth = "实际\n到达";
			fifth = "实际\n起飞";
		}
		firstLabel.setText(first);
		secondLabel.setText(second);
		thirdLabel.setText(third);
		fourthLabel.setText(forth);
		fifthLabel.setText(fifth);
		flightListView = (XListView) findViewById(R.id.list_flightinfo);
		flightListView.setXListViewListener(this);
		getActivity().setTitle(cityTitle);
		// If reading the subscriptions fails, favoriteKeys keeps its previous value, which is null
		// on the first load. With null, buildFlightRow and refreshAdapter mark every row as not
		// subscribed.
		try {
			favoriteKeys = com.norsabex.android.msky.database.MessageStore
					.getInstance(getActivity()).getFlightKeys(
							AppState.userId);
		} catch (Exception e) {
			AppLog.logError(this.getClass().toString(), e.getMessage());
		}
		// On a recreated view the kept flightItems are shown again, and the selected flight's
		// is_sub is recomputed against the favoriteKeys just read.
		if (!firstLoad) {
			refreshAdapter(true);
		}
		// Only a first visit or a changed airport triggers a reload. If lastCityCode is "PEK" and
		// the preference still says "PEK", the old rows are shown and no request is sent.
		if (lastCityCode == null || !airportCode.equals(lastCityCode)) {
			lastCityCode = airportCode;
			reloadData("");
		}
		firstLoad = false;
		return rootView;
	}

	/**
	 * 刷新City
	 * */
	public void refreshCity() {
		// Rereads the home airport and reloads page 0 whether or not the airport changed.
		// lastCityCode and the activity title are not updated here.
		airportCode = PreferenceData.getMQString(getActivity(),
				"AirPortHomeCityCode", "PEK");
		com.norsabex.android.msky.database.AirportDataStore
				.getInstance(getActivity().getApplicationContext());
		cityTitle = com.norsabex.android.msky.database.AirportDataStore
				.getCityNameByCode(airportCode);
		reloadData("");
	}

	@Override
	public void onResume() {
		super.onResume();
		isViewActive = true;
	}

	/**
	 * 请求进港或者出港航班信息
	 * 
	 * @param page
	 *            页码
	 * @param timeFilter
	 *            带回的航班信息时间过滤
	 * */
	private void requestFlights(int page, String timeFilter) {
		C2sAirportInOut param = new C2sAirportInOut();
		param.setAirPort(airportCode);
		param.setType(queryType);
		param.setPage(page);
		param.setTimeFilter(timeFilter);
		// The service message is built from the airport, the type and the page. When it is empty
		// or "ERROR", only a toast is shown and no request goes out, even though the request
		// objects were already built.
		String cdp = StringUtils.buildServiceMessage(5,
				getActivity(),
				new String[] { airportCode, String.valueOf(queryType),
						String.valueOf(page) });
		RequestParams requestParams = new RequestParams("query",
				"300351", param, cdp);
		RequestContext requestContext = new RequestContext(
				0, "",
				"cn.hx.msky.mob.p1.s2c.data.S2cAirportFlyStatus", dataHandler);
		if (TextUtils.isEmpty(cdp) || cdp.equals("ERROR")) {
			Toast.makeText(getActivity(), "客户端数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		// Page 0, the first load after reloadData, goes through sendRequest. Every later page goes
		// through sendRequestWithoutCache.
		if (page == 0)
			sendRequest(requestParams, requestContext);
		else
			sendRequestWithoutCache(requestParams, requestContext);
	}

	/**
	 * 得到一条航班信息用来在listview上显示
	 * @param flyStatusList
	 *            航班信息列表
	 * @param index
	 *            当前解释的航班的index
	 * @return  进出港航班信息
	 * */
	private Map<String, Object> buildFlightRow(
			List<S2cAirportFlyStatusSub> flyStatusList, int index) {
		S2cAirportFlyStatusSub itLine = flyStatusList.get(index);
		Map<String, Object> item = new HashMap<String, Object>();
		String flightNum = itLine.getFlyNo();
		// The airline icon comes from the first two characters of the flight number: "CA1234"
		// looks up "CA". A null number, or one shorter than two characters, gets a null icon.
		if (flightNum != null && flightNum.length() >= 2) {
			item.put(keyAirlineIcon,
					StringUtils.getWeatherIconByCode(flightNum.substring(0, 2)));
		} else {
			item.put(keyAirlineIcon, null);
		}
		item.put(keyFlightNum, itLine.getFlyNo());
		item.put(keyPlanStartTime, itLine.getPtd());
		item.put(keyRealStartTime, itLine.getAtd());
		item.put(keyTerminal, itLine.getCity());
		item.put(keyPlanEndTime, itLine.getPta());
		item.put(keyRealEndTime, itLine.getAta());
		item.put(keyStatus, itLine.getStatus());
		item.put(keySchDate, itLine.getSchDate());
		// If the lookup of the row's city code throws, cityCode stays "", and the subscription key
		// then holds only this airport's code.
		String cityCode = "";
		try{
			com.norsabex.android.msky.database.AirportDataStore
					.getInstance(getActivity());
			cityCode = com.norsabex.android.msky.database.AirportDataStore
					.getCityCode(itLine.getCity()).toString();
		}catch(Exception e)
		{
			
		}
		
		String fromCode, toCode;
		// queryType 1 treats the home airport as the origin; any other value treats it as the
		// destination. For flight "CA1234" with queryType 1 from PEK to SHA, the key checked is
		// "CA1234PEKSHA".
		if (queryType == 1) {
			fromCode = airportCode;
			toCode = cityCode;
		} else {
			fromCode = cityCode;
			toCode = airportCode;
		}

		if (favoriteKeys != null && flightNum != null
				&& favoriteKeys.contains((flightNum.trim() + fromCode.trim() + toCode
						.trim()))) {
			item.put(keyIsSub, true);
		} else {
			item.put(keyIsSub, false);
		}
		return item;
	};

	@Override
	public void onRefresh() {
		// A pull-down loads previousPage and prepends the rows. Load-more stays disabled until
		// updateListState sets both pull states again from the reply.
		loadingForward = false;
		flightListView.setPullLoadEnabled(false);
		requestFlights(previousPage, "");
	};

	@Override
	public void onLoadMore() {
		// Loads nextPage and appends the rows. Pull-to-refresh stays disabled until the reply
		// arrives.
		loadingForward = true;
		flightListView.setPullRefreshEnabled(false);
		requestFlights(nextPage, "");
	};

	/**
	 * 数据显示到界面
	 * @param reload
	 *            是否根据选中的航班号刷新其订阅状态
	 * */
	private void refreshAdapter(boolean reload) {
		// With reload set, only rows whose flight number equals selectedFlightNo are re-marked.
		// Here the key uses otherAirportCode instead of each row's own city, and only the flight
		// number is trimmed.
		if (reload) {
			String fromCode, toCode;
			if (queryType == 1) {
				fromCode = airportCode;
				toCode = otherAirportCode;
			} else {
				fromCode = otherAirportCode;
				toCode = airportCode;
			}
			for (int i = 0; i < flightItems.size(); i++) {
				Map<String, Object> item = flightItems.get(i);
				if (selectedFlightNo.equals(item.get(keyFlightNum))) {
					// The row is removed and then reinserted at the same index, so its position
					// and the loop index stay unchanged.
					flightItems.remove(i);
					if (favoriteKeys != null
							&& favoriteKeys.contains((selectedFlightNo.trim()
									+ fromCode + toCode))) {
						item.put(keyIsSub, true);
					} else {
						item.put(keyIsSub, false);
					}
					flightItems.add(i, item);
				}
			}
		}
		// The adapter is built once over flightItems itself, so later edits to that list need only
		// notifyDataSetChanged.
		if (adapter == null) {
			adapter = new com.norsabex.android.msky.adapter.MapListAdapter(
					getActivity(), flightItems, new String[] { keyAirlineIcon,
							keyFlightNum, keyPlanStartTime, keyRealStartTime,
							keyTerminal, keyPlanEndTime, keyRealEndTime,
							keyStatus, keyIsSub });
		}
		// The layout mode follows queryType, so the adapter can lay out arrival and departure rows
		// differently.
		adapter.setLayoutMode(queryType);
		flightListView.setClickable(false);
		if (flightListView.getAdapter() == null)
			flightListView.setAdapter(adapter);
		else
			adapter.notifyDataSetChanged();
		// listview的每一行的监听
		flightListView
				.setOnItemClickListener(new CityItemClickListener(this));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Once state is saved, showErrorDialog shows no dialog fragment. Showing a fragment after
		// onSaveInstanceState raises an IllegalStateException in the support library.
		isViewActive = false;
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static flags are reset so that the next pair of fragments again waits for both lists
		// before dismissing the progress dialog.
		inLoaded = false;
		outLoaded = false;
	}

	/**
	 * 弹出错误提示框
	 * */
	final void showErrorDialog() {
		// The progress dialog is dismissed in every case; the error dialog appears only while the
		// view is active.
		SysProgress.dismiss();
		if (isViewActive) {
			SimpleDialogFragment.createBuilder(this.getActivity(),
					getActivity().getSupportFragmentManager()).setTitle(R.string.user_feedback_fault)
					.setNegativeButtonText(R.string.lable_no).show();
		}
	}

	/**
	 * 处理进出港航班信息查询成功返回的数据
	 * 
	 * @param data
	 *            返回的数据
	 * */
	void dealWithSuccess(Bundle data) {
		if (data == null) {
			showErrorDialog();
			return;
		}
		try {
			S2cAirportFlyStatus result = (S2cAirportFlyStatus) data
					.getSerializable("data");
			// updateListState runs before the rows are added. It reads loadingForward to decide
			// whether nextPage or previousPage moves.
			updateListState(result);
			List<S2cAirportFlyStatusSub> flyStatusList = result.getFlyStatus();
			if (loadingForward) {
				for (int i = 0; i < flyStatusList.size(); i++) {
					flightItems.add(buildFlightRow(flyStatusList, i));
				}
			} else {
				// Walking the reply backwards and inserting each row at index 0 keeps the reply's
				// order at the top. For a reply [A, B, C], C, then B, then A are inserted, so the
				// list starts A, B, C.
				for (int i = flyStatusList.size() - 1; i >= 0; i--) {
					flightItems.add(0, buildFlightRow(flyStatusList, i));
				}
			}
			refreshAdapter(false);
			if (queryType == 1) {
				outLoaded = true;
			} else {
				inLoaded = true;
			}
			// The dialog stays up until both the arrival and the departure fragments have had a
			// successful reply.
			if (outLoaded && inLoaded) {
				SysProgress.dismiss();
			}
		} catch (Exception e) {
			AppLog.logError("AirPortInOut.dealWithSuccess", e.toString());
			showErrorDialog();
			SysProgress.dismiss();
		}
	}

	/**
	 * 根据航班号查询航班动态
	 * 
	 * @param flyCode
	 *            航班号
	 * @param date
	 *            日期
	 * @param startCity
	 *            出发城市
	 * @param endCity
	 *            到达城市
	 * */
	void searchFlightByCode(String flyCode, String date, String startCity,
			String endCity) {
		C2sSearchFlyByCode param = new C2sSearchFlyByCode();
		param.setRflycode(flyCode);
		param.setRstartcity(startCity);
		param.setRendcity(endCity);
		param.setRdate(date);
		String cdp = StringUtils.buildServiceMessage(4, getActivity(), new String[] {
				flyCode, startCity, endCity, date });
		RequestParams requestParams = new RequestParams("query", "300027",
				param, cdp);
		// Uses request id 1, where the list query uses 0, with the same dataHandler. It goes
		// through the same empty/"ERROR" check on the service message.
		RequestContext requestContext = new RequestContext(1,
				getString(R.string.query_flight_news_fail),
				"cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList", dataHandler);
		if (TextUtils.isEmpty(cdp) || cdp.equals("ERROR")) {
			Toast.makeText(getActivity(), "客户端数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		sendRequest(requestParams, requestContext);
	}

	/**
	 * 处理按航班号查询成功返回的数据，打开航班详情页面
	 * 
	 * @param data
	 *            返回的数据
	 * */
	void dealWithCodeSuccess(Bundle data) {
		try {
			S2cFlyStatusOrFlyList result = (S2cFlyStatusOrFlyList) data
					.getSerializable("data");
			// Only ptype "1" is handled. Any other ptype returns silently, without opening a page
			// or showing an error.
			if ("1".equals(result.getPtype())) {
				S2cSearchFlyByCode[] flights = result.getPflystatus();
				if (flights != null && flights.length > 0) {
					S2cSearchFlyByCode flight = flights[0];
					if (flight == null) {
						showErrorDialog();
					} else {
						Bundle extras = new Bundle();
						extras.putSerializable("data", result);
						extras.putString("code", flight.getPflycode());
						extras.putString("date", flight.getPdate1());
						// city1_code is the origin and city2_code the destination, in the same
						// direction rule as buildFlightRow.
						if (queryType == 1) {
							extras.putString("city1_code", airportCode);
							extras.putString("city2_code", otherAirportCode);
						} else {
							extras.putString("city1_code", otherAirportCode);
							extras.putString("city2_code", airportCode);
						}
						Intent intent = new Intent();
						intent.setClass(getActivity(), FlightDetailActivity.class);
						intent.putExtras(extras);
						// Passes on the layoutheight given to the hosting activity. Without one,
						// it uses the measured height of the query header.
						intent.putExtra("layoutheight", getActivity().getIntent()
								.getIntExtra("layoutheight",
										findViewById(R.id.butler_query_header_layout).getHeight()));
						startActivity(intent);
						System.gc();
					}
				} else {
					showErrorDialog();
				}
			}
		} catch (Exception e) {
			AppLog.logError("AirPortInOut.dealWithCodeSuccess", e.toString());
			showErrorDialog();
		}
	}

	/**
	 * 根据查询结果更新列表的翻页状态
	 * 
	 * @param result
	 *            查询到的进出港航班信息，查询失败时为null
	 * */
	void updateListState(S2cAirportFlyStatus result) {
		// 加载完毕，恢复title状态
		if (flightListView != null) {
			// Both pull animations are stopped whatever the result, so a failed request doesn't
			// leave a spinner running.
			flightListView.stopLoadMore();
			flightListView.stopRefresh();

			// Without a result, the flags are derived from the current counters. For example,
			// previousPage 0 or 1 marks the first page, and nextPage equal to pageSize marks the
			// last.
			if (result == null) {
				if (nextPage == pageSize) {
					isLastPage = true;
				}
				if (previousPage == 1 || previousPage == 0) {
					isFirstPage = true;
				}
				flightListView.setPullRefreshEnabled(!isFirstPage);
				flightListView.setPullLoadEnabled(!isLastPage);
			} else {
				// With pageSize 3 and a forward reply for page 1, isFirstPage becomes true,
				// pull-to-refresh is disabled and nextPage becomes 2. A later reply for page 3
				// sets isLastPage and disables load-more. The flags are only ever set to true
				// here; reloadData clears them.
				pageSize = result.getPageSize();
				if (result.getPage() == pageSize) {
					isLastPage = true;
				}
				if (result.getPage() == 1) {
					isFirstPage = true;
				}
				flightListView.setPullRefreshEnabled(!isFirstPage);
				flightListView.setPullLoadEnabled(!isLastPage);
				if (loadingForward) {
					nextPage = result.getPage() + 1;
				} else {
					previousPage = result.getPage() - 1;
				}

				// After a forward load, previousPage is still 0 and gets page - 1. A first reply
				// for page 2 therefore lets a later pull-down fetch page 1.
				if (previousPage == 0)
					previousPage = result.getPage() - 1;
			}
		}
	}

	/**
	 * 清空显示的航班信息，并且重置完数据之后重新加载显示框中的信息
	 * */
	private void reloadData(String timeFilter) {
		// Clears the rows and resets paging and direction, so that the page-0 reply is appended as
		// a fresh first page. Both pulls stay disabled until updateListState sets them from that
		// reply.
		requestFlights(0, timeFilter);
		flightItems.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		previousPage = 0;
		nextPage = 0;
		pageSize = 0;
		isLastPage = false;
		isFirstPage = false;
		flightListView.setPullLoadEnabled(false);
		flightListView.setPullRefreshEnabled(false);
		loadingForward = true;
	}

	/**
	 * 按时间过滤航班信息
	 * */
	public void filterByTime(String time) {
		reloadData(time);
	}

	/**
	 * 设置进出港标记
	 * */
	public void setQueryType(int type) {
		// The value is read in onCreateView for the labels and in every request, so it has to be
		// set before the view is created.
		queryType = type;
	}

	@Override
	public void onDestroyView() {
		if (flightListView != null)
			flightListView.releaseViews();
		// The list view and adapter are released here; the rows stay in flightItems, so a
		// recreated view shows them again.
		flightListView = null;
		adapter = null;
		super.onDestroyView();
	}

}
