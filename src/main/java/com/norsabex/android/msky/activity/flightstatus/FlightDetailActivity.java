/*
 * Shows status pages for the flights passed in through the launching intent, one per pager page,
 * with a slide-out panel below that lists status messages for the flight at index currentFlipper.
 * onCreate reads the flights, sets up the pager, indicator and panel, sizes the content frame,
 * builds the ordered message set with its adapter and then calls loadFlightMessages. That method
 * fills the set from MessageStore and, unless the first stored message has final-state flag 1,
 * asks the server for newer messages, which dealWithFlightMsgs merges in when their airports
 * match. queryFlightByIndex and queryFlightStatus send status queries, and the two
 * dealWith...Success methods turn a valid result into a new instance of this activity.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sBoardingInfo;
import cn.hx.msky.mob.p1.c2s.param.C2sFlightMsg;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.s2c.data.S2cFlightMsg;
import cn.hx.msky.mob.p1.s2c.data.S2cFlightMsgs;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.adapter.FlightMsgAdapter;
import com.norsabex.android.msky.airinfo.FlightDetailFragment;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.database.MessageStore;
import com.norsabex.android.msky.dialog.MessageDialog;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.CustomViewPager;
import com.norsabex.android.msky.view.LinePageIndicator;
import com.norsabex.android.msky.view.PanelListener;
import com.norsabex.android.msky.view.Panel;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class FlightDetailActivity extends AbstractActivity implements PanelListener {

	/**
	 * Wraps the intent's flight array (set in onCreate) so loadFlightMessages can index it and
	 * stop early when it is null or empty.
	 */
	private S2cSearchFlyByArea searchResult = new S2cSearchFlyByArea();

	/**
	 * TreeSet ordered by msgComparator, so a message comparing equal to one already held is not
	 * added twice; the adapter reads this same set, so changes show only after refreshMessageList.
	 */
	Set<S2cFlightMsg> flightMsgs;

	private ListView flightListView;

	private FlightMsgAdapter adapter;

	/**
	 * When true, loadFlightMessages and dealWithFlightMsgs open a closed panel by clicking its
	 * handle once the set has at least one message.
	 */
	boolean autoExpand = false;

	/**
	 * Kept in step with the panel by onPanelOpened and onPanelClosed; the back key reads it to
	 * decide between closing the panel and finishing.
	 */
	private boolean panelExpanded = false;

	/**
	 * Also the index into flights and searchResult used by loadFlightMessages, and the value
	 * passed on as the "currentFlipper" extra.
	 */
	int currentFlipper; // 航班指示器，标识当前查看的航班，查询时使用

	S2cSearchFlyByCode[] flights;

	private String selectedFlight; // 选中的航班

	private CustomViewPager viewPager;

	private int initialFlipper;

	private boolean dataLoaded = false;

	// 当前滑块对象
	Panel panel;

	FlightDetailFragment flightStore;

	private S2cSearchFlyByCode[] cachedFlights = null;

	private ImageView toggleIcon;

	private TextView msgCountText;

	/**
	 * Called after every change to flightMsgs; with 3 messages the label becomes "消息(共3条消息)".
	 */
	final void refreshMessageList() {
		adapter.notifyDataSetChanged();
		msgCountText.setText("消息(共" + flightMsgs.size() + "条消息)");
	}

	private String lastKey = "";


	// 当前返回的航班信息
	String depCity;

	String arrCity;

	/**
	 * 查询登机口信息
	 * 
	 * @param info
	 *            登机口查询参数
	 */
	public final void queryBoardingInfo(C2sBoardingInfo info) {
		// Sent as service "300185" with the given text as the failure message; the response class
		// name and requestHandler travel in the request context.
		RequestParams params = new RequestParams("query", "300185", info, 3);
		startRequest(params, new RequestContext(2, "获取登机口信息失败",
				"cn.hx.msky.mob.p1.s2c.data.S2cBoardingInfo", requestHandler));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN of the back key is consumed here, so an open panel closes first and a
		// second press finishes the activity; the matching ACTION_UP and all other keys go to the
		// superclass.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (panelExpanded) {
					panel.close();
				} else {
					finish();
				}
				return true;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * As a field initializer this exists before onCreate builds the TreeSet that depends on it.
	 */
	private Comparator<S2cFlightMsg> msgComparator = new CreateTimeComparator(this);

	/**
	 * 按索引查询对应航班的航班动态
	 * 
	 * @param index
	 *            航班在列表中的索引
	 */
	public final void queryFlightByIndex(int index) {
		// 根据index定位航班信息对象
		currentFlipper = index;
		// currentFlipper is updated before the signature check below, so it keeps the new index
		// even when the request is abandoned.
		C2sSearchFlyByCode flyStatusReq = new C2sSearchFlyByCode();
		Date date = StringUtils.parseDate(flights[currentFlipper].getPdate1());
		// The flight's pdate1 is parsed and reformatted as yyyyMMdd, and that same string goes
		// into both the request and the signature.
		String formatedDate = new SimpleDateFormat("yyyyMMdd").format(date);
		flyStatusReq.setRflycode(flights[currentFlipper].getPflycode());
		flyStatusReq.setRstartcity(flights[currentFlipper].getPairport1());
		flyStatusReq.setRendcity(flights[currentFlipper].getPairport2());
		flyStatusReq.setRdate(formatedDate);
		String signature = StringUtils.buildServiceMessage(4, getApplicationContext(),
				new String[] { flights[currentFlipper].getPflycode(), flights[currentFlipper].getPairport1(),
						flights[currentFlipper].getPairport2(), formatedDate });
		RequestParams requestParams = new RequestParams("query", "300027", flyStatusReq, signature);
		RequestContext requestContext = new RequestContext(9, getApplicationContext().getString(R.string.readdata),
				"cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList", requestHandler);
		// An empty signature or the literal "ERROR" shows a toast and returns before startRequest,
		// so no query is sent.
		if (TextUtils.isEmpty(signature) || signature.equals("ERROR")) {
			Toast.makeText(getApplicationContext(), "客户端数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		startRequest(requestParams, requestContext);
	}

	public final void queryFlightStatus(String flightNo, String date, String startCity, String endCity) {
		// Unlike queryFlightByIndex, the date is stored and sent exactly as given, with no
		// reformatting.
		this.flightCode = flightNo;
		this.flightDate = date;

		C2sSearchFlyByCode flyStatusReq = new C2sSearchFlyByCode();
		flyStatusReq.setRstartcity(startCity);
		flyStatusReq.setRendcity(endCity);
		flyStatusReq.setRflycode(flightNo);
		flyStatusReq.setRdate(date);
		String signature = StringUtils.buildServiceMessage(4, getApplicationContext(),
				new String[] { flightNo, startCity, endCity, date });
		RequestParams requestParams = new RequestParams("query", "300027", flyStatusReq, signature);
		RequestContext requestContext = new RequestContext(27, getString(R.string.readdata),
				"cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList", requestHandler);
		if (TextUtils.isEmpty(signature) || signature.equals("ERROR")) {
			Toast.makeText(getApplicationContext(), "客户端数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		startRequest(requestParams, requestContext);
	}

	/**
	 * 处理航班动态查询结果，有航班时打开航班详情界面
	 */
	void dealWithCodeSuccess(Bundle bundle) {
		try {
			// A ClassCastException, or a NullPointerException from a missing "data" entry, lands
			// in the catch below, which logs it and shows the error dialog.
			S2cFlyStatusOrFlyList flyList = (S2cFlyStatusOrFlyList) bundle.getSerializable("data");
			// Results of any other type dismiss the progress dialog and show the error dialog.
			if ("1".equals(flyList.getPtype())) {
				S2cSearchFlyByArea area = new S2cSearchFlyByArea();
				S2cSearchFlyByCode[] flyStatus = flyList.getPflystatus();
				area.setPcont(flyStatus);
				// A new detail screen opens only for ptype "1" with a non-empty status array whose
				// first element is non-null; this activity stays on the back stack.
				if (flyStatus != null && flyStatus.length > 0) {
					if (flyStatus[0] == null) {
						showErrorDialog();
					} else {
						Bundle data = new Bundle();
						data.putSerializable("data", flyList);
						Intent intent = new Intent();
						intent.setClass(this, FlightDetailActivity.class);
						intent.putExtras(data);
						startActivity(intent);
						SysProgress.dismiss();
					}
				} else {
					showErrorDialog();
				}
			} else {
				SysProgress.dismiss();
				showErrorDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.logError("FlightNewsActivity.dealWithCodeSuccess", e.toString());
			showErrorDialog();
		}
	}

	/**
	 * 处理按索引查询的航班动态结果，打开新的航班详情界面并关闭当前界面
	 */
	void dealWithFlipperCodeSuccess(Bundle bundle) {
		try {
			S2cFlyStatusOrFlyList flyList = (S2cFlyStatusOrFlyList) bundle.getSerializable("data");
			if ("1".equals(flyList.getPtype())) {
				S2cSearchFlyByArea area = new S2cSearchFlyByArea();
				S2cSearchFlyByCode[] flyStatus = flyList.getPflystatus();
				area.setPcont(flyStatus);
				if (flyStatus != null && flyStatus.length > 0) {
					if (flyStatus[0] == null) {
						showErrorDialog();
					} else {
						Bundle data = new Bundle();
						data.putSerializable("data", flyList);
						// Lets the new instance's onCreate select the same pager page; finish then
						// removes this instance so paging does not grow the back stack.
						data.putInt("currentFlipper", currentFlipper);
						Intent intent = new Intent();
						intent.setClass(this, FlightDetailActivity.class);
						intent.putExtras(data);
						startActivity(intent);
						finish();
						SysProgress.dismiss();
					}
				} else {
					showErrorDialog();
				}
			} else {
				SysProgress.dismiss();
				showErrorDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.logError("FlightNewsActivity.dealWithCodeSuccess", e.toString());
			showErrorDialog();
		}
	}

	/**
	 * 将服务端返回的航班动态消息加入列表（仅当起降机场与当前航班一致时）
	 */
	void dealWithFlightMsgs(S2cFlightMsgs msgs) {
		// Only the first message's airports are checked against depCity and arrCity from
		// loadFlightMessages; a batch that does not match is dropped whole.
		if (msgs.getFlightmsgs() != null && msgs.getFlightmsgs().length > 0) {
			S2cFlightMsg[] receivedMsgs = msgs.getFlightmsgs();
			if (depCity.equals(receivedMsgs[0].getDep()) && arrCity.equals(receivedMsgs[0].getArr())) {
				setSubtitle(receivedMsgs[0].getFlightNo());
				for (S2cFlightMsg flightMsg : receivedMsgs) {
					flightMsgs.add(flightMsg);
				}
				if (autoExpand && !panel.isOpen() && flightMsgs.size() > 0) {
					findViewById(R.id.handle).performClick(); // 展开面板
				}
				refreshMessageList();
			}
		}
	}

	final void showErrorDialog() {
		// The dialog is shown on the application context with errorHandler, and no extra data is
		// passed.
		MessageDialog.showDialog(AppState.appContext, errorHandler, null,
				getResources().getString(R.string.title_hint), getResources().getString(R.string.error_flightmsg_query),
				null, 2);
	}

	public final void setSelectedFlight(String selected) {
		selectedFlight = selected;
	}

	public final void searchFlight(String selected) {
		setSubtitle(selected);
	}

	@Override
	public final void onPanelClosed() {
		toggleIcon.setBackgroundResource(R.drawable.message_expand_icon); // 折叠状态更换图标
		panelExpanded = false;
	}

	@Override
	public final void onPanelOpened() {
		toggleIcon.setBackgroundResource(R.drawable.message_collapse_icon); // 展开状态更换图标
		panelExpanded = true;

	}

	private String flightCode;

	private String flightDate;

	/**
	 * 加载航班动态消息列表并更新UI显示
	 */
	public final void loadFlightMessages() {
		// Cleared first, so messages from a previously shown flight never stay in the list,
		// including on the early returns below.
		flightMsgs.clear();
		if (searchResult == null || searchResult.getPcont() == null || searchResult.getPcont().length <= 0) {
			return;
		}
		// currentFlipper defaults to 0 when no "currentFlipper" extra was given, so the first
		// flight is used.
		S2cSearchFlyByCode flightInfo = searchResult.getPcont()[currentFlipper];
		int[] counts = MessageStore.getInstance(getApplicationContext()).queryCounts(flightInfo.getPflycode(),
				flightInfo.getPdate1(), flightInfo.getPairport1(), flightInfo.getPairport2());
		S2cFlightMsg msg;
		long createTime = 0;
		// When the second value from queryCounts is zero or less, neither stored nor remote
		// messages are loaded.
		if (counts[1] <= 0) {
			return; // 当前航班无需查询，直接返回
		}
		depCity = flightInfo.getPairport1();
		arrCity = flightInfo.getPairport2();
		// 初始化选中航班数据
		List<S2cFlightMsg> result = MessageStore.getInstance(getApplicationContext()).getFlightMsgs(flightInfo.getPflycode(),
				flightInfo.getPdate1());
		if (result.size() > 0) {
			for (S2cFlightMsg flightMsg : result) {
				flightMsgs.add(flightMsg);
			}
			refreshMessageList();
			msg = result.get(0);
			// A final-state flag of 1 on the first stored message ends loading with stored data
			// only and sends no request.
			if (msg.getFinalStateFlag() == 1) {
				return;
			}
			createTime = msg.getCreateTime();
		}

		// 查询最新的航班动态消息（基于当前最新时间）
		C2sFlightMsg msgReq = new C2sFlightMsg();
		msgReq.setFlightNo(flightInfo.getPflycode());
		msgReq.setFlightDate(flightInfo.getPdate1());
		msgReq.setDep(flightInfo.getPairport1());
		msgReq.setArr(flightInfo.getPairport2());
		// The timestamp is 0 when nothing is stored, otherwise the first stored message's create
		// time.
		msgReq.setTimestamp(createTime);
		RequestParams rp = new RequestParams("query", "200149", msgReq, 3);
		RequestContext rc = new RequestContext(1, null, "cn.hx.msky.mob.p1.s2c.data.S2cFlightMsgs", requestHandler);
		startRequest(rp, rc);
		// This runs right after the request is started, so it can only react to the stored
		// messages already in the set.
		if (autoExpand && !panel.isOpen() && flightMsgs.size() > 0) {
			findViewById(R.id.handle).performClick(); // 展开面板
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flight_detail);

		S2cFlyStatusOrFlyList flyList = (S2cFlyStatusOrFlyList) getIntent().getSerializableExtra("data");
		// A missing "data" extra makes flyList null and this call throws.
		flights = flyList.getPflystatus();
		viewPager = (CustomViewPager) findViewById(R.id.pager);
		FlightDetailPagerAdapter pagerAdapter = new FlightDetailPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		LinePageIndicator indicator = (LinePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		// -1 marks a missing extra; then currentFlipper keeps its default 0 and the pager keeps
		// its default page.
		initialFlipper = getIntent().getIntExtra("currentFlipper", -1);
		if (initialFlipper >= 0) {
			currentFlipper = initialFlipper;
			viewPager.setCurrentItem(initialFlipper);
		}
		panel = (Panel) findViewById(R.id.maincontent);
		panel.setInterpolator(new AccelerateDecelerateInterpolator());
		panel.setOnPanelListener(this);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.mile_contaner);
		int bottomAreaHeight = StringUtils.dpToPx(getApplicationContext(), 95.0F);
		// 获取当前frameLayout布局参数
		ViewGroup.LayoutParams frameLayoutParams = frameLayout.getLayoutParams();
		// 计算frameLayout高度
		WindowManager wm = this.getWindowManager();
		wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// If the display is 1920 px tall, the title bar is 150 px and dpToPx turns 95 dp into 285
		// px, the frame gets 1920 - 150 - 285 = 1485 px.
		frameLayoutParams.height = height - getTitleBar().getBarHeight() - bottomAreaHeight;
		// 设置frameLayout新参数
		frameLayout.setLayoutParams(frameLayoutParams);
		toggleIcon = (ImageView) findViewById(R.id.toggleBtn);
		toggleIcon.setBackgroundResource(R.drawable.message_expand_icon);

		msgCountText = (TextView) findViewById(R.id.messageCount);

		flightListView = (ListView) findViewById(R.id.flight_detail_list);
		// Must exist before loadFlightMessages runs, since that method clears and fills it and
		// refreshMessageList reads its size.
		flightMsgs = new TreeSet<S2cFlightMsg>(msgComparator);
		adapter = new FlightMsgAdapter(this, flightMsgs);
		flightListView.setAdapter(adapter);
		// Set before loadFlightMessages, which reads the current flight from searchResult rather
		// than from flights.
		searchResult.setPcont(flights);
		loadFlightMessages();
	}

	/**
	 * Created at construction and passed into every RequestContext this activity builds.
	 */
	private Handler requestHandler = new FlightDetailHandler(this);

	/**
	 * Handed to MessageDialog by showErrorDialog.
	 */
	private Handler errorHandler = new FlightDetailQuietHandler(this);

	public final void markDataLoaded() {
		this.dataLoaded = true;

	}

}
