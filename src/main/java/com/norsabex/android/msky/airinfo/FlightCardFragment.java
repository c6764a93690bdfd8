/*
 * Holds the values for one flight card and draws them into a fixed layout when the view is
 * created. Callers push data in through the setters, which only store fields. onCreateView then
 * reads every field once, so the setters must run before the view is built; a later setter call
 * changes nothing on screen until the view is created again. Each check-in setter picks an
 * actionType plus an icon, texts and visibilities, and onClick reads that actionType to choose
 * which MainActivity method a tap on the action area calls. Taps on either airport block write a
 * city code to preferences before opening the airport screen.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.airport.AirPortHomeActivity;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.activity.myjourney.FlightInfoActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class FlightCardFragment extends Fragment implements View.OnClickListener {

    private TextView labelView;
    private TextView departPlaceView;
    private TextView arrivePlaceView;
    private TextView departTimeView;
    private TextView arriveTimeView;
    private TextView departGateView;
    private TextView arriveGateView;
    private TextView departNoteView;
    private TextView arriveStateView;
    private TextView departCountView;
    private TextView arriveCountView;
    private TextView departStateView;
    private TextView actionTitleView;
    private TextView actionSubtitleView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView detailView;
    private TextView statusView;
    private TextView timestampView;
    private TextView promptView;
    private ImageView departIconView;
    private ImageView arriveIconView;
    private ImageView actionIconView;
    private LinearLayout departLayout;
    private LinearLayout arriveLayout;
    private RelativeLayout flightInfoLayout;
    private RelativeLayout switchLayout;
    private RelativeLayout refreshLayout;
    private TextView warningView;
    /**
     * The warning starts visible with this text. Only setCheckInAvailable, setViewBoardingPass and
     * setPrintBoardingPass hide it, so after setCheckInClosed, setCheckInNotOpen or
     * setCounterCheckIn it stays shown.
     */
    private String warningText = "未值机";
    private int warningVisibility = View.VISIBLE;

    /**
     * Each check-in setter overwrites only the fields it names, so fields it skips keep earlier
     * values; for example setCheckInAvailable leaves actionSubtitle as it was and merely hides its
     * view. subtitleVisibility and promptVisibility default to 0, which is View.VISIBLE, when no
     * check-in setter has run.
     */
    private int actionIconRes;
    private String actionTitle;
    private String actionSubtitle;
    private int subtitleVisibility;

    private int promptVisibility;
    private String promptText;
    private String labelText;
    private String flightNo;
    private String titleText;
    private String subtitleText;
    private String detailText;
    private String statusText;
    /**
     * Shown as plain decimal digits through string concatenation, so the default 0 appears as "0"
     * rather than as a formatted time.
     */
    private long timestamp = 0;

    private String departPlace;
    private String departTime;
    private int departIconRes;
    private String departGate;
    private String departNote;
    private int departCount;
    private String departState;

    private String arrivePlace;
    private String arriveTime;
    private int arriveIconRes;
    private String arriveGate;
    private String arriveState;
    private int arriveCount;

    /**
     * Set by the check-in setters: 1 view boarding pass, 2 print boarding pass, 3 check-in
     * available, 4 check-in closed, 5 not yet open, 6 counter check-in. It stays 0 until one of
     * them runs.
     */
    private int actionType;

    /**
     * These codes are never drawn on the card; onClick writes them to preferences when an airport
     * block is tapped.
     */
    private String departCityCode;
    private String arriveCityCode;

    /**
     * departState is searched here, and a null departState is drawn like any other state. If no
     * check-in state setter has run, actionIconRes is 0 and no action icon is loaded.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.home_myjourney_card,
                container, false);
        departLayout = (LinearLayout) rootView
                .findViewById(R.id.depart_city_code_layout);
        arriveLayout = (LinearLayout) rootView
                .findViewById(R.id.arrival_city_code_layout);
        flightInfoLayout = (RelativeLayout) rootView
                .findViewById(R.id.flight_info_layout);
        switchLayout = (RelativeLayout) rootView
                .findViewById(R.id.switch_minute_flight_layout);
        refreshLayout = (RelativeLayout) rootView
                .findViewById(R.id.refresh_layout);
        titleView = (TextView) rootView.findViewById(R.id.return_title);
        subtitleView = (TextView) rootView.findViewById(R.id.return_title_extra);
        detailView = (TextView) rootView.findViewById(R.id.return_subtitle);
        statusView = (TextView) rootView.findViewById(R.id.flight_status);
        timestampView = (TextView) rootView.findViewById(R.id.last_refresh_time);
        ((TextView) rootView.findViewById(R.id.plane_slogan)).setText(flightNo);


        labelView = (TextView) rootView.findViewById(R.id.label);
        departPlaceView = (TextView) rootView.findViewById(R.id.depart_city_code);
        departPlaceView.setText(departPlace);
        arrivePlaceView = (TextView) rootView.findViewById(R.id.arrival_city_code);
        arrivePlaceView.setText(arrivePlace);
        departTimeView = (TextView) rootView.findViewById(R.id.depart_time);
        departTimeView.setText(departTime);
        arriveTimeView = (TextView) rootView.findViewById(R.id.arrival_time);
        arriveTimeView.setText(arriveTime);
        departGateView = (TextView) rootView.findViewById(R.id.depart_gate);
        departGateView.setText(departGate);
        arriveGateView = (TextView) rootView.findViewById(R.id.arrival_gate);
        arriveGateView.setText(arriveGate);
        departNoteView = (TextView) rootView
                .findViewById(R.id.depart_return_number);
        departNoteView.setText(departNote);
        arriveStateView = (TextView) rootView
                .findViewById(R.id.arrival_return_text);
        arriveStateView.setText(arriveState);
        departCountView = (TextView) rootView.findViewById(R.id.depart_belt);
        // The count is concatenated between two fixed words, so a departCount of 3 puts "3" in the
        // middle. Both counts show 0 if their info setter never ran.
        departCountView.setText("未来出港航班" + departCount + "架");
        arriveCountView = (TextView) rootView.findViewById(R.id.arrival_belt);
        arriveCountView.setText("未来入港航班" + arriveCount + "架");

        departStateView = (TextView) rootView.findViewById(R.id.depart_time_status);

        promptView = (TextView) rootView.findViewById(R.id.status_note);

        warningView = (TextView) rootView.findViewById(R.id.check_status);
        warningView.setText(warningText);
        warningView.setVisibility(warningVisibility);

        actionIconView = (ImageView) rootView.findViewById(R.id.take_action_icon);


        departStateView.setText(departState);
        // The colour depends only on whether the fixed substring occurs anywhere in the text, not
        // on an exact match. Any other text gets the second colour.
        if (departState != null && departState.indexOf("计划") != -1) {
            departStateView.setTextColor(Color.parseColor("#76bc55"));
        } else {
            departStateView.setTextColor(Color.parseColor("#fe7718"));
        }
        titleView.setText(titleText);
        subtitleView.setText(subtitleText);
        detailView.setText(detailText);
        statusView.setText(statusText);
        timestampView.setText(timestamp + "");
        labelView.setText(labelText);

        actionTitleView = (TextView) rootView
                .findViewById(R.id.action_need_to_be_taken);
        actionSubtitleView = (TextView) rootView.findViewById(R.id.action_needed);
        actionTitleView.setText(actionTitle);
        actionSubtitleView.setText(actionSubtitle);
        // Both visibilities come from the last check-in setter. Without one, both views stay
        // visible at the default 0.
        actionSubtitleView.setVisibility(subtitleVisibility);
        promptView.setVisibility(promptVisibility);
        promptView.setText(promptText);
        departIconView = (ImageView) rootView
                .findViewById(R.id.depart_city_code_icon);
        arriveIconView = (ImageView) rootView
                .findViewById(R.id.arrival_city_code_icon);
        // These resource ids are 0 unless setDepartureInfo or setArrivalInfo received a non-empty
        // icon code.
        departIconView.setImageResource(departIconRes);
        arriveIconView.setImageResource(arriveIconRes);

        if (actionIconRes != 0) {
            actionIconView.setImageDrawable(getResources().getDrawable(
                    actionIconRes));
        }
        // All five areas share this fragment as their listener; onClick tells them apart by view
        // id.
        departLayout.setOnClickListener(this);
        arriveLayout.setOnClickListener(this);
        flightInfoLayout.setOnClickListener(this);
        switchLayout.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        return rootView;
    }

    /**
     * flightNo goes to the plane slogan text and labelText to the label view. Both are read only
     * in onCreateView.
     */
    public final void setLabelAndFlightNo(String labelText, String flightNo) {
        this.labelText = labelText;
        this.flightNo = flightNo;
    }

    /**
     * The argument order differs from the screen order: detailText fills return_subtitle,
     * titleText fills return_title, subtitleText fills return_title_extra, and statusText fills
     * flight_status.
     */
    public final void setTitles(String detailText, String titleText, String subtitleText, String statusText) {
        this.detailText = detailText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    /**
     * Sets type 3, which onClick routes to openCheckInInfo. It hides the subtitle, prompt and
     * warning, so only the icon and title remain in the action area.
     */
    public final void setCheckInAvailable() {
        this.actionType = 3;
        actionIconRes = R.drawable.takeoff_icon;
        actionTitle = "立即值机";
        subtitleVisibility = View.GONE;
        promptVisibility = View.GONE;
        warningVisibility = View.GONE;
    }

    /**
     * Sets type 1, which onClick routes to requestBoardingPass. The given prompt text is shown in
     * the status note, and the subtitle and warning are hidden.
     */
    public final void setViewBoardingPass(String promptText) {
        this.actionType = 1;
        actionIconRes = R.drawable.get_ticket_code_icon;
        subtitleVisibility = View.GONE;
        promptVisibility = View.VISIBLE;
        actionTitle = "查看登机牌";
        this.promptText = promptText;
        warningVisibility = View.GONE;
    }

    /**
     * Sets type 4, which has no case in onClick, so tapping the action area does nothing. The
     * argument is a place appended after a fixed prefix; null falls back to a fixed counter text.
     * The warning visibility is left unchanged.
     */
    public final void setCheckInClosed(String actionSubtitle) {
        this.actionType = 4;
        actionIconRes = R.drawable.takeoff_time_icon;
        subtitleVisibility = View.VISIBLE;
        promptVisibility = View.GONE;
        actionTitle = "已过值机时间";
        if (actionSubtitle != null) {
            this.actionSubtitle = "请到" + actionSubtitle;
        } else {
            this.actionSubtitle = "请到柜台";
        }
    }

    /**
     * The parameters cross over. The actionSubtitle argument builds the title (null gives the
     * counter text), a fixed print text becomes the subtitle, and the actionTitle argument becomes
     * the prompt. Sets type 2, which onClick does not handle.
     */
    public final void setPrintBoardingPass(String actionTitle, String actionSubtitle) {
        this.actionType = 2;
        actionIconRes = R.drawable.get_ticket_code_icon;
        subtitleVisibility = View.VISIBLE;
        promptVisibility = View.VISIBLE;
        if (actionSubtitle != null) {
            this.actionTitle = "请到" + actionSubtitle;
        } else {
            this.actionTitle = "请到柜台";
        }
        this.actionSubtitle = "打印登机牌";
        this.promptText = actionTitle;
        warningVisibility = View.GONE;
    }

    /**
     * Expects the flight date as yyyy-MM-dd and turns it into a month/day title for the day
     * before. The subtitle is fixed and the warning stays visible. Sets type 5, which onClick
     * routes to openNotCheckinRightNow.
     */
    public final void setCheckInNotOpen(String actionSubtitle) {
        this.actionType = 5;

        actionIconRes = R.drawable.time_setget_ticket_icon;
        subtitleVisibility = View.VISIBLE;
        promptVisibility = View.GONE;
        Date today = new Date();
        try {
            // check-in opens at 15:50 on the day before the flight date
            Date start = new SimpleDateFormat("yyyy-MM-dd")
                    .parse(actionSubtitle);
            // Subtracting through Calendar rolls back across month and year ends, so the first day
            // of a month yields the last day of the previous month.
            Calendar cal = Calendar.getInstance();
            cal.setTime(start);
            cal.add(Calendar.DAY_OF_MONTH, -1);
            SimpleDateFormat transDateFormat = new SimpleDateFormat("MM-dd");
            String pt1 = transDateFormat.format(cal.getTime());
            // Splitting the MM-dd text gives month and day parts. The month keeps its leading
            // zero, but the day goes through parseInt, which drops it, so a day part "05" is shown
            // as 5.
            String[] dateStr = pt1.split("-");
            this.actionTitle = String.valueOf(dateStr[0]) + "/"
                    + Integer.parseInt(dateStr[1]) + " 15:50";
        } catch (Exception e) {
            // A null argument or one that does not match yyyy-MM-dd throws from parse and ends up
            // here, leaving a fixed day-before text instead of a date.
            this.actionTitle = "前一天15：50";
        }

        this.actionSubtitle = "开始值机";
    }

    /**
     * Sets type 6, which onClick routes to openNotCheckinForever. Unlike setCheckInClosed, the
     * place goes into the title (null gives the counter text) and a fixed text becomes the
     * subtitle.
     */
    public final void setCounterCheckIn(String actionSubtitle) {
        this.actionType = 6;
        this.actionIconRes = R.drawable.takeoff_time_icon;
        subtitleVisibility = View.VISIBLE;
        promptVisibility = View.GONE;
        if (actionSubtitle != null) {
            this.actionTitle = "请到" + actionSubtitle;
        } else {
            this.actionTitle = "请到柜台";
        }
        this.actionSubtitle = "办理值机";
    }

    /**
     * The icon is mapped through getDayWeatherIcon only for a non-empty code. An empty or null
     * code keeps the previous departIconRes, which is 0 at first. departNote is shown in the
     * depart_return_number view.
     */
    public final void setDepartureInfo(String departPlace, String departTime, String departGate, String iconCode, String departNote, int departCount, String departState, String departCityCode) {
        this.departPlace = departPlace;
        this.departTime = departTime;
        this.departGate = departGate;
        if (!StringUtils.isEmptyString(iconCode)) {
            departIconRes = StringUtils.getDayWeatherIcon(iconCode);
        }
        this.departNote = departNote;
        this.departCount = departCount;
        this.departState = departState;
        this.departCityCode = departCityCode;
    }

    /**
     * Works like setDepartureInfo. arriveState is shown as plain text with no colour rule, unlike
     * departState.
     */
    public final void setArrivalInfo(String arrivePlace, String arriveTime, String arriveGate, String iconCode, String arriveState, int arriveCount, String arriveCityCode) {
        this.arrivePlace = arrivePlace;
        this.arriveTime = arriveTime;
        this.arriveGate = arriveGate;
        if (!StringUtils.isEmptyString(iconCode)) {
            arriveIconRes = StringUtils.getDayWeatherIcon(iconCode);
        }
        this.arriveState = arriveState;
        this.arriveCount = arriveCount;
        this.arriveCityCode = arriveCityCode;
    }

    /**
     * Only stores the value; the text updates when the view is next created.
     */
    public final void setRefreshTime(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void onClick(View view) {
        // The bundle is built on every click but attached only in the flight info branch. Every
        // MainActivity cast here needs the hosting activity to be a MainActivity, or the cast
        // throws ClassCastException.
        Bundle data = new Bundle();
        data.putSerializable("data", ((MainActivity) getActivity()).latestTravel);
        data.putInt("type", 0);
        Intent openIntent = new Intent();
        switch (view.getId()) {
            case R.id.depart_city_code_layout:
                // HomeCardFragment writes its own city code under the same preference key. The
                // airport screen is started with no extras, so it can only learn the city from
                // this stored value.
                PreferenceData.putMQString(getActivity(), "AirPortHomeCityCode", departCityCode);
                openIntent.setClass(getActivity(),
                        AirPortHomeActivity.class);
                startActivity(openIntent);
                break;

            case R.id.arrival_city_code_layout:
                PreferenceData.putMQString(getActivity(), "AirPortHomeCityCode", arriveCityCode);
                openIntent.setClass(getActivity(),
                        AirPortHomeActivity.class);
                startActivity(openIntent);
                break;
            case R.id.flight_info_layout:
                // Only this branch attaches the bundle: the activity's latestTravel under "data" and
                // type 0.
                openIntent.setClass(getActivity(), FlightInfoActivity.class);
                openIntent.putExtras(data);
                startActivity(openIntent);
                break;

            case R.id.switch_minute_flight_layout:
                // action type as set by the state setters above
                switch (actionType) {
                    case 1:
                        ((MainActivity) getActivity()).requestBoardingPass();
                        break;
                    case 3:
                        ((MainActivity) getActivity()).openCheckInInfo();
                        break;
                    case 5:
                        ((MainActivity) getActivity()).openNotCheckinRightNow();
                        break;
                    case 6:
                        ((MainActivity) getActivity()).openNotCheckinForever();
                        break;
                    default:
                        break;
                }

                break;

            // Only asks MainActivity to search again; the card shows new data only if the
            // fragment's setters run again and its view is rebuilt.
            case R.id.refresh_layout:
                ((MainActivity) getActivity()).searchFlightByCode();
                break;
            default:
                break;
        }

    }
}
