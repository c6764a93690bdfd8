/*
 * Shows one flight segment of an itinerary, taken from the intent's "data" extra and swapped for
 * the copy kept in TravelStore when one exists, and offers the actions allowed for its ticket
 * status. onCreate resolves the city names, binds the views through bindTravelSub, and derives the
 * check-in mode and menu flags in refreshTicketState. It then sends one fellow-passenger request
 * (100085 or 200103) and loads the trip messages, first from MessageStore and, unless they are
 * final, from request 200150. Replies arrive through Handler objects built around this activity.
 * Static helpers that take the activity open follow-up screens or merge reply data into travelSub,
 * tripMessages and the views. needsRefresh links leaving for the check-in pages to a fresh
 * fellow-passenger request in onResume.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sBoardingPass;
import cn.hx.msky.mob.p1.c2s.param.C2sGetIntineryDetail;
import cn.hx.msky.mob.p1.c2s.param.C2sGetSameTripMsg;
import cn.hx.msky.mob.p1.c2s.param.C2sIscheckin;
import cn.hx.msky.mob.p1.c2s.param.C2sPwCheckIns;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.c2s.param.C2sTripMsg;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cGetIntineryDetail;
import cn.hx.msky.mob.p1.s2c.data.S2cGetSameTripMsg;
import cn.hx.msky.mob.p1.s2c.data.S2cGetSameTripMsgStub;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cTravel;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;
import cn.hx.msky.mob.p1.s2c.data.S2cTripMsg;
import cn.hx.msky.mob.p1.s2c.data.S2cTripMsgs;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.airline.AirlineDetailActivity;
import com.norsabex.android.msky.activity.airport.AirPortInOut;
import com.norsabex.android.msky.activity.boarding.BoardingCardActivity;
import com.norsabex.android.msky.activity.checkin.CancleCheckinActivity;
import com.norsabex.android.msky.activity.checkin.CheckInfoActivity;
import com.norsabex.android.msky.activity.checkin.NotCheckinForever;
import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.activity.ticketvalidate.IntineryActivity;
import com.norsabex.android.msky.adapter.TripMsgAdapter;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.CityData;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.database.MessageStore;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.Panel;
import com.norsabex.android.msky.view.PanelListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

/**
 * @description 行程单信息的浏览Activity类
 * @goal 提供行程的详细信息、对此行程发起的操作功能、同航班乘机人信息等
 */
