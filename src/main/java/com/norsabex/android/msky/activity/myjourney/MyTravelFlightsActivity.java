/*
 * Shows the user's flights in an expandable list as two sorted sets, upcoming and completed. A
 * statistics area shows flying time, mileage, trip count and open count, and a popup filters both
 * sets by year. onCreate binds the adapter to the two sets and issues a sync request whose reply
 * goes to travelHandler; loadInitialData then fills the sets from the local TravelStore, with
 * completed flights read ten at a time through pageOffset. Static helpers take the activity as a
 * parameter and change its sets and flags, and adapter.notifyDataSetChanged() must follow any
 * change for the list to show it. updateStatistics reads yearFiltered to choose between
 * account-wide totals and sums over the loaded sets.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sFlyAdd;
import cn.hx.msky.mob.p1.s2c.data.S2cTravel;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.adapter.TravelExpandableAdapter;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.account.AccountSettingsActivity;
import com.norsabex.android.msky.activity.map.RouteMap;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.BitmapTools;
import com.norsabex.android.msky.util.TravelTicketSet;
import com.norsabex.android.msky.view.CustomExpandableListView;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 发起“行程列表”的查询请求，用于本类初始化和用户刷新的时候
 * 本类主要处理:
 * 1. 展示已完成/待完成飞行所对应的列表
 * 2. 展示飞行的时长、里程
 * 3. 展示飞行的次数、待飞次数
 * 4. 上述数据的年份筛选，年份生成
 */
public class MyTravelFlightsActivity extends AbstractActivity implements View.OnClickListener, ISimpleDialogListener {
    /**
     * 行程列表
     */
    CustomExpandableListView listView = null;
    /**
     * 已完成、未完成列表的适配器
     */
    TravelExpandableAdapter adapter = null;
    /**
     * 当前最后加载页面序号，用于加载更多
     */
    int pageOffset = 0;
    /**
     * 加载年份时存放array
     */
    ArrayList<String> yearList = null;

    /**
     * Statistics-area labels; updateStatistics rewrites all four whenever it has figures to show.
     */
    private TextView openCountView = null;
    private TextView totalTimeView = null;
    private TextView totalMileageView = null;
    private TextView tripCountView = null;

