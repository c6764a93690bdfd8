/*
 * Builds the home page card from stored fields: four flow lines scaled by progress values, journey
 * counters, the departure city with its weather, and either a guest prompt or the next journey.
 * The setters only write fields and onCreateView reads them once, so they must be called before
 * the view is created. loggedIn picks the branch: setJourney turns it on, while setUnverified
 * turns it off and swaps in other guest texts and icon. onClick opens the airport screen, the
 * login or account screen, or the trips list, depending on the area tapped.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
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
import com.norsabex.android.msky.activity.account.AccountSettingsActivity;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.airport.AirPortHomeActivity;
import com.norsabex.android.msky.activity.myjourney.MyTravelFlightsActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.HomePageFlowView;

public final class HomeCardFragment extends Fragment implements View.OnClickListener {

    /**
     * loggedIn decides which of the guest and journey layouts is shown. loginState picks what a
     * guest tap opens: 0 opens login, 1 opens account settings. Only setUnverified changes
     * loginState.
     */
    private boolean loggedIn = false;
    private int loginState = 0;

    /**
     * These guest values are shown until setUnverified replaces them.
     */
    private int guestIconRes = R.drawable.guest_card_item_placeholder_offline;
    private String guestTitle = "整天忙忙碌碌，行程都去哪啦？";
    private String guestSubtitle = "登录就告诉你";

    /**
     * The city name and code stay at these defaults until setCity runs. The counts are strings
     * shown exactly as given, with no number formatting.
     */
    private String cityName = "北京首都";
    private String cityCode = "PEK";
    private String weatherText = "0°";
    private String pendingCount = "0";
    private String completedCount = "0";
    private String upcomingCount = "0";
    private String delayedCount = "0";

    /**
     * Stays 0 until setJourneyStats receives a non-empty weather code.
     */
    private int iconRes;

    private HomePageFlowView firstFlowView;
    private HomePageFlowView secondFlowView;
    private HomePageFlowView thirdFlowView;
    private HomePageFlowView fourthFlowView;

    /**
     * Each progress value is passed to its flow view's setScaleFactor when the view is created.
     * Nothing here clamps them, so they reach the view as set, with 0 by default.
     */
    protected float firstProgress = 0.0f;
    protected float secondProgress = 0.0f;
    protected float thirdProgress = 0.0f;
    protected float fourthProgress = 0.0f;
    private TextView guestSubtitleView;

    private LinearLayout journeyLayout;
    private TextView guestTitleView;
    private RelativeLayout guestLayout;

    private String journeyTitle;

    private String journeySubtitle;

    private String journeyNote;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_page_card, container, false);

        firstFlowView = (HomePageFlowView) rootView
                .findViewById(R.id.first_line);
        secondFlowView = (HomePageFlowView) rootView
                .findViewById(R.id.second_line);
        thirdFlowView = (HomePageFlowView) rootView
                .findViewById(R.id.third_line);
        fourthFlowView = (HomePageFlowView) rootView
                .findViewById(R.id.fourth_line);

        thirdFlowView.setScaleFactor(thirdProgress);
        fourthFlowView.setScaleFactor(fourthProgress);
        firstFlowView.setScaleFactor(firstProgress);
        secondFlowView.setScaleFactor(secondProgress);

        TextView completedView = (TextView) rootView
                .findViewById(R.id.completed_journey_count);
        completedView.setText(completedCount);

        TextView pendingView = (TextView) rootView
                .findViewById(R.id.pending_journey_count);
        pendingView.setText(pendingCount);

        TextView upcomingView = (TextView) rootView
                .findViewById(R.id.upcoming_journey_count);
        upcomingView.setText(upcomingCount);

        TextView delayedView = (TextView) rootView
                .findViewById(R.id.delayed_journey_count);
        delayedView.setText(delayedCount);

        TextView cityNameView = (TextView) rootView.findViewById(R.id.city_text);
        cityNameView.setText(cityName);

        TextView weatherNote = (TextView) rootView.findViewById(R.id.weather_text);
        weatherNote.setText(weatherText);
        // Weather text containing the fixed substring hides only the text view; the weather icon
        // is still set below.
        if (weatherText.contains("暂无")) {
            weatherNote.setVisibility(View.GONE);
        }

        ImageView weatherIconView = (ImageView) rootView
                .findViewById(R.id.weather_icon);
        weatherIconView.setImageResource(iconRes);
        guestLayout = (RelativeLayout) rootView.findViewById(R.id.guest_mode_layout);
        journeyLayout = (LinearLayout) rootView.findViewById(R.id.joureny_card_layout);

        LinearLayout departLayout = (LinearLayout) rootView.findViewById(R.id.depart_airport_layout);
        // The airport block is clickable in both branches. The guest and journey layouts each get
        // a listener only in their own branch, so the hidden one never gets one.
        departLayout.setOnClickListener(this);

        if (!loggedIn) { // no journey to show

            guestLayout.setVisibility(View.VISIBLE);
            journeyLayout.setVisibility(View.GONE);

            guestTitleView = (TextView) rootView
                    .findViewById(R.id.guest_mode_joureny_title);
            guestSubtitleView = (TextView) rootView
                    .findViewById(R.id.guest_mode_joureny_subtile);

            guestTitleView.setText(guestTitle);
            guestSubtitleView.setText(guestSubtitle);
            ImageView icon = (ImageView) rootView
                    .findViewById(R.id.guest_joureny_icon);
            icon.setImageResource(guestIconRes);
            guestLayout.setOnClickListener(this);
        } else {
            // journeyNote fills wechat_subtext, journeyTitle fills departure_time and
            // journeySubtitle fills search_departure_duration. The view ids do not follow the
            // field names.
            journeyLayout.setVisibility(View.VISIBLE);
            guestLayout.setVisibility(View.GONE);
            TextView subtitleView = (TextView) rootView
                    .findViewById(R.id.wechat_subtext);
            subtitleView.setText(journeyNote);
            TextView titleView = (TextView) rootView
                    .findViewById(R.id.departure_time);
            titleView.setText(journeyTitle);
            TextView extendSubtitleView = (TextView) rootView
                    .findViewById(R.id.search_departure_duration);
            extendSubtitleView.setText(journeySubtitle);
            journeyLayout.setOnClickListener(this);
        }

        return rootView;
    }

    @Override
    public final void onClick(View v) {
        Intent openIntent = new Intent();
        switch (v.getId()) {
            case R.id.depart_airport_layout:
                // Uses the same preference key as FlightCardFragment, so the airport screen opens
                // for whichever card was tapped last. No extras go with the intent.
                PreferenceData.putMQString(getActivity(), "AirPortHomeCityCode", cityCode);
                openIntent.setClass(getActivity(),
                        AirPortHomeActivity.class);
                startActivity(openIntent);
                break;
            case R.id.guest_mode_layout:
                // Request code 2 is used for login and 1 for account settings, so a result can be
                // told apart by its code.
                if (loginState == 0) {
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(i, 2);
                } else {
                    Intent i = new Intent(getActivity(), AccountSettingsActivity.class);
                    startActivityForResult(i, 1);
                }
                break;
            case R.id.joureny_card_layout:
                Intent openJourenyIntent = new Intent();
                openJourenyIntent.setClass(getActivity(), MyTravelFlightsActivity.class);
                // The trips list always gets the extra "flag" set to true from this card.
                openJourenyIntent.putExtra("flag", true);
                startActivity(openJourenyIntent);
                break;
            default:
                break;
        }

    }

    /**
     * The counts and weather text are stored as given. The icon changes only for a non-empty
     * weather code, so an empty code keeps the previous icon, or 0.
     */
    public final void setJourneyStats(String pendingCount, String completedCount, String upcomingCount, String delayedCount, String weatherText, String weatherCode) {
        this.pendingCount = pendingCount;
        this.completedCount = completedCount;
        this.upcomingCount = upcomingCount;
        this.delayedCount = delayedCount;
        this.weatherText = weatherText;
        if (!StringUtils.isEmptyString(weatherCode)) {
            iconRes = StringUtils.getDayWeatherIcon(weatherCode);
        }
    }

    /**
     * Setting loginState to 1 makes a guest tap open account settings instead of login. Because it
     * also clears loggedIn, calling it after setJourney shows the guest layout again.
     */
    public final void setUnverified() {
        loginState = 1;
        loggedIn = false;
        this.guestIconRes = R.drawable.guest_card_item_placeholder;
        this.guestTitle = "全面保护身份信息，纵享安心出行";
        this.guestSubtitle = "您还未认证，认证后可自动导入行程";
    }

    /**
     * Despite the parameter names, the three values are used only as display strings: month
     * becomes the title, date the subtitle and day hours the note.
     */
    public final void setJourney(String journeyMonth, String journeyDate, String journeyDayHours) {
        loggedIn = true;
        journeyTitle = journeyMonth;
        journeySubtitle = journeyDate;
        journeyNote = journeyDayHours;
    }

    /**
     * The four values go in order to the first through fourth flow views.
     */
    public final void setFlowProgress(float dutyProgress, float dutyGuardProgress, float bestDutyConfidence, float safetyFactor) {
        firstProgress = dutyProgress;
        secondProgress = dutyGuardProgress;
        thirdProgress = bestDutyConfidence;
        fourthProgress = safetyFactor;
    }

    /**
     * Going by use, the first argument is the displayed city name and the second is the code
     * written to preferences when the airport block is tapped.
     */
    public final void setCity(String departTime, String payload) {
        cityName = departTime;
        cityCode = payload;
    }
}
