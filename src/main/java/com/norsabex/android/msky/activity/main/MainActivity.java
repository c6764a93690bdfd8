/*
 * Runs the app's home screen: a sliding side menu over seven navigation tiles, an ad carousel, a
 * treasure-box badge, and a card area that shows either the user's next flight or live figures for
 * an airport. Requests go out through startSilentRequest or startRequest, and replies arrive on
 * Handler fields built around this activity. Static helpers such as handleStartUp and
 * handleAdvList take the activity as an argument and apply a reply to its views and caches. Ads
 * and home data are kept as JSON in preferences (HOMEADVDATA, TRAVELRECORDE), so onResume and
 * refreshHomeCards can redraw from cache before fresh replies land. refreshHomeCards fills
 * currentTravel, latestTravel and flightSearch, which the check-in, boarding-pass and
 * flight-search methods then read, so those methods need a prior refresh that had trip data.
 */
package com.norsabex.android.msky.activity.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAdvdata;
import cn.hx.msky.mob.p1.c2s.param.C2sBoardingPass;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.c2s.param.C2sStartUp;
import cn.hx.msky.mob.p1.c2s.param.C2sNorsabexIndex;
import cn.hx.msky.mob.p1.s2c.data.S2cAdvData;
import cn.hx.msky.mob.p1.s2c.data.S2cAdvList;
import cn.hx.msky.mob.p1.s2c.data.S2cBoardingPass;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;
import cn.hx.msky.mob.p1.s2c.data.S2cStartUp;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;
import cn.hx.msky.mob.p1.s2c.data.S2cTreasureBox;
import cn.hx.msky.mob.p1.s2c.data.S2cTripStat;
import cn.hx.msky.mob.p1.s2c.data.S2cNorsabexIndex;
import cn.hx.msky.mob.p1.s2c.data.S2cUpgrade;
import cn.hx.msky.mob.p1.s2c.data.WBairportDyn;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.reside.slidingmenu.lib.SlidingMenu;
import com.reside.slidingmenu.lib.app.SlidingFragmentActivity;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.airport.AirPortHomeActivity;
import com.norsabex.android.msky.activity.airport.AirPortInOut;
import com.norsabex.android.msky.activity.boarding.BoardingCardActivity;
import com.norsabex.android.msky.activity.checkin.CheckInfoActivity;
import com.norsabex.android.msky.activity.checkin.NotCheckinForever;
import com.norsabex.android.msky.activity.checkin.NotCheckinRightNow;
import com.norsabex.android.msky.activity.flightstatus.AttentionActivity;
import com.norsabex.android.msky.activity.flightstatus.FlightAttentionActivity;
import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.activity.friend.FriendContactStaticActivity;
import com.norsabex.android.msky.activity.myjourney.MyTravelFlightsActivity;
import com.norsabex.android.msky.activity.skypeas.SkypeasGuessActivity;
import com.norsabex.android.msky.activity.ticketbooking.TicketSearchOneWayActivity;
import com.norsabex.android.msky.airinfo.FlightCardFragment;
import com.norsabex.android.msky.airinfo.HomeCardFragment;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.SystemInitializer;
import com.norsabex.android.msky.app.pro.R;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.database.ConfigManager;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.net.ImageDownloader;
import com.norsabex.android.msky.update.UpgradeHelper;
import com.norsabex.android.msky.util.BitmapTools;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.SystemUtils;
import com.norsabex.android.msky.util.UserDataSync;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.norsabex.android.msky.util.prefs.LoginCredentials;
import com.norsabex.android.msky.view.CirclePageIndicator;
import com.norsabex.android.msky.view.CustomMainViewPager;
import com.norsabex.android.msky.view.FlowmarkView;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * Handles clicks on its own buttons and popup entries, and listens to the upgrade dialog (request
 * code 1000) and the follow dialog (request code 100).
 */