    /**
     * 年份按钮的tag
     */
    private int buttonTag = 0;
    /**
     * Read from the "fromActivity" intent extra in loadInitialData.
     */
    String fromActivity;
    /**
     * 年份按钮计数，用于生成按钮
     */
    int buttonCount = 0;
    /**
     * Passed as the "filterData" extra when a click on the statistics area opens
     * ScheduleStatisticsActivity.
     */
    int filterIndex = 0;
    /**
     * The two filter labels inside the popup; both share filterClickListener with the generated
     * year buttons.
     */
    private TextView firstFilterView = null;
    private TextView secondFilterView = null;
    TextView titleView = null;
    /**
     * Scratch values overwritten for each stored date while the year buttons are built.
     */
    private Date parsedDate;
    private int parsedYear;
    private PopupWindow popupWindow = null;
    /**
     * 数据库中行程的日期
     */
    private List<String> dateStrings = null;
    /**
     * Content of the year popup, inflated once in onCreate; clicks on it reach onClick, whose
     * default branch closes the popup.
     */
    private LinearLayout popupLayout = null;
    /**
     * Holds the generated year buttons; dispatchKeyEvent checks whether it is shown to decide if
     * Back closes the popup or the screen.
     */
    private LinearLayout yearButtonsContainer = null;
    FrameLayout containerLayout = null;
    /**
     * One params object is shared by every year button; its top margin of 10 is set again before
     * each addView.
     */
    LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
            LayoutParams.WRAP_CONTENT);
    /**
     * Set to this activity in loadInitialData, which must run before fetchNextTravelPage or
     * applyAirlineName read it.
     */
    Context context;
    /**
     * Once true, updateStatistics sums the loaded sets instead of using the account-wide figures
     * in AppState.
     */
    boolean yearFiltered;
    /**
     * Year last chosen through showYear; clearSelectedYear sets it back to null.
     */
    String selectedYear;
    /**
     * When both pending fields are non-null, onResume reloads that flight from the store, moves it
     * to the matching set, then clears both.
     */
    String pendingFlightNum;
    String pendingDate;
    /**
     * Text of the four-digit year parsed from the current date.
     */
    private String yearText;
    /**
     * 是否未认证身份
     */
    boolean notVerified;
    LinearLayout bottomBar = null;
    /**
     * 本地与服务器同步飞行记录的handler
     */
    Handler travelHandler = new TravelResponseHandler(this);
    /**
     * 更新界面的handler
     */
    Handler uiHandler = new TravelFlightsHandler(this);
    /**
     * Recreated for each stored date while the year buttons are built; the pattern is yyyy-MM-dd.
     */
    private SimpleDateFormat dateFormat;

    /**
     * 加载待完成列表需要使用的comparator
     */
    private Comparator<S2cTravelSub> upcomingComparator = new StartTimeComparator(this);
    /**
     * 加载已完成列表需要使用的comparator
     */
    private Comparator<S2cTravelSub> completedComparator = new DescendingStartTimeComparator(this);
    /**
     * 待飞行记录
     */
    TravelTicketSet<S2cTravelSub> upcomingList = new TravelTicketSet<S2cTravelSub>(upcomingComparator);
    /**
     * 已飞行记录，每次从db中取10条
     */
    TravelTicketSet<S2cTravelSub> completedList = new TravelTicketSet<S2cTravelSub>(completedComparator);

    /**
     * 加载已完成列表
     */
    private void fillCompletedList(S2cTravel travel, boolean disp) {
        // With disp true the set is emptied so the page replaces it; with false, as in
        // loadNextPage, rows are appended, so the page at offset 10 joins the first ten.
        if (disp) {
            completedList.clear();
        }
        if (completedList != null) {
            // A null ptraveldata array adds nothing and leaves the set as it was after the
            // optional clear.
            S2cTravelSub[] travelSub = travel.getPtraveldata();
            if (travelSub != null) {
                for (S2cTravelSub s2cTravelSub : travelSub) {
                    completedList.add(s2cTravelSub);
                }
            }
        }
    }

    /**
     * Replaces the upcoming set wholesale; the adapter is not notified here.
     */
    static void reloadUpcoming(MyTravelFlightsActivity activity, S2cTravel travel) {
        activity.fillUpcomingList(travel, true);
    }

    /**
     * 根据航班号前两位设置航空公司名称
     */
    static void applyAirlineName(MyTravelFlightsActivity activity, S2cTravelSub travel) {
        // The first two characters serve as the airline code, e.g. "CA9527" looks up "CA"; if no
        // name is found the code itself is stored, and empty or one-character numbers get the
        // fixed fallback name.
        String flightNum = travel.getPflynum();
        if (!TextUtils.isEmpty(flightNum) && flightNum.length() >= 2) {
            // Called before the static getCorpName lookup; its return value is unused.
            AirportDataStore.getInstance(activity.context);
            String airline = AirportDataStore.getCorpName(flightNum.substring(0, 2));
            if (airline != null) {
                travel.setAirline(airline);
            } else {
                travel.setAirline(flightNum.substring(0, 2));
            }
        } else {
            travel.setAirline("其他");
        }
    }

    /**
     * Static entry point to updateStatistics that passes the given sets rather than reading the
     * fields.
     */
    static void refreshStatistics(MyTravelFlightsActivity activity, TravelTicketSet<S2cTravelSub> completedList,
            TravelTicketSet<S2cTravelSub> upcomingList) {
        activity.updateStatistics(completedList, upcomingList);
    }

    /**
     * 按年份加载已完成、待完成列表并更新统计区
     */
    static void showYear(MyTravelFlightsActivity activity, String year) {
        // Both sets are replaced with the chosen year's records, from getTravelByFlight for
        // upcoming and hasTravel for completed, and yearFiltered is set before the final
        // statistics call so it sums only that year.
        activity.fillUpcomingList(TravelStore.getInstance(activity.getApplicationContext()).getTravelByFlight(year),
                true);
        activity.fillCompletedList(TravelStore.getInstance(activity.getApplicationContext()).hasTravel(year),
                true);
        activity.yearFiltered = true;
        activity.selectedYear = year;
        // The title becomes the year plus the year suffix, e.g. "2021" shows as 2021年.
        activity.titleView.setText(new StringBuilder(String.valueOf(year)).append("年").toString());
        activity.adapter.notifyDataSetChanged();
        activity.dismissPopup();
        activity.updateStatistics(activity.completedList, activity.upcomingList);
    }

    /**
     * 更新统计区的时长、里程、次数
     */
    private void updateStatistics(TravelTicketSet<S2cTravelSub> completedList, TravelTicketSet<S2cTravelSub> upcomingList) {
        // Unfiltered, the figures come from the account statistics in AppState.currentUser rather
        // than from the pages loaded so far.
        if (!yearFiltered) {
            if (AppState.currentUser != null && AppState.currentUser.getTripStat() != null) {
                SysProgress.dismiss();
                totalTimeView.setText("总共飞行" + formatDuration(AppState.currentUser.getTripStat().getTriptotaltime()));
                totalMileageView.setText("总共飞行了" + AppState.currentUser.getTripStat().getTriptotalmileage() + "公里");
                tripCountView.setText("总共飞行了" + AppState.currentUser.getTripStat().getTripamount() + "次");
                openCountView.setText("还有" + AppState.currentUser.getTripStat().getTripopenamount() + "次未飞行");
            } else {
                // 没有统计数据且没有网络时，取消等待中的对话框
                ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                boolean wifi = wifiInfo != null && wifiInfo.isConnected(); // wifi
                boolean mobile = mobileInfo != null && mobileInfo.isConnected(); // mobile
                if (!wifi && !mobile) {
                    SysProgress.dismiss();
                }
            }
        } else {
            SysProgress.dismiss();
            // Filtered totals add both sets: 90 completed minutes plus 45 upcoming gives 135,
            // shown as 2小时15分. The open count is the size of the upcoming set alone.
            totalTimeView.setText("总共飞行" + formatDuration(completedList.getTotalTime() + upcomingList.getTotalTime()));
            totalMileageView.setText("总共飞行了" + (completedList.getTotalMileage() + upcomingList.getTotalMileage())
                    + "公里");
            tripCountView.setText("总共飞行了" + (completedList.getCount() + upcomingList.getCount()) + "次");
            openCountView.setText("还有" + upcomingList.getCount() + "次未飞行");
        }
    }

    /**
     * 加载待完成列表
     */
    private void fillUpcomingList(S2cTravel travel, boolean disp) {
        // The upcoming set is cleared whatever disp says, so each call replaces its contents.
        upcomingList.clear();
        if (completedList != null) {
            S2cTravelSub[] travelSub = travel.getPtraveldata();
            if (travelSub != null) {
                for (S2cTravelSub s2cTravelSub : travelSub) {
                    upcomingList.add(s2cTravelSub);
                }
            }
        }
    }

    /**
     * Resets paging, so the next fetchNextTravelPage reads the first ten completed rows again.
     */
    static void resetPageOffset(MyTravelFlightsActivity activity) {
        activity.pageOffset = 0;
    }

    static void reloadCompleted(MyTravelFlightsActivity activity, S2cTravel travel) {
        activity.fillCompletedList(travel, true);
    }

    /**
     * 按行程位置将其移到待完成或已完成列表
     */
    static void relocateTravel(MyTravelFlightsActivity activity, S2cTravelSub travel) {
        // Location 1 means upcoming; any other value puts the travel in the completed set. Both
        // removals run before the add, so a copy held in either set is dropped before the travel
        // is placed.
        if (travel.getLocation() == 1) {
            activity.upcomingList.remove(travel);
            activity.completedList.remove(travel);
            activity.upcomingList.add(travel);
        } else {
            activity.upcomingList.remove(travel);
            activity.completedList.remove(travel);
            activity.completedList.add(travel);
        }
    }

    /**
     * 显示认证提示对话框
     */
    private void showLoginPrompt(String tips) {
        // Request code 100 makes onPositiveButtonClicked open the account settings screen when the
        // positive button is pressed.
        SimpleDialogFragment.createBuilder(getApplicationContext(), getSupportFragmentManager()).setRequestCode(100)
                .setTitle(R.string.tips_title).setMessage(tips)
                .setPositiveButtonText(R.string.tips_goto_login).setNegativeButtonText(R.string.tips_cancel).show();
    }

    /***
     * 分割时长
     */
    private static String formatDuration(int time) {
        // The value is treated as minutes: 135 splits into 2 and 15 and is formatted as 2小时15分.
        int hour = time / 60;
        int min = time % 60;
        return new StringBuilder(String.valueOf(hour)).append("小时").append(min).append("分").toString();
    }

    /**
     * 加载当前页面
     */
    final void loadInitialData() {
        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("fromActivity");
        // Clearing both sets makes this a full reload; context is assigned before
        // fetchNextTravelPage, which reads it.
        completedList.clear();
        upcomingList.clear();
        context = this;
        // Upcoming rows come from getLatestTravel, while completed rows take the page at the
        // current pageOffset, which then advances by 10.
        fillUpcomingList(TravelStore.getInstance(context).getLatestTravel(), true);
        fillCompletedList(fetchNextTravelPage(), true);
        updateStatistics(completedList, upcomingList);
        // runOnUiThread runs NotifyDataRunnable at once when called on the main thread and posts
        // it to that thread otherwise.
        runOnUiThread(new NotifyDataRunnable(this));
        return;
    }

    /**
     * 加载下一页已完成行程
     */
    static void loadNextPage(MyTravelFlightsActivity activity) {
        // Appends the next ten completed rows with disp false, then redraws the list.
        activity.fillCompletedList(activity.fetchNextTravelPage(), false);
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Once set, the statistics area and route map show the sign-in prompt instead, and the year
     * filter does nothing.
     */
    static void markNotVerified(MyTravelFlightsActivity activity) {
        activity.notVerified = true;
    }

    /**
     * 分页查询数据库中的已完成行程
     */
    final S2cTravel fetchNextTravelPage() {
        // Returns the page at the current offset and then advances it by 10, so successive calls
        // read offsets 0, 10, 20 until resetPageOffset.
        S2cTravel travel = TravelStore.getInstance(context).getTravelPage(pageOffset);
        pageOffset += 10;
        return travel;
    }

    /**
     * 向服务器发起行程同步请求
     */
    final void requestTravelInfo() {
        // 拼写请求参数
        C2sFlyAdd params = new C2sFlyAdd();
        // The flag defaults to "0" when the preference is unset; the timestamp is the last one the
        // local store recorded.
        params.setHisTravelNeedFlag(PreferenceData.getMQString(this, "HisTravelNeedFlag", "0"));
        params.setRtimestamp(TravelStore.getInstance(getApplicationContext()).getLastTimestamp());
        // Silent request: the reply, parsed into the named response class, is delivered to
        // travelHandler rather than returned here.
        startSilentRequest(new RequestParams("query", "200132", params, 3),
                new RequestContext(0, getString(R.string.loading_sync_msg),
                        "cn.hx.msky.mob.p1.s2c.data.S2cTravelNew", travelHandler));
    }

    /**
     * 用示例数据填充待完成列表
     */
    static void fillSampleData(MyTravelFlightsActivity activity) {
        // Builds ten fixed records, shows them as upcoming, and empties the completed set.
        S2cTravel travel = new S2cTravel();
        S2cTravelSub[] travelSub = new S2cTravelSub[10];
        travel.setPtraveldata(travelSub);
        for (int i = 0; i < 10; i++) {
            S2cTravelSub sub = new S2cTravelSub();
            sub.setPflytknum(String.valueOf(i));
            sub.setPflybegtime("24:60");
            sub.setPflyendtime("60:12");
            sub.setPbegaddress("PEK");
            sub.setPflybegterm("T8");
            sub.setPendaddress("PEK");
            sub.setPflyendterm("T9");
            sub.setStatInfo("栗子");
            // Flight numbers cycle with i % 3: i = 0, 3, 6, 9 get the CA number, 1, 4, 7 the CZ
            // number, and 2, 5, 8 the FM number.
            if (i % 3 == 0) {
                sub.setPflynum("CA9527");
                sub.setPflydate("2022-02-01");
            } else if (i % 3 == 1) {
                sub.setPflynum("CZ9527");
                sub.setPflydate("2022-04-01");
            } else {
                sub.setPflynum("FM9527");
                sub.setPflydate("2022-03-01");
            }
            travelSub[i] = sub;
        }
        activity.fillUpcomingList(travel, true);
        activity.completedList.clear();
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * 关闭年份筛选弹窗
     */
    final void dismissPopup() {
        // Before the first filter open the popup is null and the call does nothing.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    static void startRefreshThread(MyTravelFlightsActivity activity) {
        // DelayedRefreshRunnable runs on a new background thread, not on the UI thread.
        new Thread(new DelayedRefreshRunnable(activity)).start();
    }

    static void clearSelectedYear(MyTravelFlightsActivity activity) {
        activity.selectedYear = null;
    }

    /**
     * 响应取消弹出手机认证
     */
    @Override
    public final void onNegativeButtonClicked(int requestID) {
        // For request 1000 the same preference flag is written on cancel here as on confirm in
        // onPositiveButtonClicked().
        if (requestID == 1000) {
            PreferenceData.putMQString(this, "HisTravelNeedCompleteFlag", "HIS_TRAVEL_NEEED_COMPLETE_FLAG");
        }
    }

    /**
     * 响应点击弹出手机认证
     * 
     * @param requestID
     */
    @Override
    public final void onPositiveButtonClicked(int requestID) {
        // Code 100 comes from showLoginPrompt; it opens account settings with authStatus 0 and
        // finishes this screen.
        if (requestID == 100) {// 认证手机号
            Intent accountSeting = new Intent(this, AccountSettingsActivity.class);
            accountSeting.putExtra("authStatus", 0);
            startActivity(accountSeting);
            this.finish();
        } else if (requestID == 1000) {
            // Code 1000 stores the preference flag and opens account settings with the
            // "MainActivity" extra, leaving this screen open.
            PreferenceData.putMQString(getApplicationContext(), "HisTravelNeedCompleteFlag",
                    "HIS_TRAVEL_NEEED_COMPLETE_FLAG");
            Intent intent = new Intent();
            intent.setClass(this, AccountSettingsActivity.class);
            intent.putExtra("startActivity", "MainActivity");
            startActivity(intent);
        }
    }

    /**
     * Only a Back key press-down is consumed: it closes the year popup when its buttons are shown,
     * otherwise it finishes the activity. The matching key-up and all other keys go to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (yearButtonsContainer.isShown()) {
                dismissPopup();
            } else {
                finish();
            }
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    /**
     * 点击统计区查看统计信息，其他点击关闭弹窗
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                // Any click not on the statistics area, including a tap on the popup's own
                // background, closes a visible popup.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return;
            case R.id.fly_real_state_layout:
                // Unverified users get the prompt instead of statistics; its positive button leads
                // to account settings.
                if (notVerified) {
                    showLoginPrompt("你还未认证身份，认证成功后即可查看统计信息");
                } else {
                    Intent intent = new Intent(this, ScheduleStatisticsActivity.class);
                    intent.putExtra("filterData", filterIndex);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 初始化统计区、年份筛选弹窗和行程列表，然后发起同步请求并加载本地数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myticket_travelrecord);
        // Loads the user into AppState when it is missing, before updateStatistics reads
        // AppState.currentUser.
        if (AppState.currentUser == null) {
            AppState.loadUserIfMissing(getApplicationContext());
        }
        ImageView imageView = (ImageView)findViewById(R.id.image_vertical_view);
        imageView.setImageBitmap(BitmapTools.loadRawBitmap(this, R.drawable.image_vertical_row_style));
        imageView = (ImageView)findViewById(R.id.image_vertical_time);
        imageView.setImageBitmap(BitmapTools.loadRawBitmap(this, R.drawable.image_vertical_col_style));
        imageView = (ImageView)findViewById(R.id.image_vertical_distance);
        imageView.setImageBitmap(BitmapTools.loadRawBitmap(this, R.drawable.image_vertical_distance_style));
        imageView = (ImageView)findViewById(R.id.iamgeVerticalDividerThree);
        imageView.setImageBitmap(BitmapTools.loadRawBitmap(this, R.drawable.image_vertical_style));
        LinearLayout targetView = (LinearLayout)findViewById(R.id.fly_real_state_layout);
        totalTimeView = (TextView)findViewById(R.id.fly_real_state_totaltime);
        totalMileageView = (TextView)findViewById(R.id.fly_real_state_totaldistance);
        tripCountView = (TextView)findViewById(R.id.fly_real_state_tripcount);
        openCountView = (TextView)findViewById(R.id.fly_real_state_opencount);
        containerLayout = (FrameLayout)findViewById(R.id.fgContent);
        titleView = (TextView)findViewById(R.id.left_title_item);
        popupLayout = (LinearLayout)LinearLayout.inflate(this, R.layout.fly_popup, null);
        popupLayout.setOnClickListener(this);
        yearButtonsContainer = (LinearLayout)popupLayout.findViewById(R.id.Layout_fly_popup);
        firstFilterView = (TextView)popupLayout.findViewById(R.id.show_fly_txt_all);
        secondFilterView = (TextView)popupLayout.findViewById(R.id.show_fly_txt_year);
        bottomBar = (LinearLayout)findViewById(R.id.ll_listContainer);
        // 显示统计数值 当前年
        secondFilterView.setOnClickListener(filterClickListener);
        // 显示统计数值 全部
        firstFilterView.setOnClickListener(filterClickListener);
        targetView.setOnClickListener(this);
        setTitle(R.string.sale_your_outstanding_travel_schedule);
        containerLayout.removeAllViews();
        this.listView = new CustomExpandableListView(getApplicationContext());
        listView.setCacheColorHint(0);
        containerLayout.addView(listView);
        this.listView.setGroupIndicator(null);
        this.listView.setChildDivider(BitmapTools.getDefaultDrawable(getApplicationContext()));
        // The adapter holds the two sets themselves, so later fills only need notifyDataSetChanged
        // to be drawn.
        adapter = new TravelExpandableAdapter(this.completedList, this.upcomingList, this.getApplicationContext(),
                new GroupReloadListener(this));
        this.listView.setAdapter(adapter);
        this.listView.setOnScrollListener(scrollListener);
        this.listView.setOnChildClickListener(new ChildClickListener(this));
        this.listView.setOnRefreshListener(new RefreshListener(this));

        adapter.notifyDataSetChanged();
        // Each group present now is expanded once at start, and DisableGroupClickListener is
        // attached after that.
        int j = adapter.getGroupCount();

        for (int i = 0; i < j; i++) {
            this.listView.expandGroup(i);
        }
        this.listView.setOnGroupClickListener(new DisableGroupClickListener(this));

        // The sync request is issued before loadInitialData reads the local store; its reply is
        // handled by travelHandler.
        requestTravelInfo();
        loadInitialData();
        return;
    }

    /**
     * 在创建Option Menu时添加两条按钮选项
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item ids 1 and 2 must match the cases in onOptionsItemSelected; the items go into
        // moreMenu, inherited from AbstractActivity.
        moreMenu.add(0, 1, 0, "\u822a\u2000\u7ebf\u2000\u56fe").setIcon(R.drawable.lable_menue_item);
        moreMenu.add(0, 2, 0, "\u7b5b\u2000\u2000\u2000\u2000\u9009").setIcon(R.drawable.schedule_screen);
        return true;
    }

    /**
     * 销毁界面时，关闭弹出的年份
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup and dropping the reference keeps its window from outliving the
        // activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

    }

    /**
     * 菜单项：航线图、年份筛选
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean finish = false;

        switch (item.getItemId()) {
            case 1:
                // Unverified users get the prompt for item 1, and false is returned without
                // reaching super.
                if (notVerified) {
                    showLoginPrompt("你还未认证身份，认证成功后即可查看航线图");
                    return finish;
                }
                startActivity(new Intent(this, RouteMap.class));
                break;
            case 2:// 筛选
                // Unverified users get nothing from item 2: no popup, no prompt, and false is
                // returned.
                if (!notVerified) {
                    // In touch mode no view has focus; the popup needs a view of this window.
                    View currentFocus = getWindow().getDecorView();
                    View contentView = popupLayout;
                    // The popup and its year buttons are built only on the first open. Later opens
                    // reuse them with the years found then, and the full-screen popup makes taps
                    // outside the buttons land on popupLayout, which closes it.
                    if (popupWindow == null) {
                        this.dateStrings = TravelStore.getInstance(getApplicationContext()).getPassbookKeys();
                        this.yearList = new ArrayList<String>();
                        Button button;
                        // Button tags start at "2" and count up by year: with years 2019 and 2021
                        // the buttons carry "2" and "3".
                        buttonTag = 2;
                        buttonCount = 2;
                        // 获得年份集合
                        for (String date : dateStrings) {
                            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                parsedDate = dateFormat.parse(date);
                                // Date.getYear counts from 1900, so "2021-05-03" yields 121 + 1900
                                // = 2021. Each year enters the list once, and an unparsable date
                                // is skipped after its stack trace is printed.
                                parsedYear = parsedDate.getYear() + 1900;
                                yearText = String.valueOf(parsedYear);
                                if (yearList != null && !yearList.contains(yearText)) {
                                    yearList.add(yearText);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        if (yearList != null && yearList.size() > 0) {
                            // Years are four-digit strings, so string order equals numeric order,
                            // oldest first.
                            Collections.sort(yearList);
                            for (int i = 0; i < yearList.size(); i++) {
                                String year = new StringBuilder(String.valueOf(yearList.get(i))).append("年").toString();
                                String idString = String.valueOf(buttonTag);
                                button = new Button(this);
                                button.setTag(idString);
                                button.setBackgroundResource(R.drawable.show_ym);
                                button.setOnClickListener(filterClickListener);
                                button.setText(year);
                                listParams.setMargins(0, 10, 0, 0);
                                yearButtonsContainer.addView(button, listParams);
                                buttonTag++;
                                buttonCount++;
                            }
                        }
                        // 创建PopupWindow
                        popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                        // 设置弹出动画
                        popupWindow.setAnimationStyle(R.style.filterAnimation);
                    }
                    // 居中显示
                    popupWindow.showAtLocation(currentFocus, Gravity.CENTER, 0, 0);
                    break;
                }
                return finish;
            default:
                break;
        }
        // Item 1 after starting RouteMap, item 2 after showing the popup, and any other id reach
        // super, whose result is returned.
        finish = super.onOptionsItemSelected(item);
        return finish;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location 0 moves the travel to the completed set and any other value to upcoming. The
        // pending fields are cleared even when the store returns null, so each pending flight is
        // checked only once.
        if (pendingDate != null && pendingFlightNum != null) {
            S2cTravelSub travel = TravelStore.getInstance(this).getTravelSub(pendingFlightNum, pendingDate);
            if (travel != null) {
                if (travel.getLocation() == 0) {
                    upcomingList.remove(travel);
                    completedList.remove(travel);
                    completedList.add(travel);
                } else {
                    completedList.remove(travel);
                    upcomingList.remove(travel);
                    upcomingList.add(travel);
                }
                adapter.notifyDataSetChanged();
            }
            pendingDate = null;
            pendingFlightNum = null;
        }
    }

    /** 年份筛选按钮的点击事件 */
    private View.OnClickListener filterClickListener = new TabClickListener(this);

    /**
     * 已完成列表中加载更多的监听事件
     */
    private AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);
}