public class FlightInfoActivity extends AbstractActivity implements View.OnClickListener, ISimpleDialogListener,
        PanelListener {

    /**
     * Released in onDestroy only when it is non-null.
     */
    ShareTwitterUtil shareUtil = null;

    /**
     * 航班消息面板
     */
    Panel panel;

    /**
     * 是否已值机（含已登机、已使用）
     */
    boolean checkedIn;

    /**
     * 航班消息集合
     */
    Set<S2cTripMsg> tripMessages;

    /**
     * Gets its adapter in loadTripMessages, which also rebuilds the message set.
     */
    private ListView listView;

    /**
     * Wraps the tripMessages set itself, so adding to the set and then calling
     * notifyDataSetChanged is enough to refresh the list.
     */
    TripMsgAdapter messageAdapter;

    /**
     * 航班消息条数显示
     */
    TextView messageCountView;

    /**
     * 行程可见状态
     */
    long visibleState;

    /**
     * Flipped between arrow_down and arrow_up by onPanelClosed and onPanelOpened.
     */
    private ImageView arrowView;

    /**
     * 航班动态页面的布局高度
     */
    int layoutHeight;

    /**
     * Clicking it requests the itinerary (200114) through onClick; setActionsEnabled switches its
     * clickability with the ticket status.
     */
    private LinearLayout bottomLayout;

    /**
     * May be null, so every dismiss path outside onClick checks it before use.
     */
    private PopupWindow popupWindow;

    /**
     * Hidden in bindTravelSub when a checked-in segment lacks a plane type or a seat number.
     */
    ImageView iconView;

    /**
     * 行程单上下文
     */
    Context context = null;

    /**
     * 行程单数据对象
     */
    S2cTravelSub travelSub = null;

    /**
     * 用户设置的默认城市三字码（点击起点/终点机场时设为该机场三字码）
     */
    String homeCityCode = null;

    /**
     * Name of the airport clicked last, looked up by the airport click listeners.
     */
    String pendingCode = null;

    /**
     * 起始城市名称
     */
    private String beginCityName = "";

    /**
     * 终点城市名称
     */
    private String endCityName = "";

    /**
     * 值机模式：<br>
     * ["0" 值机，"1"取消，默认"0"]
     */
    String checkinMode = "0";

    /**
     * 是否可以查看电子登机牌
     */
    boolean eBoardingSupported = false;

    /**
     * 是否支持手机值机，true:支持，false:不支持
     */
    boolean mobileCheckinAvailable = false;

    /**
     * 是否支持取消手机值机，true:支持，false:不支持
     */
    boolean cancelCheckinAvailable = false;

    /**
     * True when the departure airport was clicked last, false for the arrival airport.
     */
    boolean initialized2 = true;

    /**
     * 判断是否从消息列表中打开页面
     */
    boolean openedFromMessages = false;

    /**
     * Set after a check-in or cancel page is launched; onResume then asks for the fellow-passenger
     * data again and clears both check-in menu flags.
     */
    boolean needsRefresh = false;

    /**
     * 航班消息面板当前是否处于展开状态<br>
     * ["false":未展开,"true":展开]
     */
    private boolean resumed = false;

    /**
     * 航班消息的排序
     */
    private Comparator<S2cTripMsg> tripMsgComparator = new TripMsgCreateTimeComparator(this);

    /**
     * 航班名称
     */
    private String flightName = "";

    /**
     * 航班号
     */
    private String flightNo = "";

    /**
     * 航班日期
     */
    String flightDate = "";

    /**
     * 同舱乘机人信息请求返回回调
     */
    private Handler sameTripResultHandler = new SameTripHandler(this);

    /**
     * 同舱乘机人列表数据对象
     */
    S2cGetSameTripMsg sameTripMsg = null;

    /**
     * @goal 标记，用来区分回调过来时的处理情况 <br>
     *       0：200103请求的回调；1：100085请求的回调
     */
    int queryType = 0;

    /**
     * 当前activity活跃状态，onCreate时为true，保存状态时被设置为false
     */
    protected boolean isActive;

    /**
     * 100085指令回调Handler
     */
    private Handler sameTripQueryHandler = new SameTripRefreshHandler(this);

    /**
     * 终点城市点击事件
     */
    private View.OnClickListener arriveCityClickListener = new EndAirportClickListener(this);

    /**
     * 起点城市点击事件
     */
    private View.OnClickListener departCityClickListener = new BeginAirportClickListener(this);

    /**
     * 航班消息、行程单、航班动态、值机查询等请求的回调
     */
    private Handler messageHandler = new FlightInfoResponseHandler(this);

    private Handler planeDetailHandler = new PlaneDetailHandler(this);

    /**
     * 设置带文字的标题（形如：标签：文字），若文字为空或null，则补充"--"
     * 
     * @param id textView的id
     * @param deft 标签
     * @param value 要设置的值
     */

    private void setLabeledText(int id, String deft, String value) {
        // Null or empty values become "--", so setLabeledText(R.id.food, "餐食：", null) shows
        // "餐食：--"; a string of spaces is kept as is.
        if (value == null || value.length() == 0) {
            value = "--";
        }
        // A layout without this id is skipped silently instead of throwing.
        TextView valueView = (TextView) this.findViewById(id);
        if (valueView != null)
            valueView.setText(deft + value);
    }

    /**
     * @param travelSub 为所有的TextView设置值
     */
    void bindTravelSub(S2cTravelSub travelSub) {
        // With no travel data the views keep their layout defaults.
        if (travelSub == null)
            return;
        // 图形点击跳转控件
        LinearLayout toolbar_layout = (LinearLayout) this.findViewById(R.id.toolbar_layout);
        // The label gets the weekday name after two spaces, while flightDate keeps the raw string
        // that the check-in and boarding-pass extras later send.
        if (travelSub.getPflydate() != null && travelSub.getPflydate().length() > 0) {
            String dateStr = travelSub.getPflydate();
            dateStr += "  " + StringUtils.getWeekdayName(StringUtils.parseDate(dateStr));
            ((TextView) this.findViewById(R.id.departdate)).setText("日期： ".concat(dateStr));
            flightDate = travelSub.getPflydate();
        } else {
            ((TextView) this.findViewById(R.id.departdate)).setText("日期: " + "待定");
            // With no date, flightDate holds the same "待定" text that is shown.
            flightDate = "待定";
        }

        // Needs more than two characters because the first two are taken as the airline code for
        // the logo, e.g. "CA1234" gives "CA".
        if (travelSub.getPflynum() != null && travelSub.getPflynum().length() > 2) {
            ((ImageView) this.findViewById(R.id.airport_logo)).setBackgroundResource(StringUtils
                    .getWeatherIconByCode(travelSub.getPflynum().substring(0, 2)));
        }

        // Both parts default to "" so that the concatenated code never contains "null".
        flightName = travelSub.getPflyname() == null ? "" : travelSub.getPflyname();
        flightNo = travelSub.getPflynum() == null ? "" : travelSub.getPflynum();
        String flightCode = "" + flightName + flightNo;// 每段航班的名称和航班号
        ((TextView) this.findViewById(R.id.departtime)).setText(flightCode);
        // beginCityName and endCityName are resolved in onCreate before this method runs; calling
        // it earlier would show "--".
        setLabeledText(R.id.departterm, "", beginCityName);

        ((LinearLayout) findViewById(R.id.depart_layout)).setOnClickListener(departCityClickListener);// 起点机场单击
        setLabeledText(R.id.arriveterm, "", endCityName);
        ((LinearLayout) findViewById(R.id.arrive_layout)).setOnClickListener(arriveCityClickListener);// 终点机场单击
        // Departure Terminal
        if ("--".equalsIgnoreCase(travelSub.getPflybegterm())) {
            // A "--" terminal is cleared on the travel object itself, so the view shows blank and
            // any later save of travelSub keeps "".
            travelSub.setPflybegterm("");
        }
        ((TextView) this.findViewById(R.id.departaddress)).setText(travelSub.getPflybegterm());
        // Arrival Terminal
        if ("--".equalsIgnoreCase(travelSub.getPflyendterm())) {
            travelSub.setPflyendterm("");
        }
        ((TextView) this.findViewById(R.id.arriveaddress)).setText(travelSub.getPflyendterm());

        // Missing times show "--" through setLabeledText.
        setLabeledText(R.id.departClock, "", travelSub.getPflybegtime());
        setLabeledText(R.id.arriveClock, "", travelSub.getPflyendtime());

        // The minutes and kilometres are joined before the call, so the value is never empty and
        // the "--" fallback does not apply to this field.
        setLabeledText(R.id.distance, "时间/里程：", travelSub.getPflytotaltime() + "分钟/" + travelSub.getPflykilo());
        setLabeledText(R.id.food, "餐食：", travelSub.getPflyfood());
        // Reset first so that a second bind with a different status is computed afresh.
        checkedIn = false;
        // Any of the three statuses, compared without regard to case, counts as checked in; a null
        // status counts as not checked in.
        if (travelSub.getPtkstatus() != null
                && (travelSub.getPtkstatus().equalsIgnoreCase("CHECKED IN")
                        || travelSub.getPtkstatus().equalsIgnoreCase("LIFT/BOARDED") || travelSub.getPtkstatus()
                        .equalsIgnoreCase("USED/FLOWN"))) {
            checkedIn = true;
        }
        // 未值机的状态
        if (!checkedIn) {
            // Before check-in the R.id.stop slot shows stopovers; after check-in the same slot
            // shows the boarding gate.
            setLabeledText(R.id.stop, "飞机经停\n", travelSub.getPflystop());
            setLabeledText(R.id.gait, "舱位等级\n", travelSub.getPcabin());
            // A blank allowance or "0KG" falls back to the piece count, e.g. a piece allowance of
            // "2" shows "行李限制\n2件".
            if (StringUtils.isBlank(travelSub.getPbaggageallowance())
                    || "0KG".equalsIgnoreCase(travelSub.getPbaggageallowance())) {
                setLabeledText(R.id.allowance, "行李限制\n", travelSub.getBaggagepieceallow() + "件");
            } else {
                setLabeledText(R.id.allowance, "行李限制\n", travelSub.getPbaggageallowance());
            }
            // Before check-in the toolbar is emptied and hidden, so the plane-type link is never
            // offered.
            toolbar_layout.removeAllViews();
            toolbar_layout.setVisibility(View.GONE);

        } else {

            // The plane-type link needs both the type and the seat; if either is empty the icon is
            // hidden and the toolbar gets no listener.
            if (StringUtils.isEmptyString(travelSub.getPflytype()) || StringUtils.isEmptyString(travelSub.getPseatnum())) {
                iconView.setVisibility(View.GONE);
            } else {
                toolbar_layout.setOnClickListener(new PlaneTypeClickListener(this, travelSub));
            }
            // The gate takes the view that shows stopovers before check-in, which is why
            // updateSameTripInfo refreshes R.id.stop only when checked in.
            setLabeledText(R.id.stop, "登机口号\n", travelSub.getPboardinggatenum());
            setLabeledText(R.id.gait, "舱位等级\n", travelSub.getPcabin());

            if (StringUtils.isBlank(travelSub.getPbaggageallowance())
                    || "0KG".equalsIgnoreCase(travelSub.getPbaggageallowance())) {
                setLabeledText(R.id.allowance, "行李限制\n", travelSub.getBaggagepieceallow() + "件");
            } else {
                setLabeledText(R.id.allowance, "行李限制\n", travelSub.getPbaggageallowance());
            }
            // Piece count, weight and seat are shown only in the checked-in branch.
            setLabeledText(R.id.luggage, "行李件数\n", travelSub.getPbaggagepiece());
            setLabeledText(R.id.weight, "行李重量\n", travelSub.getPbaggageweight());
            setLabeledText(R.id.seat, "座位号码\n", travelSub.getPseatnum());
        }
        String ticketno = null;
        // An empty ticket number becomes "--" here, before the "000" test below.
        if (travelSub.getPflytknum() == null || travelSub.getPflytknum().length() == 0) {
            ticketno = "--";
        } else {
            ticketno = travelSub.getPflytknum();
        }

        // Each money part falls back to "--" on its own: the fare, then Pacfee, then Pfueltax, in
        // the order of the label.
        String fare = (travelSub.getPticketfare() == null || travelSub.getPticketfare().length() == 0) ? "--"
                : travelSub.getPticketfare();
        String tax = (travelSub.getPacfee() == null || travelSub.getPacfee().length() == 0) ? "--" : travelSub
                .getPacfee();
        String service = (travelSub.getPfueltax() == null || travelSub.getPfueltax().length() == 0) ? "--" : travelSub
                .getPfueltax();

        // A number starting with "000" drops the whole ticket line; any other value, "--"
        // included, gets the prefix and a line break, e.g. "7812345678901" gives
        // "电子客票号：7812345678901\n".
        ticketno = (ticketno == null || ticketno.startsWith("000")) ? "" : "电子客票号：" + ticketno + "\n";
        // With a fare of "1200", a Pacfee of "50" and no fuel tax, the text ends
        // "票价/民航基金/燃油：￥1200/50/--".
        setLabeledText(R.id.ticketno, "", ticketno + "票价/民航基金/燃油：￥" + fare + "/" + tax + "/" + service);

        ((TextView) findViewById(R.id.messageMenu)).setText("");

        findViewById(R.id.messageIcon);

    }

    /**
     * 跳转到行程单详情页面
     */
    static void goToItineraryDetail(FlightInfoActivity activity, Bundle bundle) {
        // A missing bundle is only logged, and no page opens.
        if (bundle == null) {
            AppLog.logError("AirPortListActivity.goToIntineryDetail", "bundle is null");
        } else {
            // The reply's "data" object is forwarded under the key "s2cGetIntineryDetail", which
            // IntineryActivity receives.
            S2cGetIntineryDetail detail = (S2cGetIntineryDetail) bundle.getSerializable("data");
            Intent intent = new Intent();
            intent.setClass(activity, IntineryActivity.class);
            intent.putExtra("s2cGetIntineryDetail", detail);
            activity.startActivity(intent);
        }
    }

    /**
     * 处理同舱乘机人列表返回的数据
     */
    static void showSameTripMsg(FlightInfoActivity activity, S2cGetSameTripMsg msg) {
        // The reply is stored even when null, replacing any earlier one.
        activity.sameTripMsg = msg;
        if (activity.sameTripMsg != null) {
            S2cGetSameTripMsgStub[] stubs = activity.sameTripMsg.getS2cGetSameTripMsgStub();
            // Names are joined with full-width commas, and NickName2 is preferred over NickName,
            // e.g. stubs ("", "Li") and ("Wang2", "Wang") give "Li，Wang2".
            if (stubs != null && stubs.length > 0) {
                String names = "";
                for (int i = 0; i < stubs.length; i++) {
                    S2cGetSameTripMsgStub stub = stubs[i];
                    String nickName = stub.getNickName2();
                    if (StringUtils.isEmptyString(nickName)) {
                        nickName = stub.getNickName();
                    }
                    names = names + nickName;
                    if (i < stubs.length - 1) {
                        names = names + "，";
                    }
                }
                return;
            }
            // The no-match toast appears only when the reply had no stubs and queryType is 2.
            if (activity.queryType == 2) {
                Toast.makeText(activity, "没有找到同道中人！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 跳转到航班动态详情页面
     */
    static void goToFlightStatus(FlightInfoActivity activity, Bundle bundle) {
        AppLog.logDebug("FlightInforActivity", "handle response success check dynamic by code");
        if (bundle == null) {
            AppLog.logError("AirPortListActivity.goToFlightStatus", "bundle is null");
        } else {
            // Only a reply whose ptype is "1" opens the detail page; any other ptype leaves the
            // user on this page.
            S2cFlyStatusOrFlyList data = (S2cFlyStatusOrFlyList) bundle.getSerializable("data");
            if ("1".equals(data.getPtype())) {
                new S2cSearchFlyByArea().setPcont(data.getPflystatus());
                Bundle extras = new Bundle();
                extras.putString("code", activity.travelSub.getPflynum());
                // The date's hyphens are removed, so yyyy-MM-dd becomes yyyyMMdd.
                extras.putString("date", activity.travelSub.getPflydate().replace("-", ""));
                extras.putSerializable("data", data);
                extras.putString("wf_comefrom", "FlightInfoActivity");
                extras.putString("city1_code", activity.travelSub.getPbegaddress());
                extras.putString("city2_code", activity.travelSub.getPendaddress());
                Intent intent = new Intent();
                intent.setClass(activity, FlightDetailActivity.class);
                intent.putExtras(extras);
                // The detail page gets the stored layoutHeight less 80.
                intent.putExtra("layoutheight", activity.layoutHeight - 80);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 用返回的数据更新座位号、行李和登机口信息，并保存行程
     */
    static void updateSameTripInfo(FlightInfoActivity activity, S2cGetSameTripMsg msg) {
        // Empty fields in the returned travel keep the current values, so a partial reply never
        // clears the seat, baggage or gate. The merged travel is written back through
        // replaceTravel.
        if (msg != null) {
            S2cTravelSub returned = msg.getS2cTravelSub();
            if (returned != null) {
                String seat = StringUtils.isEmptyString(returned.getPseatnum()) ? activity.travelSub.getPseatnum()
                        : returned.getPseatnum();
                String piece = StringUtils.isEmptyString(returned.getPbaggagepiece()) ? activity.travelSub.getPbaggagepiece()
                        : returned.getPbaggagepiece();
                String weight = StringUtils.isEmptyString(returned.getPbaggageweight()) ? activity.travelSub
                        .getPbaggageweight() : returned.getPbaggageweight();
                String gate = StringUtils.isEmptyString(returned.getPboardinggatenum()) ? activity.travelSub
                        .getPboardinggatenum() : returned.getPboardinggatenum();
                // The merged values are written into the shared travelSub, so later check-in and
                // cancel intents send them.
                activity.travelSub.setPseatnum(seat);
                activity.travelSub.setPbaggagepiece(piece);
                activity.travelSub.setPbaggageweight(weight);
                activity.travelSub.setPboardinggatenum(gate);
                S2cTravel travel = new S2cTravel();
                travel.setPtraveldata(new S2cTravelSub[] { activity.travelSub });
                // A one-element travel array is written through replaceTravel, unlike
                // saveVisibility, which uses saveTravel.
                TravelStore.getInstance(activity).replaceTravel(travel);
                // The four labels are refreshed only when checked in, because before check-in
                // R.id.stop shows stopovers and the seat and baggage views are not filled.
                if (activity.checkedIn) {
                    activity.setLabeledText(R.id.seat, "座位号码\n", activity.travelSub.getPseatnum());
                    activity.setLabeledText(R.id.luggage, "行李件数\n", activity.travelSub.getPbaggagepiece());
                    activity.setLabeledText(R.id.weight, "行李重量\n", activity.travelSub.getPbaggageweight());
                    activity.setLabeledText(R.id.stop, "登机口号\n", activity.travelSub.getPboardinggatenum());
                }
            }
        }
    }

    /**
     * Switches both the itinerary click and the bottom image; INVISIBLE keeps the image's space,
     * so the layout does not shift.
     */
    private void setActionsEnabled(boolean enabled) {
        bottomLayout.setClickable(enabled);
        if (enabled) {
            findViewById(R.id.imgv_flightinfo_bottom).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imgv_flightinfo_bottom).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Puts queryType back to 0, the value it holds before onCreate picks a request.
     */
    static void resetQueryType(FlightInfoActivity activity) {
        activity.queryType = 0;
    }

    /**
     * 跳转到机型详情页面
     */
    static void refreshPlaneDetailView(FlightInfoActivity activity, Bundle bundle) {
        // Any exception is logged, not thrown: a null bundle or a flight number shorter than two
        // characters ends here without opening the page.
        try {
            bundle.putInt("type", 400);
            // The first two characters of the flight number are sent as the airline code, or ""
            // when there is no number.
            bundle.putString("aircorp_code",
                    activity.travelSub.getPflynum() != null ? activity.travelSub.getPflynum().substring(0, 2) : "");
            bundle.putBoolean("has_plane_detail_data", true);
            Intent intent = new Intent();
            intent.setClass(activity, AirlineDetailActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLog.logError("FlightInfoActivity.refreshPlaneDetailView", e.toString());
        }
    }

    /**
     * Mode "1" makes goToCheckin open the cancel page and is sent as the iscancel value of request
     * 200059.
     */
    private void setCancelCheckinState(boolean cancelAvailable) {
        checkinMode = "1";
        cancelCheckinAvailable = cancelAvailable;
    }

    /**
     * 保存并显示新获取的航班消息
     */
    static void onTripMsgsReceived(FlightInfoActivity activity, Bundle bundle) {
        // Messages are saved to MessageStore before they are shown, so the next loadTripMessages
        // finds them locally.
        S2cTripMsgs msgs = (S2cTripMsgs) bundle.getSerializable("data");
        if (msgs != null && msgs.getTripmsgs() != null) {
            MessageStore.getInstance(activity.getApplicationContext()).saveTripMsgs(msgs);
            // The set orders messages with tripMsgComparator; a message that compares equal to one
            // already present counts as a duplicate and is not added.
            Collections.addAll(activity.tripMessages, msgs.getTripmsgs());
            // When opened from the message list, a closed panel is opened by a simulated click on
            // its handle, but only if there is something to show.
            if (activity.openedFromMessages && !activity.panel.isOpen() && activity.tripMessages.size() > 0) {
                activity.findViewById(R.id.panelHandle).performClick();
            }
            activity.messageAdapter.notifyDataSetChanged();
            activity.messageCountView.setText("消息(共" + activity.tripMessages.size() + "条消息)");
        }
    }

    /**
     * Mode "0" selects the check-in page; the flag alone decides whether the "手机值机" menu entry
     * appears.
     */
    private void setCheckinState(boolean cancelAvailable) {
        checkinMode = "0";
        mobileCheckinAvailable = cancelAvailable;
    }

    /**
     * 跳转到机场进出港页面
     */
    static void goToAirportInOut(FlightInfoActivity activity) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, AirPortInOut.class);
            // The clicked airport code is stored in preferences under "AirPortHomeCityCode" before
            // AirPortInOut starts.
            PreferenceData.putMQString(activity, "AirPortHomeCityCode", activity.homeCityCode);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLog.logError("AirPortListActivity.dealWithSuccessData", e.toString());
        }
    }

    /**
     * 设置用户能否查看电子登机牌
     * 
     * @param supported ：true:可以 ;false:不可以
     */

    private void setEboardingSupported(boolean supported) {
        // Support needs both a true argument and an isEboardingPassSupport of "1"; a false
        // argument returns without reading travelSub.
        if (supported) {
            supported = "1".equals(travelSub.getIsEboardingPassSupport());
        }
        eBoardingSupported = supported;
    }

    /**
     * 进入值机或取消值机页面，需要账户中填写了正确的手机号码
     */
    static void goToCheckin(FlightInfoActivity activity) {
        // Check-in needs a non-empty mobile number that passes isValidPhone; otherwise only a
        // toast is shown. checkinMode "1" opens the cancel page and any other value opens the
        // check-in page.
        String mobile = null;
        if (AppState.currentUser != null) {
            mobile = AppState.currentUser.getPmob();
        }
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(activity.getApplicationContext(), "请在账户设置填写您的手机号码,值机短信会发送到您的手机上",
                    Toast.LENGTH_LONG).show();
        } else if (!StringUtils.isValidPhone(mobile)) {
            Toast.makeText(activity.getApplicationContext(),
                    "您账户中填写的手机号码格式不正确，请重新填写，值机短信会发送到您的手机上", Toast.LENGTH_LONG).show();
        } else {
            // The airline code is the first two characters of the flight number; a shorter
            // non-null number throws here.
            String airline = "";
            if (activity.travelSub.getPflynum() != null) {
                airline = activity.travelSub.getPflynum().substring(0, 2);
            }
            String deptCity = activity.travelSub.getPbegaddress();
            // Any mode other than "1" opens the check-in page with the user's certificate, the
            // flight and the session values.
            if (!activity.checkinMode.equals("1")) {
                Intent intent = new Intent();
                intent.putExtra("certNo", AppState.currentUser.getPcert());
                intent.putExtra("certType", "NI");
                intent.putExtra("airline", airline);
                intent.putExtra("mobile", AppState.currentUser.getPmob());
                intent.putExtra("name", AppState.currentUser.getPrealname());
                intent.putExtra("deptCity", deptCity);
                intent.putExtra("flightNo", activity.travelSub.getPflynum());
                intent.putExtra("flightDate", activity.travelSub.getPflydate());
                intent.putExtra("destCity", activity.travelSub.getPendaddress());
                intent.putExtra("tktNo", activity.travelSub.getPflytknum());
                intent.putExtra("coupon", activity.travelSub.getPcoupon());
                intent.putExtra("cid", AppState.loginState);
                intent.putExtra("uid", AppState.currentUser.getId());
                intent.putExtra("sid", AppState.getToken());
                intent.putExtra("type", 2);
                // The same boarding-pass request that menu item 3 sends is attached here under
                // "request_data".
                C2sBoardingPass request = new C2sBoardingPass();
                request.setEtno(activity.travelSub.getPflytknum());
                request.setTourIndex(activity.travelSub.getPcoupon());
                request.setDep(activity.travelSub.getPbegaddress());
                request.setDest(activity.travelSub.getPendaddress());
                Bundle bundle = new Bundle();
                bundle.putSerializable("request_data", request);
                intent.putExtras(bundle);
                intent.putExtra("flydate", activity.flightDate);
                intent.putExtra("pmobcheckin", activity.travelSub.getPmobcheckin2());
                intent.putExtra("ptdTime", activity.travelSub.getPflybegtime());
                intent.setClass(activity.context, CheckInfoActivity.class);
                intent.putExtra("resource", 0);
                activity.startActivity(intent);
            } else {
                // The cancel page gets a C2sPwCheckIns request built as in
                // onPositiveButtonClicked, plus name, cabin and seat.
                Intent intent = new Intent(activity, CancleCheckinActivity.class);
                C2sPwCheckIns request = new C2sPwCheckIns();
                request.setTktNo(activity.travelSub.getPflytknum());
                request.setCoupon(activity.travelSub.getPcoupon());
                request.setDeptCode(activity.travelSub.getPbegaddress());
                request.setDestCode(activity.travelSub.getPendaddress());
                request.setFlightDate(activity.travelSub.getPflydate());
                request.setFltno(activity.travelSub.getPflynum());
                Bundle bundle = new Bundle();
                bundle.putSerializable("request_data", request);
                bundle.putString("name", AppState.currentUser.getPrealname());
                bundle.putString("cabin", activity.travelSub.getPcabin());
                bundle.putString("seat", activity.travelSub.getPseatnum());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
            // Set only once a page has been launched; the toast paths leave it unchanged.
            activity.needsRefresh = true;
        }
    }

    /**
     * 保存行程的可见状态
     */
    static void saveVisibility(FlightInfoActivity activity) {
        // The visibility is copied into travelSub before saving, so the stored travel and the
        // in-memory object agree.
        long state = activity.visibleState;
        activity.travelSub.setPisvisiable(activity.visibleState);
        S2cTravel travel = new S2cTravel();
        travel.setPtraveldata(new S2cTravelSub[] { activity.travelSub });
        TravelStore.getInstance(activity).saveTravel(travel);
    }

    /**
     * Has an empty body; a call to it has no effect.
     */
    static void ignoreResult() {
    }

    /**
     * @description 加载行程单所有消息
     */
    private void loadTripMessages() {
        // Local messages load first. If the first stored message has a final state flag of 1, the
        // method sets the count text and may auto-open the panel, then returns and never asks the
        // server. Otherwise its create time becomes the timestamp for request
        // 200150. With no stored messages the timestamp stays 0.
        long t = 0;
        // The stored list is read in store order; its first element decides below whether the
        // server is asked.
        List<S2cTripMsg> msgs = MessageStore.getInstance(getApplicationContext()).getTripMsgs(travelSub.getPid());

        // A fresh set is made on every call, so earlier messages are dropped rather than merged.
        tripMessages = new TreeSet<S2cTripMsg>(tripMsgComparator);

        // The adapter wraps the new set, so later additions in onTripMsgsReceived show after
        // notifyDataSetChanged.
        messageAdapter = new TripMsgAdapter(getApplicationContext(), tripMessages, travelSub.getPflynum());
        listView.setAdapter(messageAdapter);

        if (msgs.size() > 0) {
            for (S2cTripMsg msg : msgs) {
                tripMessages.add(msg);
            }
            messageAdapter.notifyDataSetChanged();
            // The flag and timestamp come from msgs.get(0), the first message in store order, not
            // from the first one in the sorted set.
            S2cTripMsg msg = msgs.get(0);
            if (msg.getFinalStateFlag() == 1) { // 已经是最终状态
                /* 本地读取即可 */
                messageCountView.setText("消息(共" + tripMessages.size() + "条消息)");
                if (openedFromMessages && !panel.isOpen() && tripMessages.size() > 0) {
                    findViewById(R.id.panelHandle).performClick();
                }
                return;
            } else {
                t = msg.getCreateTime();
            }
        }
        messageCountView.setText("消息(共" + tripMessages.size() + "条消息)");

        C2sTripMsg param = new C2sTripMsg();
        param.setTid(travelSub.getPid());
        param.setTimestamp(t);
        // The request is silent; its reply reaches messageHandler as S2cTripMsgs, and the failure
        // text is "航班消息获取失败".
        startSilentRequest(new RequestParams("query", "200150", param, 2), new RequestContext(
                6, "航班消息获取失败",
                "cn.hx.msky.mob.p1.s2c.data.S2cTripMsgs", messageHandler));

        // The panel may open here before the reply, using the local messages only.
        if (openedFromMessages && !panel.isOpen() && tripMessages.size() > 0) {
            findViewById(R.id.panelHandle).performClick();
        }

    }

    /**
     * Maps the ticket status to the check-in mode and flags. CHECKED IN gives cancel mode, with
     * cancel offered only when Pmobcheckin2 is 1. USED/FLOWN and LIFT/BOARDED give cancel mode
     * without cancel. REFUNDED, EXCHANGED, UNKNOWN and exactly "VOID" disable the actions. Any
     * other status, null included, offers mobile check-in.
     */
    final void refreshTicketState() {
        if (travelSub != null) {
            String ticketState = travelSub.getPtkstatus();
            if ("CHECKED IN".equalsIgnoreCase(ticketState)) {
                if (travelSub.getPmobcheckin2() == 1) { // “手机提供手机值机功能”
                    setCancelCheckinState(true);
                    setEboardingSupported(true);
                    setActionsEnabled(true);
                } else {
                    setCancelCheckinState(false);
                    setEboardingSupported(true);
                    setActionsEnabled(true);
                }

            } else if ("USED/FLOWN".equalsIgnoreCase(ticketState) || "LIFT/BOARDED".equalsIgnoreCase(ticketState)) {
                setCancelCheckinState(false);
                setEboardingSupported(true);
                setActionsEnabled(true);
            } else {
                if ("REFUNDED".equalsIgnoreCase(ticketState) || "EXCHANGED".equalsIgnoreCase(ticketState)
                        || "VOID".equals(ticketState) || "UNKNOWN".equalsIgnoreCase(ticketState)) {
                    setCheckinState(false);
                    setEboardingSupported(false);
                    setActionsEnabled(false);
                } else {
                    setEboardingSupported(false);
                    setActionsEnabled(true);
                    setCheckinState(true);
                }

            }
        }
        // Runs even without travel data, so onCreateOptionsMenu rebuilds the menu from the current
        // flags.
        supportInvalidateOptionsMenu();
    }

    /**
     * @description 同舱乘机人等
     */
    private void requestSameTripMsgs() {
        // Builds request 200103: DestCode gets the departure address and ArrCode the arrival
        // address. Unlike the 100085 request in onCreate, it sends no surname or cabin.
        C2sGetSameTripMsg param = new C2sGetSameTripMsg();
        param.setFlightDate(travelSub.getPflydate());
        param.setFlightNo(travelSub.getPflynum());
        param.setDestCode(travelSub.getPbegaddress());
        param.setArrCode(travelSub.getPendaddress());
        param.setTicketId(travelSub.getPflytknum());
        param.setCoupon(travelSub.getPcoupon());
        param.setTid(travelSub.getPid());
        // 发送200103指令
        startRequest(new RequestParams("query", "200103", param, 2), new RequestContext(0, null,
                "cn.hx.msky.mob.p1.s2c.data.S2cGetSameTripMsg", sameTripResultHandler));
    }

    /**
     * @description 获取行程单单详细信息
     */
    private void requestItinerary() {

        // Queries by ticket number with qtype "1"; the reply goes to messageHandler, which also
        // handles flight status and message replies.
        C2sGetIntineryDetail param = new C2sGetIntineryDetail();
        param.setQtype("1");
        param.setQueryNo(travelSub.getPflytknum());
        startRequest(new RequestParams("query", "200114", param, 2), new RequestContext(
                1, null,
                "cn.hx.msky.mob.p1.s2c.data.S2cGetIntineryDetail", messageHandler));

    }

    /**
     * 处理点击取消手机值机按钮后消息
     */
    @Override
    public final void onPositiveButtonClicked(int state) {
        // Builds the same cancel request as goToCheckin's cancel branch but skips the phone-number
        // checks, then marks the page for a refresh.
        Intent intent = new Intent(this, CancleCheckinActivity.class);
        C2sPwCheckIns request = new C2sPwCheckIns();
        request.setTktNo(travelSub.getPflytknum());
        request.setCoupon(travelSub.getPcoupon());
        request.setDeptCode(travelSub.getPbegaddress());
        request.setDestCode(travelSub.getPendaddress());
        request.setFlightDate(travelSub.getPflydate());
        request.setFltno(travelSub.getPflynum());
        Bundle bundle = new Bundle();
        bundle.putSerializable("request_data", request);
        bundle.putString("name", AppState.currentUser.getPrealname());
        bundle.putString("cabin", travelSub.getPcabin());// 舱位等级
        bundle.putString("seat", travelSub.getPseatnum());// 座位号码
        intent.putExtras(bundle);
        startActivity(intent);
        needsRefresh = true;
    }

    @Override
    public final void onNegativeButtonClicked(int message) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a Back release is consumed here; other key events are dispatched normally. A Back
        // release dismisses a showing popup first, then closes an open panel, and
        // finishes the activity only when neither is showing.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    else {
                        // resumed is true only between onPanelOpened and onPanelClosed, so Back
                        // closes an open panel before leaving the page.
                        if (resumed)
                            panel.close();
                        else
                            finish();
                    }
                    return true;
                default:
                    break;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onPanelClosed() {
        // Keeps the arrow and the resumed flag in step with the panel for dispatchKeyEvent.
        arrowView.setBackgroundResource(R.drawable.arrow_down);
        resumed = false;
    }

    @Override
    protected final boolean handleBack() {
        // Dismisses a showing popup, then finishes before the superclass handling runs.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        finish();
        return super.handleBack();
    }

    @Override
    public final void onPanelOpened() {
        // Sets the flag that makes the next Back release close the panel instead of finishing.
        arrowView.setBackgroundResource(R.drawable.arrow_up);
        resumed = true;
    }

    @Override
    public void onClick(View view) {
        // The bottom bar requests the itinerary; the big image and the close button both dismiss
        // the popup.
        switch (view.getId()) {
            case R.id.bottom_layout:
                requestItinerary();
                return;
            case R.id.shv_img_big:
                popupWindow.dismiss();
                return;
            case R.id.shv_btn_close:
                popupWindow.dismiss();
                return;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app state is not ready the activity finishes before any layout is set.
        if (!AppState.ready) {
            finish();
            return;
        }
        setContentView(R.layout.flightinfo);
        isActive = true;
        context = this;
        // Without extras the method returns after setContentView, so no views are bound and no
        // requests are sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            travelSub = (S2cTravelSub) bundle.getSerializable("data");
            if (bundle.containsKey("fromActivity")) {
                // The auto-opening of the message panel depends on this flag.
                if ("MessageListActivity".equals(bundle.get("fromActivity"))) {
                    openedFromMessages = true;
                }
            }
        } else {
            return;
        }

        if (travelSub != null) {
            S2cTravelSub ts = travelSub;
            ts.getPisvisiable();
            // 行程单数据对象中有无为空的情况 ，有的话给出默认值
            String startCityCode = (ts.getPbegaddress() == null) ? "" : ts.getPbegaddress();
            String endCityCode = (ts.getPendaddress() == null) ? "" : ts.getPendaddress();
            // getCityData is static; the returned instance is not kept.
            AirportDataStore.getInstance(getApplicationContext());
            CityData redata = AirportDataStore.getCityData(startCityCode);
            AirportDataStore.getInstance(getApplicationContext());
            CityData ledata = AirportDataStore.getCityData(endCityCode);

            if (redata != null) {
                beginCityName = redata.getCityName();
            }
            if (ledata != null) {
                endCityName = ledata.getCityName();
            }
            // Null city names are replaced so that the subtitle never shows "null".
            if (beginCityName == null) {
                beginCityName = "";
            }
            if (endCityName == null) {
                endCityName = "";
            }
            setSubtitle(beginCityName + " - " + endCityName);

            panel = (Panel) findViewById(R.id.panel);
            panel.setInterpolator(new AccelerateDecelerateInterpolator());
            panel.setOnPanelListener(this);

            FrameLayout panelContent = (FrameLayout) findViewById(R.id.panelContent);
            // Panel height is the screen height less the title bar and a 95 dp margin, e.g. 1280
            // px less a 100 px bar and a 190 px margin gives 990 px.
            int margin = StringUtils.dpToPx(getApplicationContext(), 95.0F);
            ViewGroup.LayoutParams para;
            para = panelContent.getLayoutParams();
            final WindowManager wm = getWindowManager();
            wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            para.height = height - getTitleBar().getBarHeight() - margin;
            panelContent.setLayoutParams(para);

            arrowView = (ImageView) findViewById(R.id.flightinfo_arrow_down);
            arrowView.setBackgroundResource(R.drawable.arrow_down);
            iconView = (ImageView) findViewById(R.id.flightinfo_bottom_imgv);
            bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
            bottomLayout.setOnClickListener(this);

            listView = (ListView) findViewById(R.id.list);
            messageCountView = (TextView) findViewById(R.id.messageCount);

            if (travelSub != null) {
                // A stored copy, matched by ticket number and coupon, replaces the intent's travel
                // so that saved seat and gate data are shown.
                if (TravelStore.getInstance(getApplicationContext()).getTravelSub(travelSub.getPflytknum(),
                        travelSub.getPcoupon()) != null)
                    travelSub = TravelStore.getInstance(getApplicationContext()).getTravelSub(
                            travelSub.getPflytknum(), travelSub.getPcoupon());
                bindTravelSub(travelSub);
            }

            // Runs after binding and before the requests, so the menu flags reflect the travel
            // shown.
            this.refreshTicketState();

            try {
                // When updateTravelFlag returns true and the status is USED/FLOWN, REFUNDED, VOID
                // or EXCHANGED, request 100085 is sent with queryType 1; otherwise 200103 is sent.
                boolean flag = TravelStore.getInstance(getApplicationContext()).updateTravelFlag(
                        travelSub.getPflytknum(), travelSub.getPcoupon());
                if (flag && !StringUtils.isEmptyString(travelSub.getPtkstatus())
                        && ("USED/FLOWN".equalsIgnoreCase(travelSub.getPtkstatus())
                                || "REFUNDED".equalsIgnoreCase(travelSub.getPtkstatus())
                                || "VOID".equalsIgnoreCase(travelSub.getPtkstatus()) || "EXCHANGED"
                                    .equalsIgnoreCase(travelSub.getPtkstatus()))) {
                    queryType = 1;
                    C2sGetSameTripMsg param = new C2sGetSameTripMsg();
                    param.setFlightDate(travelSub.getPflydate());
                    param.setFlightNo(travelSub.getPflynum());
                    param.setDestCode(travelSub.getPbegaddress());
                    param.setArrCode(travelSub.getPendaddress());
                    // The current user's real name is sent as the surname, and the cabin is added
                    // too.
                    param.setSurName(AppState.currentUser.getPrealname());
                    param.setCabin(travelSub.getPcabin());
                    param.setTicketId(travelSub.getPflytknum());
                    param.setCoupon(travelSub.getPcoupon());
                    param.setTid(travelSub.getPid());
                    // 发送100085指令
                    startRequest(new RequestParams("query", "100085", param, 2), new RequestContext(0, null,
                            "cn.hx.msky.mob.p1.s2c.data.S2cGetSameTripMsg", sameTripQueryHandler));
                } else {
                    // The 200103 path leaves queryType at 0.
                    requestSameTripMsgs();
                }
                // Inside the same try block, so an exception while preparing the fellow-passenger
                // request skips message loading and is only logged.
                loadTripMessages();
            } catch (Exception e) {
                AppLog.logError("", e.getMessage());
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared and the superclass sets up moreMenu before the items are added, so
        // each rebuild starts empty.
        menu.clear();
        super.onCreateOptionsMenu(menu);
        // Item ids 1 to 5 match the cases in onOptionsItemSelected.
        moreMenu.add(Menu.NONE, 1, 1, "航班动态").setIcon(R.drawable.gd);
        moreMenu.add(Menu.NONE, 2, 2, "行\u2000程\u2000单").setIcon(R.drawable.cm);
        if (eBoardingSupported) {
            moreMenu.add(Menu.NONE, 3, 3, "登\u2000机\u2000牌").setIcon(R.drawable.bc);
        }
        // Check-in and cancel are exclusive, and check-in wins when both flags are set.
        if (mobileCheckinAvailable) {
            moreMenu.add(Menu.NONE, 4, 4, "手机值机").setIcon(R.drawable.mc);
        } else if (this.cancelCheckinAvailable) {
            moreMenu.add(Menu.NONE, 5, 5, "取消值机").setIcon(R.drawable.qx);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.shareUtil != null) {
            shareUtil.releaseBitmap();// 释放图片资源
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1: // Air Dynamic Information 航班动态
                AppLog.logDebug("FlightInfoActivity", "selectClick()-->air dynamic info");
                // Needs both the flight number and the date; otherwise nothing happens for this
                // item.
                if (travelSub != null && travelSub.getPflynum() != null && travelSub.getPflydate() != null) {
                    String flycode = travelSub.getPflynum();
                    String flydate = travelSub.getPflydate();
                    String rendcity = travelSub.getPendaddress();
                    String rstartcity = travelSub.getPbegaddress();

                    // The code is trimmed and lower-cased here, then upper-cased below, e.g. "
                    // ca1234 " ends as "CA1234"; the date loses its hyphens.
                    if (!TextUtils.isEmpty(flycode))
                        flycode = flycode.trim().toLowerCase();

                    if (!TextUtils.isEmpty(flydate))
                        flydate = travelSub.getPflydate().replace("-", "").trim().toLowerCase();

                    if (!TextUtils.isEmpty(flycode) && !TextUtils.isEmpty(flydate)) {
                        if (!TextUtils.isEmpty(flycode)) {
                            flycode = flycode.toUpperCase();
                        }
                        C2sSearchFlyByCode param = new C2sSearchFlyByCode();
                        param.setRstartcity(rstartcity);
                        param.setRendcity(rendcity);
                        param.setRflycode(flycode);
                        param.setRdate(flydate);
                        // The serial number comes from buildServiceMessage; an empty result or
                        // "ERROR" shows a toast and no request is sent.
                        Object serialNum = StringUtils.buildServiceMessage(4, getApplicationContext(), new String[] {
                                flycode, rstartcity, rendcity, flydate });
                        if (!TextUtils.isEmpty((String) serialNum) && !serialNum.equals("ERROR"))
                            startRequest(new RequestParams("query", "300027", param, (String) serialNum),
                                    new RequestContext(3, getString(R.string.loading),
                                            "cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList", messageHandler));
                        else
                            Toast.makeText(getApplicationContext(), "客户端数据错误", Toast.LENGTH_SHORT).show();

                        // 保存查询日期
                        PreferenceData.putMQString(this, "flight_date", StringUtils.formatDate(StringUtils
                                .parseCompactDate(flydate).getTime()));
                    } else {
                        // Shown when the trimmed code or date is empty.
                        Toast.makeText(this, getResources().getString(R.string.searchflightlistcondition),
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 2:
                requestItinerary();
                break;
            case 3:// 登机牌
                /* 登机牌的流程按钮 */
                Intent intent = new Intent(this, BoardingCardActivity.class);
                C2sBoardingPass request = new C2sBoardingPass();
                request.setEtno(travelSub.getPflytknum());
                request.setTourIndex(travelSub.getPcoupon());
                request.setDep(travelSub.getPbegaddress());
                request.setDest(travelSub.getPendaddress());
                Bundle bundle = new Bundle();
                bundle.putSerializable("request_data", request);
                intent.putExtras(bundle);
                intent.putExtra("flydate", flightDate);
                intent.putExtra("pmobcheckin", travelSub.getPmobcheckin2()); // 手机值机类型
                startActivity(intent);

                break;
            case 4:
            case 5:// 手机值机、取消值机
                // 200059 查询当前乘机人是否值机
                if (travelSub.getPmobcheckin2() == 1) { // 手机提供手机值机功能
                    C2sIscheckin request2 = new C2sIscheckin();
                    if (travelSub != null && travelSub.getPflynum() != null)
                        request2.setRaircorp(new StringBuilder().append(travelSub.getPflynum().substring(0, 2))
                                .append("/").append(travelSub.getPflytknum()).append("/")
                                .append(travelSub.getPcoupon()).toString());
                    // Sends the current check-in mode, so item 5 asks about cancelling and item 4
                    // about checking in.
                    request2.setIscancel(checkinMode);
                    startRequest(new RequestParams("query", "200059", request2, 2), new RequestContext(
                            2, getString(R.string.usualhintloading),
                            "cn.hx.msky.mob.p1.s2c.S2cRspBodyWrap", messageHandler));
                } else {
                    // Any other check-in type opens NotCheckinForever.
                    Intent intent3 = new Intent();
                    intent3.setClass(this, NotCheckinForever.class);
                    intent3.putExtra("startActivity", "FlightInfoActivity");
                    startActivity(intent3);
                }

                break;
        }

        // The superclass is called for every item, handled ones included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 值机或取消值机之后重新获取同舱乘机人信息
        if (needsRefresh) {
            // Check-in status may have changed on the pages just left, so the fellow-passenger
            // data is fetched again and both check-in entries are hidden until a new status is
            // known.
            requestSameTripMsgs();
            this.mobileCheckinAvailable = false;
            this.cancelCheckinAvailable = false;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Marks the activity inactive before the state is saved.
        this.isActive = false;
        super.onSaveInstanceState(outState);
    }

}