public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener, ISimpleDialogListener {
	/**
	 * Badge on the treasure layout; refreshHomeCards hides, shows or pulses it according to the
	 * treasure box status.
	 */
	private FlowmarkView treasureFlowmark;
	private String homeTitle;
	/**
	 * Built on the first press of the popup button and reused after that; it stays null until
	 * then, which the null checks in onClick allow for.
	 */
	private PopupWindow popupWindow;
	/**
	 * Chooses which of the two message menu items onCreateOptionsMenu makes visible.
	 */
	boolean loggedIn = false;
	/**
	 * Same value that postMessage stamps on the messages it sends to messageHandler.
	 */
	private final int messageWhat = 20000000;

	/**
	 * Created in onCreate before the first refreshHomeCards call, which parses the cached home
	 * data with it.
	 */
	Gson gson = null;
	boolean initialized = false;
	/**
	 * Flight status taken from the cached home data; searchFlightByCode and handleFlyCodeResult
	 * read its flight code, date and two airports from it.
	 */
	public S2cSearchFlyByCode flightSearch = null;
	//the city code of user selected
	private String homeCityCode = "PEK";

	/**
	 * Set in onCreate and cleared in onSaveInstanceState; handleStartUp shows the upgrade dialog
	 * only while it is true.
	 */
	boolean isActive;
	/**
	 * Trip that check-in and boarding-pass actions work on; refreshHomeCards first sets it to null
	 * and assigns it again only when trip data is present and the info-complete flag is 1.
	 */
	S2cTravelSub currentTravel;
	/**
	 * Most recent trip from the cached home data; openBoardingCard reads its mobile check-in flag.
	 */
	public S2cTravelSub latestTravel;
	private RelativeLayout treasureLayout;
	private TextView treasureText;

	/**
	 * Static, so it is shared by every instance and replaced on each onCreate; the static dialog
	 * helpers and the card replacement in refreshHomeCards use it.
	 */
	static FragmentManager fragmentManager;
	MainActivity activity;
	LinearLayout pageLayout1;
	LinearLayout pageLayout2;
	LinearLayout pageLayout3;
	LinearLayout pageLayout4;
	LinearLayout pageLayout5;
	LinearLayout pageLayout6;
	LinearLayout pageLayout7;

	/**
	 * One-shot guard for treasure clicks: the first click clears it so repeated taps do nothing,
	 * and onResume sets it again.
	 */
	private boolean guessClickable;

	CirclePageIndicator pageIndicator;

	private GsonBuilder jsonHelper = null;
	CustomMainViewPager adViewPager;

	/**
	 * Ads now on display; handleAdvList fills it from a reply and onResume fills it from the
	 * cache.
	 */
	List<S2cAdvData> adList = null;

	/**
	 * Set by authorizeWeibo and used once by onActivityResult, which then drops it.
	 */
	SsoHandler weiboSsoHandler;

	/**
	 * Assigned only when no home airport has been chosen, so onDestroy has to check it for null.
	 */
	LocationManager locationManager;
	/**
	 * Receives location updates requested in onCreate; onDestroy removes it.
	 */
	LocationListener locationListener = new MainLocationListener(this);

	/**
	 * One listener shared by all seven navigation tiles.
	 */
	private View.OnClickListener navClickListener = new MainNavClickListener(
			this);

	Handler dataRefreshHandler = new DataRefreshHandler(this);

	AdPagerAdapter adPagerAdapter;

	/** Ads rotate on their own while set; AdPagerAdapter sets it for two or more ads. */
	boolean adAutoPlay;

	SlidingMenu slidingMenu;

	/**
	 * Receives the S2cStartUp reply for the request sent from onCreate.
	 */
	private Handler startUpHandler = new StartUpHandler(this);

	/**
	 * Given to each ImageDownloader together with the ad index, so a finished download can be
	 * matched to its slot.
	 */
	Handler advImageHandler = new WindowFocusHandler(this);

	/**
	 * Receives the ad list, home index and flight-search replies, plus the messages sent by
	 * postMessage.
	 */
	Handler messageHandler = new MainMessageHandler(this);

	/**
	 * Receives the boarding-pass reply requested by requestBoardingPass.
	 */
	private final Handler uiHandler = new MainUiHandler(this);

	/**
	 * Clears the menu before inflating it so repeated calls do not add duplicate items; onResume
	 * calls invalidateOptionsMenu, which reruns this and applies login changes. The account item
	 * is visible in both states, and only one of the two message items is visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.clear();
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.slidingmenu, menu);
		MenuItem menuItem = menu
				.findItem(R.id.menu_item_notifications_message_unread);
		MenuItem menuItem2 = menu
				.findItem(R.id.menu_item_notifications_message_has_read);
		MenuItem menuItem3 = menu
				.findItem(R.id.menu_item_notifications_account);
		menuItem.setOnMenuItemClickListener(new MessageMenuListener(this));
		menuItem3.setOnMenuItemClickListener(new MenuAccountClickListener(this));
		menuItem2
				.setOnMenuItemClickListener(new MenuMessageClickListener(this));
		if (loggedIn) {
			menuItem.setVisible(false);
			menuItem2.setVisible(true);
			menuItem3.setVisible(true);
		} else {
			menuItem.setVisible(true);
			menuItem2.setVisible(false);
			menuItem3.setVisible(true);
		}
		return true;
	}

	/**
	 * The action bar home item opens or closes the sliding menu.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			slidingMenu.toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Sets up the sliding menu and navigation tiles, draws the home cards from cache, sends the
	 * start-up request when launched from the splash screen, and starts a location lookup when no
	 * home airport is stored.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);
		fragmentManager = getSupportFragmentManager();
		activity = MainActivity.this;
		isActive = true;
		setBehindContentView(getLayoutInflater().inflate(R.layout.left_menu,
				null));
		getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT);
		// The shadow's drawable id was folded away; a plain dark edge stands in for it.
		slidingMenu.setShadowDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
				new int[] { 0x00000000, 0x40000000 }));
		slidingMenu.setFadeEnabled(true);
		slidingMenu.setBehindScrollScale(0.1f);
		slidingMenu.setFadeDegree(0.9f);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// the navigation pages take 60% of the screen width
		int screenWidth = (int) (((WindowManager) this
				.getSystemService(WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth() * 0.6);

		pageLayout1 = (LinearLayout) findViewById(R.id.main_areo_page);
		pageLayout2 = (LinearLayout) findViewById(R.id.main_trip_page);
		pageLayout3 = (LinearLayout) findViewById(R.id.main_status_page);
		pageLayout4 = (LinearLayout) findViewById(R.id.main_buy_ticket_page);
		pageLayout5 = (LinearLayout) findViewById(R.id.main_airport_page);
		pageLayout6 = (LinearLayout) findViewById(R.id.main_exchange_page);
		pageLayout7 = (LinearLayout) findViewById(R.id.main_more_page);
		// Every tile gets the same computed width and the full height of its parent.
		pageLayout1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));
		pageLayout2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));
		pageLayout3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));
		pageLayout4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));
		pageLayout5.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));
		pageLayout6.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));
		pageLayout7.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// A single listener for all tiles, which tells them apart by the view it receives.
		pageLayout1.setOnClickListener(navClickListener);
		pageLayout2.setOnClickListener(navClickListener);
		pageLayout3.setOnClickListener(navClickListener);
		pageLayout4.setOnClickListener(navClickListener);
		pageLayout5.setOnClickListener(navClickListener);
		pageLayout6.setOnClickListener(navClickListener);
		pageLayout7.setOnClickListener(navClickListener);
		slidingMenu.setBehindCanvasTransformer(new SlidingMenuZoomInTransform(this));
		slidingMenu.setAboveCanvasTransformer(new SlidingMenuZoomOutTransform(this));
		jsonHelper = new GsonBuilder();

		// Must exist before refreshHomeCards below, which calls gson.fromJson on the cached home
		// data.
		gson = jsonHelper.create();

		findViewById(R.id.menu_item_my_update).setOnClickListener(this);

		findViewById(R.id.menu_item_share_and_comment).setOnClickListener(this);
		findViewById(R.id.btn_popup_menu).setOnClickListener(this);
		adViewPager = (CustomMainViewPager) findViewById(R.id.adv_viewpager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.circle_indicator);

		treasureFlowmark = (FlowmarkView) findViewById(R.id.flow_mark);
		treasureText = (TextView) findViewById(R.id.treasure_text);
		treasureLayout = (RelativeLayout) findViewById(R.id.treasure_layout);
		treasureLayout.setOnClickListener(this);
		 homeTitle = getResources().getString(R.string.app_name);
		/** refresh home cards */
		refreshHomeCards();

		/** 从打开应用过来 */
		String fromActivity = this.getIntent().getStringExtra("fromActivity");
		// Only a launch that the splash screen marks with the fromActivity extra sends the
		// start-up request; other returns to this activity skip it. The name comparison ignores
		// case.
		if (!StringUtils.isEmptyString(fromActivity)
				&& "SplashActivity".equalsIgnoreCase(fromActivity)) {
			// Initialization runs first when the app state is not ready, because
			// AppState.currentUser is read right below.
			if (!AppState.ready) {
				new SystemInitializer();
				SystemInitializer.initialize(this);
			}
			/** startUp请求 */
			C2sStartUp rs = new C2sStartUp();
			// The request carries the stored user, travel and airport timestamps, and asks for
			// travel history through the flag "1".
			rs.setRtimestap(AppState.currentUser.getTimestamp());
			rs.setRttimestamp(TravelStore.getInstance(this).getLastTimestamp());
			rs.setHisTravelNeedFlag("1");
			DbManager.getInstance(this);
			rs.setRatimestamp(DbManager.getAirportTimestamp());

			RequestParams params = new RequestParams("query",
					"300119", rs, 3);
			// Sent without a wait message; the reply is parsed as S2cStartUp and delivered to
			// startUpHandler.
			startSilentRequest(params, new RequestContext(0, null,
					"cn.hx.msky.mob.p1.s2c.data.S2cStartUp", startUpHandler));
		}
		
		
		// Location is used only while the user has not picked a home airport. The last known
		// network fix starts a city lookup at once, and updates are then requested at intervals of
		// at least 1000 ms and 10 m.
		if (PreferenceData.getMQString(this, "AirPortHomeCityCode", null) == null) {
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			Location location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			fetchNearestCity(location);
			// requestLocationUpdates can throw, for example a SecurityException without location
			// permission or an IllegalArgumentException for a missing provider; catching it lets
			// onCreate finish.
			try {
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 1000, 10,
						locationListener);
			} catch (Exception e) {
				e.printStackTrace(); 
			}
		}
		
	}

	
	/**
	 * Does nothing for a null location, such as when no fix is known yet. Otherwise each call
	 * starts a new thread for the city lookup; note that NearestCityTask receives the longitude
	 * before the latitude.
	 */
	private void fetchNearestCity(Location location){
		if(location != null){
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			Thread thread0 = new Thread(new NearestCityTask(this,longitude,latitude));
			thread0.start();
		
		}
	}

	/**
	 * Static bridge to the private showAdvImage, for code that holds only the activity.
	 */
	static void displayAdvImage(MainActivity activity, int index) {
		activity.showAdvImage(index);
	}

	/**
	 * Static bridge to the private fetchNearestCity.
	 */
	static void locateNearestCity(MainActivity activity, Location location) {
		activity.fetchNearestCity(location);
	}

	/**
	 * Applies an ad-list reply. For each ad, the image at files/HomeADV/adv_pic{i} is either
	 * reused or downloaded, depending on how the reply compares with the previously cached list.
	 * The new list then becomes the cache. An empty or missing list clears the cache and hides the
	 * carousel.
	 */
	static void handleAdvList(MainActivity activity, Bundle bundle) {
		int i = 0;
		S2cAdvList advList = (S2cAdvList) bundle.getSerializable("data");
		if (advList != null && advList.getAdvertDataList() != null
				&& advList.getAdvertDataList().size() > 0) {
			// Copies the reply into a new list, so adList does not share the reply's list object.
			activity.adList = new ArrayList<S2cAdvData>();
			for (int j = 0; j < advList.getAdvertDataList().size(); j++) {
				S2cAdvData ad = advList.getAdvertDataList().get(j);
				activity.adList.add(ad);
			}
			// The new adapter is created before the loop because showAdvImage writes into this
			// adapter's view array.
			activity.adPagerAdapter = new AdPagerAdapter(activity,
					activity.adList, activity.adViewPager);
			// Reads the previous cache before it is overwritten further down, so the comparison is
			// against the set shown last time.
			S2cAdvList cachedAdv = activity.gson.fromJson(
					PreferenceData.getMQString(activity, "HOMEADVDATA", null),
					S2cAdvList.class);
			if (cachedAdv != null && cachedAdv.getAdvertDataList() != null) {
				// With equal counts, ads are compared index by index. Example: cache and reply
				// both hold 3 ads and only index 1 has a new picPath, so only adv_pic1 is
				// downloaded again; indexes 0 and 2 are shown from their files if those exist.
				if (cachedAdv.getAdvertDataList().size() == activity.adList.size()) {
					for (; i < activity.adList.size(); i++) {
						S2cAdvData ad = activity.adList.get(i);
						if (!ad.getPicPath().equals(
								cachedAdv.getAdvertDataList().get(i).getPicPath())) {
							new ImageDownloader().downloadImage(ad.getPicPath(),
									activity.getFilesDir() + "/HomeADV/adv_pic" + i,
									activity.advImageHandler, i);
							activity.adViewPager.setAdapter(activity.adPagerAdapter);
							if (activity.adList.size() > 1) {
								activity.pageIndicator.setViewPager(activity.adViewPager);
							}
						} else if (new File(activity.getFilesDir() + "/HomeADV/adv_pic" + i)
								.exists()) {
							activity.showAdvImage(i);
						} else {
							new ImageDownloader().downloadImage(ad.getPicPath(),
									activity.getFilesDir() + "/HomeADV/adv_pic" + i,
									activity.advImageHandler, i);
							activity.adViewPager.setAdapter(activity.adPagerAdapter);
							if (activity.adList.size() > 1) {
								activity.pageIndicator.setViewPager(activity.adViewPager);
							}
						}
					}
				} else {
					for (; i < activity.adList.size(); i++) {
						S2cAdvData ad = activity.adList.get(i);
						new ImageDownloader().downloadImage(ad.getPicPath(),
								activity.getFilesDir() + "/HomeADV/adv_pic" + i,
								activity.advImageHandler, i);
					}
					activity.adViewPager.setAdapter(activity.adPagerAdapter);
					if (activity.adList.size() > 1) {
						activity.pageIndicator.setViewPager(activity.adViewPager);
					}
				}
			} else {
				for (; i < activity.adList.size(); i++) {
					S2cAdvData ad = activity.adList.get(i);
					new ImageDownloader().downloadImage(ad.getPicPath(),
							activity.getFilesDir() + "/HomeADV/adv_pic" + i,
							activity.advImageHandler, i);
				}
				activity.adViewPager.setAdapter(activity.adPagerAdapter);
				if (activity.adList.size() > 1) {
					activity.pageIndicator.setViewPager(activity.adViewPager);
				}
			}
			// Stores the reply as the cache that onResume and the next comparison will read.
			S2cAdvList newList = new S2cAdvList();
			newList.setAdvertDataList(activity.adList);
			PreferenceData.putMQString(activity, "HOMEADVDATA",
					activity.gson.toJson(newList, new AdvListTypeToken(activity).getType()));
			return;
		}
		// An empty reply clears the in-memory list and the stored cache and hides the whole
		// carousel.
		activity.adList = null;
		PreferenceData.putMQString(activity, "HOMEADVDATA", null);
		activity.findViewById(R.id.adv_viewpager_container).setVisibility(View.GONE);
	}

	/**
	 * Applies the start-up reply. The upgrade part is read for every reply; upgrade type 2 offers
	 * the upgrade dialog, and type 3 deletes a leftover package and syncs airports, user and
	 * travel data. The parcflag preference is stored in either case.
	 */
	static void handleStartUp(MainActivity activity, S2cStartUp startUp) {
		if (startUp != null) {
			S2cUpgrade upgrade = startUp.getPupgrade();
			int upgradeType = upgrade.getPupgradetype();
			String summary = upgrade.getSummary();
			// A blank summary counts as none, and the message then comes from getPupgrademsg.
			if (summary != null && !"".equals(summary.trim())) {
				// the text after "--" is the download address
				if (summary.indexOf("--") >= 0) {
					PreferenceData.putMQString(activity, "UP_URL",
							summary.substring(summary.indexOf("--") + 2));
					summary = summary.substring(0, summary.indexOf("--"));
				}
			} else {
				summary = null;
			}
			String upgradeMessage = summary != null && !"".equals(summary.trim()) ? summary
					: upgrade.getPupgrademsg();
			AppLog.logDebug("AppStartupFlow.upgrade", "pupgradetype = " + upgradeType);
			// The dialog uses request code 1000, so its OK button reaches the download branch of
			// onPositiveButtonClicked.
			if (upgradeType == 2) {
				UpgradeHelper.prepare();
				// Shown only when the registered app context is an AbstractActivity and this
				// activity has not saved its state yet.
				if (AppState.appContext != null
						&& AppState.appContext instanceof AbstractActivity && activity.isActive) {
					SimpleDialogFragment.createBuilder(
							AppState.appContext.getApplicationContext(), fragmentManager).setRequestCode(1000)
							.setTitle(R.string.dialog_upgrade).setMessage((CharSequence) upgradeMessage)
							.setPositiveButtonText(R.string.dialog_ok).setNegativeButtonText(R.string.dialog_upgrade_later).show();
				}
			} else if (upgradeType == 3) {
				// Removes an earlier downloaded norsabex.apk from the update folder.
				String updateDir = StringUtils.getStorageRoot(activity) + "/norsabex/updata";
				if (new File(updateDir + "/" + "norsabex.apk").exists()) {
					new File(updateDir + "/" + "norsabex.apk").delete();
				}
				if (startUp != null) {
					// The airport update runs only when the reply holds at least one airport and a
					// positive timestamp; that timestamp is then stored in the database and in
					// preferences.
					if (startUp.getPairportarray() != null && startUp.getPairportarray().length > 0
							&& startUp.getPatimestamp() > 0L) {
						UserDataSync.startAirPortSearchUpdate(activity, startUp.getPairportarray());
						long patimestamp = startUp.getPatimestamp();
						if (patimestamp > 0L) {
							DbManager.getInstance(activity);
							DbManager.saveAirportTimestamp(patimestamp);
						}
						PreferenceData.putMQLong(activity, "LAST_UPDATE_CITY_TIMESTAMP",
								startUp.getPatimestamp());
					}
					// User info with a pid of 0 is ignored. Otherwise travel data is synced, the
					// current token is put on the user info, and the info is applied.
					if (startUp.getPuserinfo() != null && startUp.getPuserinfo().getPid() != 0L) {
						UserDataSync.syncTravelData(startUp.getPtraveldata());
						if (AppState.getToken() != null && AppState.getToken().length() > 0) {
							startUp.getPuserinfo().setPuuid(AppState.getToken());
						}
						UserDataSync.applyUserInfoWithContext(startUp.getPuserinfo(), activity);
					}
					UserDataSync.applyTripStat(startUp.getPtripstat());
				}
			}
			// True only when the reply's flag is exactly "1".
			PreferenceData.putMQBoolean(activity.getApplicationContext(), "parcflag",
					startUp.getParcflag().equals("1"));
		}
	}

	/**
	 * Wraps a text in a message with the shared what value and the "msg" key and hands it to
	 * messageHandler.
	 */
	static void postMessage(MainActivity activity, String msg) {
		Message message = activity.messageHandler.obtainMessage();
		message.what = 20000000;
		Bundle bundle = new Bundle();
		bundle.putString("msg", msg);
		message.setData(bundle);
		activity.messageHandler.sendMessage(message);
	}

	/**
	 * Handles a flight-status reply. Only type "1" with at least one non-null status opens
	 * FlightDetailActivity; the code, date and airports come from flightSearch and not from the
	 * reply.
	 */
	static void handleFlyCodeResult(MainActivity activity, Bundle bundle) {
		try {
			S2cFlyStatusOrFlyList result = (S2cFlyStatusOrFlyList) bundle.getSerializable("data");
			if ("1".equals(result.getPtype())) {
				S2cSearchFlyByArea area = new S2cSearchFlyByArea();
				S2cSearchFlyByCode[] flyStatus = result.getPflystatus();
				area.setPcont(flyStatus);
				if (flyStatus != null && flyStatus.length > 0) {
					S2cSearchFlyByCode first = flyStatus[0];
					if (first != null) {
						// Parses and reformats flightSearch's date before saving it as
						// flight_date.
						PreferenceData.putMQString(activity.getApplicationContext(), "flight_date",
								StringUtils.formatDate(StringUtils.parseDate(
										activity.flightSearch.getPdate1()).getTime()));
						Bundle data = new Bundle();
						data.putSerializable("data", result);
						// The flight code is sent in upper case.
						data.putString("code", activity.flightSearch.getPflycode().toUpperCase());
						data.putString("date", activity.flightSearch.getPdate1());
						data.putString("city1_code", activity.flightSearch.getPairport1());
						data.putString("city2_code", activity.flightSearch.getPairport2());
						Intent intent = new Intent();
						intent.setClass(activity, FlightDetailActivity.class);
						intent.putExtras(data);
						activity.startActivity(intent);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as missing data or a date that cannot be parsed, is only logged,
			// and no screen opens.
			AppLog.logError("FlightNewsListActivity.dealWithCodeSuccess", e.toString());
		}
	}

	/**
	 * In every branch here the second tile becomes visible only when the activity flag equals "2";
	 * this method does not hide it.
	 */
	static void showPopularizeEntry(MainActivity activity, S2cStartUp startUp) {
		String popularizeUrl = startUp.getPopularizeUrl();
		String activity2013Flag = startUp.getActivity2013Flag();
		if (!StringUtils.isBlank(popularizeUrl)) {
			if (startUp.getPopularizeFlag().equals("1")) {
				if ("2".equals(activity2013Flag)) {
					activity.pageLayout2.setVisibility(View.VISIBLE);
				}
			} else if (!StringUtils.isBlank(activity2013Flag) && !activity2013Flag.equals("1")
					&& activity2013Flag.equals("2")) {
				activity.pageLayout2.setVisibility(View.VISIBLE);
			}
		} else if (!StringUtils.isBlank(activity2013Flag) && !activity2013Flag.equals("1")
				&& activity2013Flag.equals("2")) {
			activity.pageLayout2.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Counts whole days from today to a yyyy-MM-dd date. Both sides are parsed at midnight by the
	 * same format and the difference is divided by 86,400,000 ms: a date two days ahead gives 2,
	 * today gives 0, a past date is negative, and a string that cannot be parsed leaves 0.
	 */
	private static long daysUntil(String pflyCode){
		long days = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    Date date = new Date();
		String dateString = sdf.format(date);
		try {
			days = (sdf.parse(pflyCode).getTime()-sdf.parse(dateString).getTime())/(24*3600*1000);
		} catch (Exception e) {
		}
		 return days;
	}

	/**
	 * Opens the boarding card when the reply has a pass code and otherwise shows a toast. It reads
	 * currentTravel and latestTravel, so both must be set.
	 */
	static void openBoardingCard(MainActivity activity, Bundle bundle) {
		S2cBoardingPass boardingPass = (S2cBoardingPass) bundle.getSerializable("data");
		if (boardingPass.getBdPassCode() == null) {
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_boarding_card),
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity, BoardingCardActivity.class);
			intent.putExtras(bundle);
			intent.putExtra("bitmatBytes", boardingPass.getBdPassCode().toByteArray());
			intent.putExtra("coupon", activity.currentTravel.getPcoupon());
			intent.putExtra("flytknum", activity.currentTravel.getPflytknum());
			intent.putExtra("pmobcheckin", activity.latestTravel.getPmobcheckin2());
			// The bundle holds the pass object and is serialized only when startActivity parcels
			// the intent, so clearing the code here means the image travels once, as the
			// byte-array extra.
			boardingPass.setBdPassCode(null);
			activity.startActivity(intent);
		}
	}

	/**
	 * Turns a dash-separated date into a compact form, padding only the month: parts yyyy, 3 and
	 * 15 give yyyy0315. Null or blank input gives null.
	 */
	private static String toCompactDate(String date) {
		if (date == null || "".equals(date.trim())) {
			return null;
		}
		String[] flyDate = date.split("-");
		return flyDate[0] + (flyDate[1].length() == 1 ? ("0" + flyDate[1])
				: flyDate[1]) + flyDate[2];
	}

	/**
	 * Returns true when boarding passes are stored, otherwise shows the usage rules.
	 */
	static boolean hasSavedBoardingPass(MainActivity activity) {
		// Called for its side effect before the static token lookup below.
		DbManager.getInstance(activity.getApplicationContext());
		if (!StringUtils.isBlank(DbManager.getCachedToken())) {
			String userKey = LoginCredentials.getLoginUserName(activity.getApplicationContext());
			if (TravelStore.getInstance(activity.getApplicationContext())
					.getPassbooks(userKey).size() > 0) {
				return true;
			}
		}
		// show() comes before setContentView because an AlertDialog fills its window when shown,
		// which would replace content set earlier.
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_chacha);
		TextView titleView = (TextView) dialog.getWindow().findViewById(R.id.dialog_chacha_title);
		titleView.setText("\u822a\u65c5\u767b\u673a\u724c\u4f7f\u7528\u89c4\u5219\u8be6\u89e3");
		titleView.setTextColor(activity.getResources().getColor(R.color.general_text_color));
		TextView contentView = (TextView) dialog.getWindow().findViewById(R.id.dialog_chacha_content);
		contentView.setText("\u70b9\uff1a\u201c\u6211\u7684\u884c\u7a0b\u201d\n\u627e\uff1a\u5df2\u529e\u7406\u503c\u673a\u7684\u884c\u7a0b\n\u9009\uff1a\u884c\u7a0b\u5e95\u90e8\u201c\u767b\u673a\u724c\u201d\n\u6309\uff1a\u201c\u6dfb\u52a0\u5230\u822a\u65c5\u767b\u673a\u724c\u6309\u94ae\u201d\n\u770b\uff1a\u684c\u9762\u767b\u673a\u724c\u5feb\u6377\u65b9\u5f0f");
		contentView.setTextColor(activity.getResources().getColor(R.color.general_text_color));
		((ImageView) dialog.getWindow().findViewById(R.id.dialog_chacha_close))
				.setOnClickListener(new DialogDismissListener(activity, dialog));
		// False means no pass was found and the rules dialog is on screen.
		return false;
	}

	/**
	 * Starts single sign-on; onActivityResult forwards the result to weiboSsoHandler, and
	 * WeiboLoginCallback receives the outcome.
	 */
	static void authorizeWeibo(MainActivity activity) {
		AuthInfo authInfo = new AuthInfo(activity,
				ShareTwitterUtil.sinaAppKey, ShareTwitterUtil.apiBaseUrl, ShareTwitterUtil.uploadUrlTextPath);
		activity.weiboSsoHandler = new SsoHandler(activity, authInfo);
		activity.weiboSsoHandler.authorize(new WeiboLoginCallback(activity));
	}

	/**
	 * Uses request code 100, which onPositiveButtonClicked answers by starting FollowTask.
	 */
	static void showFollowWeiboDialog(MainActivity activity) {
		SimpleDialogFragment.createBuilder(activity.getApplicationContext(), fragmentManager)
				.setTitle("\u63d0\u793a").setMessage((CharSequence) "\u5173\u6ce8\u822a\u65c5\u7eb5\u6a2a\u5fae\u535a")
				.setPositiveButtonText(R.string.dialog_ok).setNegativeButtonText(R.string.dialog_cancel).setRequestCode(100).show();
	}

	/**
	 * Static hook that sets the back-press count to zero, which lets the next back press show the
	 * exit toast again.
	 */
	static void resetBackPressCount(MainActivity activity) {
		activity.backPressCount = 0;
	}

	/**
	 * Code 100 starts FollowTask on its own thread, but only when the user has Sina Weibo data;
	 * code 1000 shows a toast and starts the download service. Any other case does nothing.
	 */
	@Override
	public void onPositiveButtonClicked(int requestFlag) {
		if (AppState.currentUser.getSinaTwitterdata() != null && requestFlag == 100) {
			Thread thread0 = new Thread(new FollowTask(this));
			thread0.start();
		} else if (requestFlag == 1000) {
			Toast.makeText(getApplicationContext(), "应用下载中...",
					Toast.LENGTH_SHORT).show();
			StringUtils.bindDownloadService(activity);
		}
	}

	static int requestFlag = 333;

	@Override
	public void onNegativeButtonClicked(int requestFlag) {
	}

	/**
	 * Registers this activity as AppState.appContext, which handleStartUp checks before showing a
	 * dialog.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayHomeAsUpEnabled(false);
		AppState.appContext = this;
	}

	/**
	 * Asks for fresh ads and shows the cached ones at once, requests home data for the chosen
	 * city, reruns the options menu and resets the back and treasure guards.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initActionBar();
		getActionBar().setDisplayShowHomeEnabled(true);
		getActionBar().setIcon(R.drawable.ic_launcher);
		// 广告
		C2sAdvdata reqAchiev = new C2sAdvdata();
		reqAchiev.setHaveFutureTrip(0);
		reqAchiev.setScreenHeight(AppState.screenHeight);
		reqAchiev.setScreenWidth(AppState.screenWidth);
		RequestParams params = new RequestParams("query",
				"311000", reqAchiev, 3);
		startSilentRequest(params, new RequestContext(1, null,
				"cn.hx.msky.mob.p1.s2c.data.S2cAdvList", messageHandler));

		/** 显示缓存的广告 */
		S2cAdvList cachedAdv = gson.fromJson(
				PreferenceData.getMQString(this, "HOMEADVDATA", null),
				S2cAdvList.class);
		// The cached ads go on screen before the reply arrives; handleAdvList then replaces the
		// adapter with one for the fresh list.
		if (cachedAdv != null && cachedAdv.getAdvertDataList() != null) {
			adPagerAdapter = new AdPagerAdapter(this,
					cachedAdv.getAdvertDataList(), adViewPager);
			adList = cachedAdv.getAdvertDataList();
			adViewPager.setAdapter(adPagerAdapter);
			if (cachedAdv.getAdvertDataList().size() > 1) {
				pageIndicator.setViewPager(adViewPager);
			}
			for (int i = 0; i < cachedAdv.getAdvertDataList().size(); i++) {

				final S2cAdvData ad = cachedAdv.getAdvertDataList().get(i);
				final String imgName = getFilesDir() + "/HomeADV/adv_pic"
						+ i;
				// 检查是否有缓存，存在则直接显示，不存在则进行下载处理
				File file = new File(imgName);
				if (file.exists()) {
					// This works because the adapter whose views showAdvImage fills was set just
					// above.
					showAdvImage(i);
				} else {
					ImageDownloader imageDownloader = new ImageDownloader();
					imageDownloader.downloadImage(ad.getPicPath(), imgName,
							advImageHandler, i);
				}
			}
		}

		if (StringUtils.getNetworkType(this) != 2) {

			C2sNorsabexIndex acNorsabexIndex = new C2sNorsabexIndex();
			homeCityCode = PreferenceData.getMQString(this,
					"AirPortHomeCityCode", null);
			// City fallback order is the chosen airport, then HOMECITY, then "PEK".
			if (homeCityCode == null) {
				homeCityCode = PreferenceData.getMQString(this, "HOMECITY",
						"PEK");
			}
			acNorsabexIndex.setAirport(homeCityCode);
			RequestParams param = new RequestParams("query",
					"300666", acNorsabexIndex, 3);
			startSilentRequest(param, new RequestContext(12, null,
					"cn.hx.msky.mob.p1.s2c.data.S2cNorsabexIndex", messageHandler));
		}
		// Reruns onCreateOptionsMenu so the message items reflect the current login state.
		invalidateOptionsMenu();
		// Returning to the screen starts the exit sequence over and allows treasure clicks again.
		backPressCount = 0;
		guessClickable = true;

	}
	
	

	/**
	 * Clearing the flag before the state is saved stops handleStartUp from showing a dialog after
	 * that point.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		isActive = false;
		super.onSaveInstanceState(outState);
	}

	public MainActivity() {
		super();
	}

	int backPressCount = 0;

	/**
	 * The first back press closes an open side menu. Otherwise the count is post-incremented: the
	 * first press shows the exit toast and schedules AdRefreshTask after 3000 ms, a second press
	 * while the count is 1 kills the app, and later presses do nothing. Every case consumes the
	 * event.
	 */
	@Override
	protected final boolean handleBack() {
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
			return true;
		}
		switch (backPressCount++) {
		case 0:
			Toast.makeText(this,
					getResources().getString(R.string.confirm_exit),
					Toast.LENGTH_SHORT).show();
			Timer timer = new Timer();
			timer.schedule(new AdRefreshTask(this), 3000);
			return true;
		case 1:
			SystemUtils.killApp();
			return true;
		}
		return true;
	}

	/**
	 * Closes the side menu so the content shows when the user returns.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		slidingMenu.showContent();
	}

	/**
	 * locationManager is null when no location updates were requested.
	 */
	@Override
	protected void onDestroy() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		super.onDestroy();
	}

	/**
	 * Results for codes 1, 2, 65537 and 65538 redraw the home cards; 2 is the code this class uses
	 * when it opens LoginActivity, so logging in refreshes the cards.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1
				|| requestCode == 2
				|| requestCode == 65538
				|| requestCode == 65537) {
			/** refresh home cards */
			refreshHomeCards();
		}

		// The result is passed to the Weibo handler only when data is present, and the handler is
		// cleared so it is used once.
		if (data != null) {
			if (weiboSsoHandler != null) {
				weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
				weiboSsoHandler = null;
			}
		}
	}

	/**
	 * Besides the fixed buttons, this also handles the six entries inside the popup, which are
	 * registered here when the popup is first built.
	 */
	@Override
	public void onClick(View v) {
		// Any click other than the popup button closes an open popup, including clicks on its own
		// entries.
		if (v.getId() != R.id.btn_popup_menu) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
		
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.menu_item_share_and_comment:
			intent.setClass(this, AttentionActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_item_my_update:
			// When there is no token, LoginActivity opens with request code 2 instead of the
			// target; its result redraws the home cards.
			if (AppState.getToken() == null || AppState.getToken().length() <= 0) {

				intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 2);
			} else {

				intent.setClass(this, MyTravelFlightsActivity.class);
				intent.putExtra("flag", true);
				startActivity(intent);
			}
			break;
		case R.id.treasure_layout:
			//航旅宝盒
			if (guessClickable) {
				guessClickable = false;

				if (AppState.getToken() == null || AppState.getToken().length() <= 0) {
					intent = new Intent(this, LoginActivity.class);
					startActivityForResult(intent, 2);
				} else {
					// The tag holds the treasure box pid set by refreshHomeCards. Storing "pid-1"
					// under it makes status 1 hide the badge on the next refresh, because that
					// case hides it for any stored value other than "pid-0".
					String key = (String) v.getTag();
					if (key != null) {
						ConfigManager.getInstance(getApplicationContext())
								.setValue(key, "pid-1");
					}
					intent.setClass(getApplicationContext(), SkypeasGuessActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.btn_popup_menu:
			// Pressing again while the popup or the side menu is showing only closes the popup.
			if ((popupWindow != null && popupWindow.isShowing()) || this.slidingMenu.isMenuShowing()) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			} else {
				if (popupWindow == null) {
					View view1 = View.inflate(this,
							R.layout.flyassis_menu_layout, null);
					int width = getResources().getDimensionPixelSize(R.dimen.flyassis_menu_width);
					int height = getResources().getDimensionPixelSize(R.dimen.flyassis_menu_height);
					popupWindow = new PopupWindow(view1, width, height);
					popupWindow.setAnimationStyle(R.style.AppMenuAnimation);
					popupWindow.setOutsideTouchable(true);
					popupWindow.setFocusable(true);
					popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_emtry));
					popupWindow.setTouchInterceptor(new NoOpTouchListener(this));
					// The holder is stored as the content view's tag so that later openings can
					// find the six tab views without building the popup again.
					MainViewHolder holder = new MainViewHolder(this, (byte) 0);

					holder.tabView1 = view1.findViewById(R.id.flyassis_menu_tab1);
					holder.tabView2 = view1.findViewById(R.id.flyassis_menu_tab2);
					holder.tabView3 = view1.findViewById(R.id.flyassis_menu_tab3);
					holder.tabView4 = view1.findViewById(R.id.flyassis_menu_tab4);
					holder.tabView5 = view1.findViewById(R.id.flyassis_menu_tab5);
					holder.tabView6 = view1.findViewById(R.id.flyassis_menu_tab6);
					view1.findViewById(R.id.miaoji1).setOnClickListener(this);
					view1.findViewById(R.id.miaoji2).setOnClickListener(this);
					view1.findViewById(R.id.miaoji3).setOnClickListener(this);
					view1.findViewById(R.id.miaoji4).setOnClickListener(this);
					view1.findViewById(R.id.miaoji5).setOnClickListener(this);
					view1.findViewById(R.id.miaoji6).setOnClickListener(this);

					view1.setTag(holder);
				}
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				// Centred horizontally, with its top at the button's screen top minus the popup
				// height; a button at y=1700 with a popup height of 400 puts the popup at y=1300,
				// just above the button.
				popupWindow.showAtLocation(v,Gravity.CENTER_HORIZONTAL|Gravity.TOP,0,location[1]-popupWindow.getHeight());

				// Grows each tab from zero at its centre over 500 ms with an overshoot of 2; one
				// animation object is shared by all six tabs so they grow together.
				ScaleAnimation sa = new ScaleAnimation(0f, 1f, 0f, 1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				sa.setDuration(500);
				sa.setInterpolator(new OvershootInterpolator(2f));
				MainViewHolder holder = (MainViewHolder) popupWindow
						.getContentView().getTag();

				holder.tabView1.setAnimation(sa);
				holder.tabView2.setAnimation(sa);
				holder.tabView3.setAnimation(sa);
				holder.tabView4.setAnimation(sa);
				holder.tabView5.setAnimation(sa);
				holder.tabView6.setAnimation(sa);

				sa.startNow();
			}break;
		case R.id.miaoji1:
			//走进机场
			intent.setClass(this, AirPortHomeActivity.class);
			startActivity(intent);
			break;
		case R.id.miaoji6:
			intent.setClass(this, AirPortInOut.class);
			startActivity(intent);
			break;
			
		case R.id.miaoji2:
			intent = new Intent();
			if (AppState.getToken() == null || AppState.getToken().length() <= 0) {
				intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 2);
			} else {
				intent.setClass(this, CheckInfoActivity.class);
				intent.putExtra("cid", AppState.loginState);
				intent.putExtra("type", 1);
				if (AppState.currentUser != null) {
					intent.putExtra("uid", AppState.currentUser.getId());
				}
				intent.putExtra("sid", AppState.getToken());
				intent.putExtra("resource", 1);
				startActivity(intent);
			}break;
		case R.id.miaoji3:
			//关注航班
			intent = new Intent(this, FlightAttentionActivity.class);
			startActivity(intent);break;
		case R.id.miaoji4:
			//购买机票
			intent.setClass(this, TicketSearchOneWayActivity.class);
			startActivity(intent);
			break;
		case R.id.miaoji5:
			if (AppState.getToken() == null || AppState.getToken().length() <= 0) {
				intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 2);
			} else {
				intent.setClass(this, FriendContactStaticActivity.class);
				startActivity(intent);break;
			}
			
		}
	}

	/**
	 * Opens the screen for trips that cannot be checked in yet. The airline extra is the first two
	 * characters of the flight number, and the ticket status values CHECKED IN, USED/FLOWN and
	 * LIFT/BOARDED (any case) set iscancel to "1".
	 */
	public void openNotCheckinRightNow() {
		Intent intent = new Intent();
		intent.setClass(this, NotCheckinRightNow.class);
		intent.putExtra("startActivity", "MainActivity");
		
		if (currentTravel != null) {
			String pbegaddress = currentTravel.getPbegaddress();
			intent.putExtra("airline", currentTravel.getPflynum().substring(0,2));
			intent.putExtra("airport", pbegaddress);
		}
		String ptkstatus = currentTravel.getPtkstatus();
		if(ptkstatus.equalsIgnoreCase("CHECKED IN") 
				|| ptkstatus.equalsIgnoreCase("USED/FLOWN")
				|| ptkstatus.equalsIgnoreCase("LIFT/BOARDED")) {
			intent.putExtra("iscancel", "1");
		}else {
			intent.putExtra("iscancel", "0");
		}
		intent.putExtra("isTimeout", currentTravel.getPcheckinavail2());
		startActivity(intent);
		}

	/**
	 * Opens the screen for trips that can never be checked in, marking this activity as the one
	 * that started it.
	 */
	public void openNotCheckinForever() {
		Intent intent = new Intent();
		intent.setClass(this, NotCheckinForever.class);
		intent.putExtra("startActivity", "MainActivity");
		startActivity(intent);
	}

	/**
	 * Needs a valid mobile number on the account; a missing or badly formed one only shows a
	 * message. Otherwise, with a current trip, this starts the full check-in flow (type 2,
	 * resource 0), unlike the menu entry (type 1, resource 1).
	 */
	public void openCheckInInfo() {
		String mob = null;
		if (AppState.currentUser != null) {
			mob = AppState.currentUser.getPmob();
		}
		if (TextUtils.isEmpty(mob)) {
			Toast.makeText(
					getApplicationContext(),
					"请在账户设置填写您的手机号码,值机短信会发送到您的手机上",
					Toast.LENGTH_LONG).show();
		} else if (!StringUtils.isValidPhone(mob)) {
			Toast.makeText(
					getApplicationContext(),
					"您账户中填写的手机号码格式不正确，请重新填写，值机短信会发送到您的手机上",
					Toast.LENGTH_LONG).show();
		} else if (currentTravel != null) {
			String airline = "";
			if (currentTravel != null && currentTravel.getPflynum() != null) {
				// The first two characters of the flight number, so "AB123" gives "AB".
				airline = currentTravel.getPflynum().substring(0, 2);
			}
			String airport = currentTravel.getPbegaddress();
			Intent intent = new Intent();
			intent.putExtra("certNo", AppState.currentUser.getPcert());
			// The certificate type is fixed to "NI".
			intent.putExtra("certType", "NI");
			intent.putExtra("airline", airline);
			intent.putExtra("mobile", AppState.currentUser.getPmob());
			intent.putExtra("name", AppState.currentUser.getPrealname());
			intent.putExtra("deptCity", airport);
			intent.putExtra("flightNo", currentTravel.getPflynum());
			intent.putExtra("flightDate", currentTravel.getPflydate());
			intent.putExtra("destCity", currentTravel.getPendaddress());
			intent.putExtra("tktNo", currentTravel.getPflytknum());
			intent.putExtra("coupon", currentTravel.getPcoupon());

			// 跳转至完整的值机流程
			intent.putExtra("cid", AppState.loginState);
			intent.putExtra("uid", AppState.currentUser.getId());
			intent.putExtra("sid", AppState.getToken());
			intent.putExtra("type", 2);
			intent.putExtra("ptdTime", currentTravel.getPflybegtime());
			intent.putExtra("resource", 0);
			intent.setClass(this, CheckInfoActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 获取登机牌
	 */
	public void requestBoardingPass() {
		// 获取登机牌
		C2sBoardingPass rs = new C2sBoardingPass();
		// Needs currentTravel to be set. It sends the ticket number, coupon index and both
		// airports, and supportPK is set to "1".
		rs.setEtno(currentTravel.getPflytknum());
		rs.setTourIndex(currentTravel.getPcoupon());
		rs.setDep(currentTravel.getPbegaddress());
		rs.setDest(currentTravel.getPendaddress());
		rs.setSupportPK("1");
		RequestParams params = new RequestParams("getboardingpass",
				"200129", rs, 2);

		// No wait message is shown; the S2cBoardingPass reply goes to uiHandler.
		startRequest(
				params,
				new RequestContext(
						129,
						null,
						"cn.hx.msky.mob.p1.s2c.data.S2cBoardingPass",
						uiHandler));
	}

	/**
	 * Does nothing while flightSearch is null. The date is compacted the same way for the request
	 * and for the signature, so the two match.
	 */
	public void searchFlightByCode() {
		if (flightSearch != null) {
			String flyCode = flightSearch.getPflycode();
			String date1 = flightSearch.getPdate1();
			String airport1 = flightSearch.getPairport1();
			String airport2 = flightSearch.getPairport2();
			C2sSearchFlyByCode rs = new C2sSearchFlyByCode();
			rs.setRflycode(flyCode);
			rs.setRdate(toCompactDate(date1));
			rs.setRstartcity(airport1);
			rs.setRendcity(airport2);
			String sign = StringUtils.buildServiceMessage(4, getApplicationContext(),
					new String[] { flyCode, airport1, airport2,
							toCompactDate(date1) });
			// An empty signature or the literal "ERROR" stops the search with a toast.
			if (TextUtils.isEmpty(sign) || sign.equals("ERROR")) {
				Toast.makeText(getApplicationContext(), "客户端数据错误",
						Toast.LENGTH_SHORT).show();
				return;
			}

			RequestParams params = new RequestParams("searchflybycode",
					"300027", rs, sign);
			// Shows the please-wait text; the S2cFlyStatusOrFlyList reply goes to messageHandler.
			startRequest(
					params,
					new RequestContext(
							27,
							getString(R.string.please_wait),
							"cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList",
							messageHandler));
		}
	}
	
	/**
	 * Rebuilds the card area from the TRAVELRECORDE JSON cache. When logged in, trip data with an
	 * info-complete flag of 1 gives a flight card, a cache without trip data gives an airport
	 * dashboard with journey stats, and no cache gives the home city with zero stats. When logged
	 * out, the result is a dashboard or an empty card. It also sets the treasure badge and the
	 * trip fields that other methods use.
	 */
	final void refreshHomeCards() {
		String travel = PreferenceData.getMQString(this, "TRAVELRECORDE",
				null);
		if (travel != null) {
			S2cNorsabexIndex ch = gson.fromJson(travel, S2cNorsabexIndex.class);

			S2cTreasureBox treasureBox = ch.getTreasurebox();

			// Stops the pulse first so that only statuses 2 and 3 end up pulsing.
			treasureFlowmark.stopPulse();

			// Without a box or without a login, the badge is hidden and the default text is shown.
			if (treasureBox == null
					|| AppState.getToken() == null
					|| AppState.getToken().length() <= 0) {
				treasureFlowmark.hide();
				treasureText.setText("让你的旅行充满乐趣");
			} else {

				treasureLayout.setTag(treasureBox.getPid());
				treasureText.setText(treasureBox.getDesc());
				switch (treasureBox.getStatus()) {
				case 0:
					treasureFlowmark.hide();
					break;
				case 1:
					// Status 1 shows the badge only when the pid has no stored value or its value
					// is "pid-0"; after a treasure click stores "pid-1", the badge stays hidden.
					if (!TextUtils.isEmpty(treasureBox.getPid())) {
						String value = ConfigManager
								.getInstance(getApplicationContext())
								.getValue(treasureBox.getPid());
						if (value != null
								&& !value
										.equals("pid-0")) {
							treasureFlowmark.hide();
						} else {
							treasureFlowmark.show();
						}
					}
					break;
				case 2:
				case 3:
					treasureFlowmark.hide();
					treasureFlowmark.beginPulse();
					break;
				default:
					treasureFlowmark.hide();
					break;
				}

			}
		}
		if (AppState.getToken() != null && AppState.getToken().length() > 0) {

			HomeCardFragment homeCardFragment = new HomeCardFragment();

			if (travel != null) {
				S2cNorsabexIndex ch = gson.fromJson(travel, S2cNorsabexIndex.class);
				if (ch.getPtraveldata() != null) {
					S2cTravelSub subTravel = ch.getPtraveldata();
					// Cleared here, so with an info-complete flag other than 1 no trip is current
					// and the fragment container is left unchanged.
					currentTravel = null;
					int canCheckin = ch.getInfocomplete();
					int authstatus = ch.getAuthstatus();
					S2cTripStat pTripstat = ch.getPtripstat();
					String currentFlightNo = PreferenceData.getMQString(this,
							"lastFlightNo", null);

					switch (canCheckin) {
					case 1:

						if (pTripstat != null) {
							
							String part1 = "飞行了" + pTripstat.getTripamount()
									+ "次";
							String part2 = "共"
									+ pTripstat.getTriptotalmileage() + "公里";

						}

						/**
						 * 购票或订单信息（当天或未来的）
						 */
						if (subTravel != null) {

							FlightCardFragment flightCardFragment = new FlightCardFragment();
							String flyDate = subTravel.getPflydate();
							// A flight at least one day away passes its day count to the card as
							// refresh time.
							long until = daysUntil(flyDate);
							if (until >= 1) {
								flightCardFragment.setRefreshTime(until);
							}

							latestTravel = subTravel;
							currentTravel = latestTravel;
							if (latestTravel != null) {
								// flightSearch comes from the same cache, which lets
								// searchFlightByCode and handleFlyCodeResult use this flight.
								flightSearch = ch.getPflystatus();
								String rawPts = flightSearch.getPrealtime1();
								String rawPta = flightSearch.getPrealtime2();
								String ptsTag = "实际起飞";
								String ptaTag = "实际到达";

								// Each time falls back from actual to estimated to planned, and
								// the label changes to match; for example, an empty actual
								// departure with an estimated time set shows the estimated label
								// with getPtd.
								if (rawPts == null || "".equals(rawPts)) {
									rawPts = flightSearch.getPtd();
									ptsTag = "预计起飞";
									if (rawPts == null || "".equals(rawPts)) {
										ptsTag = "计划起飞";
										rawPts = flightSearch.getPplantime1();
									}
								}
								if (rawPta == null || "".equals(rawPta)) {
									rawPta = flightSearch.getPta();
									ptaTag = "预计到达";
									if (rawPta == null || "".equals(rawPta)) {
										ptaTag = "计划到达";
										rawPta = flightSearch.getPplantime2();
									}
								}

								String flydate = String.valueOf(latestTravel
										.getPflydate());
								String pflyNum = flydate + " "
										+ latestTravel.getPflynum();
								String pre = ch.getPflystatus()
										.getPreflightstatus();
								flightCardFragment.setLabelAndFlightNo(pflyNum, pre);

								String header = "登机口"
										+ ch.getPflystatus().getPgate1();
								String baggage = latestTravel
										.getPbaggageallowance();
								String food = latestTravel.getPflyfood();
								String cabin = latestTravel.getPcabinchn();

								flightCardFragment.setTitles(header,
										baggage, food, cabin);

								// getInstance is called for its side effect before the static
								// airport-code lookup.
								AirportDataStore.getInstance(activity);
								String airportCode = String
										.valueOf(AirportDataStore
												.getAirportCodeByName(ch
														.getAirport1()
														.getAirport()));
								String depAirport = airportCode
										+ " "
										+ latestTravel.getPflybegterm();

								String status = ch.getPflystatus()
										.getPdesc1();
								String tmin = String.valueOf(ch.getAirport1()
										.getLowtemp());
								String tmax = String.valueOf(ch.getAirport1()
										.getHightemp());
								// Low 3 and high 12 give "3°～12°".
								String tempBound = tmin + "°～" + tmax + "°";
								flightCardFragment.setDepartureInfo(depAirport,
										ptsTag, rawPts, status, tempBound,
										ch.getAirport1().getDeptFlightWithinanhour(),
										ch.getPflystatus()
												.getPstatus(), ch.getAirport1()
												.getAirport());

								AirportDataStore.getInstance(activity);
								airportCode = String.valueOf(AirportDataStore
										.getAirportCodeByName(ch.getAirport2()
												.getAirport()));
								String arrAirport = airportCode
										+ " "
										+ latestTravel.getPflyendterm();
								status = ch.getPflystatus().getPdesc2();
								tmin = String.valueOf(ch.getAirport2()
										.getLowtemp());
								tmax = String
										.valueOf(ch.getAirport2().getHightemp());
								tempBound = tmin + "°～" + tmax + "°";

								flightCardFragment.setArrivalInfo(arrAirport,
										ptaTag, rawPta, status, tempBound,
										ch.getAirport2().getArrFlightWithinanhour(),
										ch.getAirport2().getAirport());

								// Card choice: when getPmobcheckin2 is 1, a checked-in ticket
								// shows a view or print pass, an open window shows check-in
								// available, -1 shows check-in closed, and anything else shows not
								// yet open. Otherwise a checked-in ticket shows a print pass and
								// anything else shows counter check-in.
								if (latestTravel.getPmobcheckin2() == 1) {
									if (latestTravel.getPcheckinavail2() == 1
											|| "CHECKED IN".equals(latestTravel
													.getPtkstatus())) {
										if ("CHECKED IN".equals(latestTravel
												.getPtkstatus())) {

											currentTravel = latestTravel;
											StringBuffer sb = new StringBuffer();
											String boardinggatenum = latestTravel
													.getPboardinggatenum();
											String baggagePiece = latestTravel
													.getPbaggagepiece();
											String seatnum = latestTravel
													.getPseatnum();
											String pgate;

											// The placeholder gate text keeps a colon layout; a
											// real gate number is followed by the label.
											if ("待定".equals(boardinggatenum)) {

												pgate = "登机口" + " :"
														+ boardinggatenum;
											} else {

												pgate = String
														.valueOf(boardinggatenum)
														+ "登机口";
											}
											sb.append(pgate);

											if (seatnum == null
													|| "".equals(seatnum)) {
												if (baggagePiece != null
														&& !"".equals(baggagePiece)) {
													sb.append("  托运"
															+ baggagePiece
															+ "件行李");
												}
											} else {
												sb.append("  座位号:" + seatnum);
											}

											// A boarding-pass flag of 1 offers viewing the pass;
											// otherwise the card points to printing it at the
											// counter. A missing seat shows the placeholder text.
											if (currentTravel
													.getBoardingPassFlag() == 1) {
												if (seatnum != null
														&& !"".equals(seatnum)) {
													flightCardFragment
															.setViewBoardingPass(seatnum);
												} else {
													flightCardFragment
															.setViewBoardingPass("待定");
												}

											} else {
												if (seatnum != null
														&& !"".equals(seatnum)) {
													flightCardFragment
															.setPrintBoardingPass(
																	seatnum,
																	ch.getPflystatus()
																			.getCkiCounter());
												} else {
													flightCardFragment
															.setPrintBoardingPass(
																	"待定",
																	ch.getPflystatus()
																			.getCkiCounter());
												}
											}

										} else if (latestTravel.getPmobcheckin2() == 1
												&& latestTravel
														.getPcheckinavail2() == 1) {
											flightCardFragment.setCheckInAvailable();
										}

									} else {
										// -1 means check-in has closed and the counter is shown;
										// any other value shows the flight date for when check-in
										// is not open yet.
										if (latestTravel.getPcheckinavail2() == -1) {
											flightCardFragment
													.setCheckInClosed(ch.getPflystatus()
															.getCkiCounter());
										} else {
											flightCardFragment
													.setCheckInNotOpen(latestTravel
															.getPflydate());
										}
									}

								} else {

									if ("CHECKED IN".equals(latestTravel
											.getPtkstatus())) {

										String pgate;
										String boardinggatenum = latestTravel
												.getPboardinggatenum();
										String baggagePiece = latestTravel
												.getPbaggagepiece();
										String seatnum = latestTravel
												.getPseatnum();

										if ("待定".equals(boardinggatenum)) {
											pgate = "登机口" + " :"
													+ boardinggatenum;
										} else {
											pgate = String
													.valueOf(boardinggatenum)
													+ "登机口";
										}

										if (seatnum == null
												|| "".equals(seatnum)) {
											if (baggagePiece != null
													&& !"".equals(baggagePiece)) {
											}
										} else {
										}

										if (seatnum != null
												&& !"".equals(seatnum)) {
											flightCardFragment.setPrintBoardingPass(
													seatnum, ch
															.getPflystatus()
															.getCkiCounter());
										} else {
											flightCardFragment.setPrintBoardingPass(
													"待定", ch.getPflystatus()
															.getCkiCounter());
										}
									} else {
										flightCardFragment.setCounterCheckIn(ch
												.getPflystatus().getCkiCounter());
									}

								}
							}

							// commitAllowingStateLoss lets the replacement run even after the
							// state was saved, for example from onActivityResult or a handler, at
							// the cost of losing it if the activity is restored.
							fragmentManager.beginTransaction().replace(R.id.fragmentContainer,
									flightCardFragment).commitAllowingStateLoss();

						}
						break;
					default:
						break;
					}

				} else {
					// No trip data: the card shows the home airport's flights and passengers for
					// the hour, the temperature range, and bars for the current-to-peak ratios.
					WBairportDyn airport1 = ch.getAirport1();

					String temp = new String();
					if (airport1.getLowtemp() != null
							&& airport1.getHightemp() != null) {
						String tmin = String.valueOf(airport1.getLowtemp());
						String tmax = String.valueOf(airport1.getHightemp());
						temp = tmin + "°～" + tmax + "°";
					} else {
						temp = "暂无数据";
					}

					String arrFlightStr = String.valueOf(airport1
							.getArrFlightWithinanhour()) + "";
					String deptFlightStr = String.valueOf(airport1
							.getDeptFlightWithinanhour()) + "";
					String arrPassengerStr = String.valueOf(airport1
							.getArrPassengerWithinanhour())
							+ "";
					String deptPassengerStr = String.valueOf(airport1
							.getDeptPassengerWithinanhour())
							+ "";

					homeCardFragment.setJourneyStats(arrFlightStr, deptFlightStr,
							arrPassengerStr, deptPassengerStr, temp,
							airport1.getType());

					// avoid dividing by zero when no maximum is known
					int arrFlightMax = airport1.getArrFlightMaxOneHour() == 0 ? 1
							: airport1.getArrFlightMaxOneHour();
					int deptFlightMax = airport1.getDeptFlightMaxOneHour() == 0 ? 1
							: airport1.getDeptFlightMaxOneHour();
					long arrPassengerMax = airport1
							.getArrPassengerMaxOneHour() == 0 ? 1 : airport1
							.getArrPassengerMaxOneHour();
					long deptPassengerMax = airport1
							.getDeptPassengerMaxOneHour() == 0 ? 1 : airport1
							.getDeptPassengerMaxOneHour();
					// 12 arrivals against a peak of 40 gives 0.3; with a peak of 0, the divisor 1
					// makes the ratio 12.0.
					float arrFlightProgress = (float) airport1
							.getArrFlightWithinanhour() / arrFlightMax;
					float deptFlightProgress = (float) airport1
							.getDeptFlightWithinanhour() / deptFlightMax;
					float arrPassengerProgress = (float) airport1
							.getArrPassengerWithinanhour() / arrPassengerMax;
					float deptPassengerProgress = (float) airport1
							.getDeptPassengerWithinanhour()
							/ deptPassengerMax;
					homeCardFragment.setFlowProgress(arrFlightProgress,
							deptFlightProgress, arrPassengerProgress,
							deptPassengerProgress);

					AirportDataStore.getInstance(activity);
					// Passes both the airport code found by name and the name itself.
					homeCardFragment.setCity(AirportDataStore.getAirportCodeByName(ch.getAirport1()
											.getAirport()),ch.getAirport1()
													.getAirport());


					// 登录，获取信息
					if (AppState.getToken() != null && AppState.getToken().length() > 0) {
						// Authenticated users see trip count, time and mileage, or zeros when no
						// stats exist; a login status of 1 without authentication shows the
						// unverified state; all other cases show zeros.
						if (ch.getAuthstatus() == 1) {
							if (ch.getPtripstat() != null) {
								String tripamount = String.valueOf(ch
										.getPtripstat().getTripamount())
										+ "";
								String triptotaltime = String.valueOf(ch
										.getPtripstat().getTriptotaltime())
										+ "";
								String triptotalmileage = String.valueOf(ch
										.getPtripstat().getTriptotalmileage())
										+ "";

								homeCardFragment.setJourney(
										tripamount, triptotaltime,
										triptotalmileage);
							} else {
								homeCardFragment.setJourney("0", "0",
										"0");
							}
						} else if (ch.getLoginstatus() == 1) {
							homeCardFragment.setUnverified();
						} else {
							homeCardFragment.setJourney("0", "0", "0");
						}

						fragmentManager.beginTransaction().replace(R.id.fragmentContainer,
								homeCardFragment).commitAllowingStateLoss();
					} else {
						fragmentManager.beginTransaction().replace(R.id.fragmentContainer,
								homeCardFragment).commitAllowingStateLoss();
					}

				}
			} else {
				// No cache yet: uses homeCityCode, which onResume sets from preferences and which
				// defaults to "PEK".
				AirportDataStore.getInstance(activity);
				homeCardFragment.setCity(
						AirportDataStore.getAirportCodeByName(homeCityCode),
						homeCityCode);

				String tripamount = "0";
				String triptotaltime = "0";
				String triptotalmileage = "0";
				homeCardFragment.setJourney(tripamount, triptotaltime,
						triptotalmileage);
				fragmentManager.beginTransaction().replace(R.id.fragmentContainer, homeCardFragment)
						.commitAllowingStateLoss();
			}

		} else {
			// Logged out with a cache: the same airport dashboard as above, without journey stats.
			if (travel != null) {
				S2cNorsabexIndex ch = gson.fromJson(travel, S2cNorsabexIndex.class);

				HomeCardFragment homeCardFragment = new HomeCardFragment();
				WBairportDyn airport1 = ch.getAirport1();

				String temp = new String();
				if (airport1.getLowtemp() != null
						&& airport1.getHightemp() != null) {
					String tmin = String.valueOf(airport1.getLowtemp());
					String tmax = String.valueOf(airport1.getHightemp());
					temp = tmin + "°～" + tmax + "°";
				} else {
					temp = "暂无数据";
				}

				String arrFlightStr = String.valueOf(airport1
						.getArrFlightWithinanhour()) + "";
				String deptFlightStr = String.valueOf(airport1
						.getDeptFlightWithinanhour()) + "";
				String arrPassengerStr = String.valueOf(airport1
						.getArrPassengerWithinanhour())
						+ "";
				String deptPassengerStr = String.valueOf(airport1
						.getDeptPassengerWithinanhour())
						+ "";

				homeCardFragment.setJourneyStats(arrFlightStr, deptFlightStr,
						arrPassengerStr, deptPassengerStr, temp,
						airport1.getType());

				int arrFlightMax = airport1.getArrFlightMaxOneHour() == 0 ? 1
						: airport1.getArrFlightMaxOneHour();
				int deptFlightMax = airport1.getDeptFlightMaxOneHour() == 0 ? 1
						: airport1.getDeptFlightMaxOneHour();
				long arrPassengerMax = airport1.getArrPassengerMaxOneHour() == 0 ? 1
						: airport1.getArrPassengerMaxOneHour();
				long deptPassengerMax = airport1.getDeptPassengerMaxOneHour() == 0 ? 1
						: airport1.getDeptPassengerMaxOneHour();
				float arrFlightProgress = (float) airport1
						.getArrFlightWithinanhour() / arrFlightMax;
				float deptFlightProgress = (float) airport1
						.getDeptFlightWithinanhour() / deptFlightMax;
				float arrPassengerProgress = (float) airport1
						.getArrPassengerWithinanhour() / arrPassengerMax;
				float deptPassengerProgress = (float) airport1
						.getDeptPassengerWithinanhour() / deptPassengerMax;
				homeCardFragment.setFlowProgress(arrFlightProgress,
						deptFlightProgress, arrPassengerProgress,
						deptPassengerProgress);
				AirportDataStore.getInstance(activity);
				homeCardFragment.setCity(
						AirportDataStore.getAirportCodeByName(ch.getAirport1()
								.getAirport()), ch.getAirport1().getAirport());
				fragmentManager.beginTransaction().replace(R.id.fragmentContainer,
						homeCardFragment).commitAllowingStateLoss();
			} else {
				// Logged out with no cache: an empty home card.
				fragmentManager.beginTransaction().replace(R.id.fragmentContainer,
						new HomeCardFragment()).commitAllowingStateLoss();
			}
		}
	}

	
	/**
	 * Loads the cached image for slot i as a background and puts it into the adapter's view array
	 * at the same index, so adPagerAdapter must already hold at least i+1 ads. Afterwards the
	 * carousel becomes visible.
	 */
	private void showAdvImage(int i) {
		View adView = new View(this.getApplicationContext());
		 String imgName = getFilesDir() + "/HomeADV/adv_pic"+ i;
		Drawable drawable = BitmapTools.toDrawable(BitmapTools.loadThumbnail(imgName));
		adView.setBackgroundDrawable(drawable);
        AdPagerAdapter adPagerAdapter = this.adPagerAdapter;
		// Ads of type "func" also get their text centred over the image in grey at 13sp, inside a
		// FrameLayout.
		if (adPagerAdapter.ads.get(i).getNextStepType().equals("func")) {
			 FrameLayout layout = new FrameLayout(adPagerAdapter.activity);
			layout.addView(adView);
             FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
				TextView view = new TextView(adPagerAdapter.activity);
				view.setText(adPagerAdapter.ads.get(i).getText());
				view.setTextColor(Color.parseColor("#5f5f5f"));
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				layout.addView(view , lp);
			
			adPagerAdapter.adViews[i] = layout;
		}else{
			adPagerAdapter.adViews[i] = adView;
		}
		// Makes the pager pick up the replaced view for this slot.
		adPagerAdapter.notifyDataSetChanged();
		
		findViewById(R.id.adv_viewpager_container).setVisibility(View.VISIBLE);
	}
}
