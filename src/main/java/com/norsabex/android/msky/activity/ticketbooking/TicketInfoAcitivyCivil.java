/*
 * Shows the details of one ticket search result, which arrives as a serializable S2cSearchTkSub
 * under the "data" intent extra. onCreate fills an inflated header with flight, airport, time,
 * plane-type, status and fee details, and lists the cabin entries below it. The header's clickable
 * rows get shared listener objects, and their view tags carry the values each listener needs. When
 * the flight has stops, a stop query is sent and its reply goes to stopHandler. The static handle
 * methods take this activity and a result bundle, then fill in stop text or open the flight or
 * airline detail screens. The menu offers phone booking and airline details, and getText builds
 * share text while saving a JPEG snapshot of the share layout.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchStop;
import cn.hx.msky.mob.p1.s2c.data.S2cCabinInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchStop;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchStopSub;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchTkSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.airline.AirlineDetailActivity;
import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.adapter.CabinInfoAdapter;
import com.norsabex.android.msky.airinfo.ShareContentSource;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.Base64Codec;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.SystemUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.io.ByteArrayOutputStream;
import java.util.Date;

public class TicketInfoAcitivyCivil extends AbstractActivity implements ISimpleDialogListener, ShareContentSource {
    /**
     * The ticket read from the intent in onCreate; every header value, the menu actions and the
     * share text come from it.
     */
    S2cSearchTkSub ticketInfo;
    LinearLayout headerView;
    /**
     * Refers to this activity, so the static handlers and dialog code can use it as a Context.
     */
    TicketInfoAcitivyCivil activity;
    private LinearLayout shareLayout;
    /**
     * The parsed flight date: it feeds the month, day and weekday labels and the yyyyMMdd date of
     * the stop query.
     */
    private Date flightDate;
    /**
     * One listener serves both airport rows; the row's tag holds "code|name" and tells the two
     * rows apart.
     */
    View.OnClickListener airportClickListener = new HomeAirportClickListenerCivil(this);
    /**
     * These strings start empty, and the static handlers copy them into the extras of the screens
     * they open.
     */
    String aircorpCode = "";
    String flightCode = "";
    String flightDate2 = "";
    String departureCityCode = "";
    String arrivalCityCode = "";
    View.OnClickListener aircorpClickListener = new PlaneImageClickListenerCivil(this);
    View.OnClickListener flightStatusClickListener = new FlightStatusSearchListener(this);
    
    /**
     * Receives the reply to the stop query sent at the end of onCreate.
     */
    Handler stopHandler = new TicketInfoCivilHandler(this);

    // 查询航班动态成功后跳转到航班详情
    static void handleFlightStatusResponse(TicketInfoAcitivyCivil civil, Bundle bundle) {
        // The log tag differs from this class name.
        AppLog.logDebug("FlightInforActivity", "handle response success check dynamic by code");
        // A null bundle does nothing, and so does any ptype other than "1": only then is the
        // flight detail screen opened.
        if (bundle != null) {
            S2cFlyStatusOrFlyList flyStatus = (S2cFlyStatusOrFlyList) bundle.getSerializable("data");
            if ("1".equals(flyStatus.getPtype())) {
                new S2cSearchFlyByArea().setPcont(flyStatus.getPflystatus());
                // The detail extras pair the status data with the stored flight code, date and
                // city codes.
                Bundle detailBundle = new Bundle();
                detailBundle.putSerializable("data", flyStatus);
                detailBundle.putString("code", civil.flightCode);
                detailBundle.putString("date", civil.flightDate2);
                detailBundle.putString("city1_code", civil.departureCityCode);
                detailBundle.putString("city2_code", civil.arrivalCityCode);
                Intent flightDetail = new Intent();
                flightDetail.setClass(civil.activity, FlightDetailActivity.class);
                flightDetail.putExtras(detailBundle);
                civil.startActivity(flightDetail);
            }
        }
    }

    // 机型数据返回后跳转到航空公司详情
    static void handlePlaneDetailResponse(TicketInfoAcitivyCivil civil, Bundle bundle) {
        try {
            // Reuses the response bundle as the extras and adds the type, the airline code and a
            // flag saying plane data is already inside.
            bundle.putInt("type", 400);
            bundle.putString("aircorp_code", civil.aircorpCode);
            bundle.putBoolean("has_plane_detail_data", true);
            Intent airlineDetail = new Intent();
            airlineDetail.setClass(civil.activity, AirlineDetailActivity.class);
            airlineDetail.putExtras(bundle);
            civil.startActivity(airlineDetail);
        } catch (Exception ex) {
            // A failure is only logged, so the user stays on this screen without any message.
            AppLog.logError("FlightInfoActivity.refreshPlaneDetailView", ex.toString());
        }
    }

    // 显示经停信息
    static void handleStopResponse(TicketInfoAcitivyCivil civil, Bundle bundle) {
        S2cSearchStop stopResult = (S2cSearchStop) bundle.getSerializable("data");
        // The stop views appear only when the reply holds at least one stop and the ticket's stop
        // value is not "0"; otherwise the header stays as it is.
        if (stopResult.getStops() != null && stopResult.getStops().length != 0 && !"0".equals(civil.ticketInfo.getStop())
                && stopResult.getStops() != null && stopResult.getStops().length > 0) {
            ((ImageView) civil.headerView.findViewById(R.id.iv_stop)).setVisibility(View.VISIBLE);
            ((LinearLayout) civil.findViewById(R.id.ll_stop_info)).setVisibility(View.VISIBLE);
            // The text view is found in the header, but the ll_stop_info container is looked up
            // from the activity's content view.
            TextView stopInfo = (TextView) civil.headerView.findViewById(R.id.tv_stop_info);
            StringBuilder content = new StringBuilder("");
            S2cSearchStopSub[] stops = stopResult.getStops();
            // Each stop adds two lines, arrival then departure, and a newline goes before every
            // stop after the first.
            for (int i = 0; i < stops.length; i++) {
                if (i != 0) {
                    content.append("\n");
                }
                S2cSearchStopSub stop = stops[i];
                // With arrival time Ta, port P, terminal T2 and departure time Td, a stop reads
                // "Ta在PT2降落" then "Td在PT2起飞"; port and terminal are joined with no space.
                content.append(stop.getStoparvtime()).append("在").append(stop.getStoparvport())
                        .append(stop.getStoparvterm()).append("降落\n").append(stop.getStopdeptime())
                        .append("在").append(stop.getStopdepport()).append(stop.getStopdepterm())
                        .append("起飞");
            }
            stopInfo.setText(content.toString());
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logDebug("TicketDetailActivity", "onCreate()");
        activity = this;
        setContentView(R.layout.hth_ticket_info);
        // Assumes the launching intent has extras; the ticket is cast straight from the "data"
        // entry.
        ticketInfo = (S2cSearchTkSub) getIntent().getExtras().getSerializable("data");

        shareLayout = (LinearLayout) findViewById(R.id.hanghai_share_layout);

        // Parsed before the header is filled, because the date labels and the stop request both
        // read flightDate.
        flightDate = StringUtils.parseChineseDate(ticketInfo.getPflydate());
        setTitle(R.string.orderticket_ticketinfo);

        ListView listView = (ListView) findViewById(R.id.msky_lvw_list);
        // Inflated with no parent, then attached as a list header before setAdapter is called.
        headerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.hth_ticket_info_header_view, null);
        headerView.setBackgroundColor(Color.WHITE);
        listView.addHeaderView(headerView);

        // Missing cabin data becomes an empty array, so the adapter always gets an array and the
        // list shows only the header.
        if (ticketInfo.getPcabinInfos() == null) {
            ticketInfo.setPcabinInfos(new S2cCabinInfo[0]);
        }
        CabinInfoAdapter adapter = new CabinInfoAdapter(activity, ticketInfo.getPcabinInfos());
        listView.setAdapter(adapter);
        // 头标
        ((ImageView) headerView.findViewById(R.id.iv_aircorp_logo3)).setImageResource(StringUtils.getWeatherIconByCode(ticketInfo.getPaircorpperfix()));
        // A blank airline name is replaced by "", which keeps the label, and later the share text,
        // from showing "null".
        if (StringUtils.isBlank(ticketInfo.getPaircorp())) {
            ticketInfo.setPaircorp("");
        }
        TextView tv = (TextView) headerView.findViewById(R.id.msky_lbl_aircorp_flight_no2);
        // The label joins a leading space, the airline name, a space and the flight number.
        tv.setText(" " + ticketInfo.getPaircorp() + " " + ticketInfo.getPflynum());
        ((TextView) headerView.findViewById(R.id.tv_date_month)).setText(flightDate.getMonth() + 1 + "月");
        ((TextView) headerView.findViewById(R.id.tv_date_day)).setText(flightDate.getDate() + "");
        ((TextView) headerView.findViewById(R.id.tv_date_week)).setText(StringUtils.getWeekdayName(flightDate));
        // 起飞机场名称
        LinearLayout departureBuildingLayout = (LinearLayout) findViewById(R.id.msky_linearlayout_departure_airport_building);
        // The tag is "departure code|departure airport name", read later by airportClickListener.
        departureBuildingLayout.setTag(ticketInfo.getPbegcode() + "|" + ticketInfo.getPbegairport());
        departureBuildingLayout.setOnClickListener(airportClickListener);
        // 出发到达时间
        ((TextView) headerView.findViewById(R.id.tv_time_go)).setText(ticketInfo.getPbegtime());
        TextView departureStr = (TextView) headerView.findViewById(R.id.tv_airplane_port_go);
        String departureBuildingName = ticketInfo.getPbegairport();
        // The terminal is added after a space unless it is blank or "--"; for example, airport "X"
        // with terminal "T2" becomes "X T2".
        if (!StringUtils.isBlank(ticketInfo.getPbegterm()) && !"--".equals(ticketInfo.getPbegterm())) {
            departureBuildingName = departureBuildingName + " " + ticketInfo.getPbegterm();
        }
        departureStr.setText(departureBuildingName);

        // 到达机场名称
        LinearLayout arrAptLayout = (LinearLayout) headerView.findViewById(R.id.msky_linearlayout_arrival_airport_building);
        // The arrival row gets the same "code|name" tag format and the same listener as the
        // departure row.
        arrAptLayout.setTag(ticketInfo.getPendcode() + "|" + ticketInfo.getPendairport());
        arrAptLayout.setOnClickListener(airportClickListener);
        ((TextView) headerView.findViewById(R.id.tv_time_pass)).setText(ticketInfo.getPendtime());

        // When arrad is set and differs from depad, ignoring case, the day icon is hidden and the
        // night icon is shown.
        if ((!StringUtils.isBlank(ticketInfo.getArrad())) && !ticketInfo.getArrad().equalsIgnoreCase(ticketInfo.getDepad())) {
            ((ImageView) headerView.findViewById(R.id.iv_day)).setVisibility(View.INVISIBLE);
            ((ImageView) headerView.findViewById(R.id.iv_night)).setVisibility(View.VISIBLE);
        }

        // The arrival name takes a terminal suffix under the same rule as the departure name.
        TextView arrival = (TextView) headerView.findViewById(R.id.tv_airplane_port_pass);
        String arrivalBuildingName = ticketInfo.getPendairport();
        if (!StringUtils.isBlank(ticketInfo.getPendterm()) && !"--".equals(ticketInfo.getPendterm())) {
            arrivalBuildingName = arrivalBuildingName + " " + ticketInfo.getPendterm();
        }
        arrival.setText(arrivalBuildingName);

        ImageView stopAirport = (ImageView) headerView.findViewById(R.id.iv_stop);
        // Any stop value other than "0", null included, shows the stop icon; the stop details come
        // later from the query.
        if (!"0".equalsIgnoreCase(ticketInfo.getStop())) {
            stopAirport.setVisibility(View.VISIBLE);
        }
        // 机型
        LinearLayout planeImageLinearLayout = (LinearLayout) headerView.findViewById(R.id.rl_plane_img_info);

        // The tag is "airline prefix|plane type", used by aircorpClickListener.
        planeImageLinearLayout.setTag(ticketInfo.getPaircorpperfix() + "|" + ticketInfo.getPflytype());

        planeImageLinearLayout.setOnClickListener(aircorpClickListener);

        ((TextView) headerView.findViewById(R.id.tv_plane_info)).setText("机型 " + ticketInfo.getPflytype());
        // 航班动态,如果航班状态为空则隐藏相应条目
        LinearLayout flightStatusLayout = (LinearLayout) headerView.findViewById(R.id.ticket_info_flight_running_status_layout);
        // A blank status hides the whole status row, so there is no status text and no click
        // target.
        if (StringUtils.isBlank(ticketInfo.getPreflightstatus())) {
            flightStatusLayout.setVisibility(View.GONE);
        } else {
            ((TextView) headerView.findViewById(R.id.tv_flight_status)).setText(ticketInfo.getPreflightstatus());
            // Only flag "0" makes the row clickable, with a tag of flight number, date, departure
            // code and arrival code joined by "|"; any other flag hides the arrow and sets no
            // listener.
            if ("0".equals(ticketInfo.getPreflightflag())) {
                flightStatusLayout.setTag(ticketInfo.getPflynum() + "|" + ticketInfo.getPflydate() + "|" + ticketInfo.getPbegcode() + "|" + ticketInfo.getPendcode());

                flightStatusLayout.setOnClickListener(flightStatusClickListener);
            } else {
                ((ImageView) headerView.findViewById(R.id.iv_status_arrow)).setVisibility(View.INVISIBLE);
            }
        }

        ((TextView) headerView.findViewById(R.id.tv_flight_time)).setText("飞行" + ticketInfo.getPflykilo() + "公里," + ticketInfo.getPflytime());

        ((TextView) headerView.findViewById(R.id.tv_meal_info)).setText(ticketInfo.getPeat());
        ((TextView) headerView.findViewById(R.id.tv_flight_cost)).setText("民航基金￥" + ticketInfo.getPcn() + ",燃油费￥" + ticketInfo.getPyq());
        // Shows the mobile check-in note only when isPcanCheckin2 is true; otherwise the text is
        // cleared.
        TextView dragCheckinTv = (TextView) headerView.findViewById(R.id.ticket_info_drag_checkin_flag);
        if (ticketInfo.isPcanCheckin2()) {
            dragCheckinTv.setText("可手机值机");
        } else {
            dragCheckinTv.setText("");
        }

        // Uses the same stop test as the stop icon, so a null stop value also sends the query.
        if (!"0".equals(ticketInfo.getStop())) {
            C2sSearchStop ciReq = new C2sSearchStop();
            // The parsed flight date is sent back in yyyyMMdd form, with the ticket's flight
            // number.
            ciReq.setFlydate(DateFormat.format("yyyyMMdd", flightDate.getTime()).toString());
            ciReq.setFlyno(ticketInfo.getPflynum());
            RequestParams params = new RequestParams("query", "200135", ciReq, 3);
            // The context names S2cSearchStop as the reply type and stopHandler as the receiver.
            startRequest(params, new RequestContext(2, getString(R.string.common_txt_wait), "cn.hx.msky.mob.p1.s2c.data.S2cSearchStop", stopHandler));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The inherited moreMenu is cleared first, so calling this again does not add duplicate
        // entries.
        moreMenu.clear();
        // Item ids 1 and 2 match the cases handled in onOptionsItemSelected.
        moreMenu.add(0, 1, 0, "电话预定").setIcon(R.drawable.more_menu_loudspeaker);
        moreMenu.add(0, 2, 0, "航空公司").setIcon(R.drawable.aircorp_menu_icon);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 1:
            // With no booking phone number a toast is shown; otherwise a confirm dialog shows the
            // number.
            if (StringUtils.isBlank(ticketInfo.getPtel())) {
                Toast.makeText(activity, "抱歉，暂时没有订票电话！", Toast.LENGTH_SHORT).show();
            } else {
                // Request code 1 ties this dialog to onPositiveButtonClicked, which dials the
                // number.
                SimpleDialogFragment.createBuilder(getApplicationContext(), getSupportFragmentManager()).setTitle(R.string.dialog_title)
                        .setMessage((CharSequence) ticketInfo.getPtel()).setRequestCode(1).setPositiveButtonText(R.string.common_dialog_ok_btn)
                        .setNegativeButtonText(R.string.common_dialog_cancel_btn).show();
            }
            break;
        case 2:
            // Opens the airline detail screen with the airline name and prefix code.
            Bundle bundle = new Bundle();
            bundle.putString("aircorp_name", ticketInfo.getPaircorp());
            bundle.putString("code", ticketInfo.getPaircorpperfix());
            Intent airlneDetail = new Intent();
            airlneDetail.setClass(activity, AirlineDetailActivity.class);
            airlneDetail.putExtras(bundle);
            startActivity(airlneDetail);
            break;
        default:
        }
        // Both handled and other items still go through the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositiveButtonClicked(int dialogId) {
        // Only the booking dialog, request code 1, places a call.
        if (dialogId == 1) {
            SystemUtils.callPhone(ticketInfo.getPtel(), activity);
        }
    }

    /**
     * Cancelling only closes the dialog.
     */
    @Override
    public void onNegativeButtonClicked(int dialogId) {
    }

    @Override
    public String getText() {
        // 图片
        shareLayout.setDrawingCacheEnabled(true);
        // The drawing cache must be enabled first, so the layout's current look is captured as a
        // bitmap.
        Bitmap bitmap = shareLayout.getDrawingCache();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 50 keeps the stored snapshot small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] datas = baos.toByteArray();
        bitmap.recycle();
        // The image is stored as Base64 text under "share_image", so other code can read it from
        // preferences apart from the returned text.
        String data = Base64Codec.encode(datas);
        PreferenceData.putMQString(getApplicationContext(), "share_image", data);
        // Caching is turned off again once the snapshot is saved.
        shareLayout.setDrawingCacheEnabled(false);

        StringBuilder content = new StringBuilder();
        // The sentence names the departure and arrival airports, then the airline name with the
        // flight number.
        content.append("从" ).append(ticketInfo.getPbegairport()).append("到").append(ticketInfo.getPendairport()).append("可乘坐");
        content.append(ticketInfo.getPaircorp()).append(ticketInfo.getPflynum());
        content.append("航班。该航班计划起飞时间是").append(ticketInfo.getPbegtime());
        content.append("，计划到达时间是").append(ticketInfo.getPendtime());
        // The seat value is inserted as it comes, between "该航班" and the closing "。".
        content.append("。该航班").append(ticketInfo.getPseatnum()).append("。");
        return content.toString();
    }

}
