/*
 * Lets the user enter a flight number and pick a date, sends a flight query and shows the result.
 * onClick checks the input and calls queryFlight, which builds the request and passes it to
 * sendRequest together with a FlightQueryHandler. That handler routes the reply to
 * handleFlightResult. A single flight status opens FlightDetailActivity. Otherwise a list of
 * matching flight numbers is offered, and picking one through FlightCodeClickListener runs
 * queryFlight again. selectedDate is shared with that listener.
 */
package com.norsabex.android.msky.airinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyCode;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.activity.util.SelectDateActivity;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class FlightQueryFragment extends BaseInfoFragment
    implements android.view.View.OnClickListener
{

    private Handler handler;
    private EditText flightNoInput;
    private TextView monthView;
    private TextView dayView;
    private SimpleDateFormat dateFormat;

    /**
     * Package-private so FlightCodeClickListener can read it. It is set from today's date in
     * onCreateView or from SelectDateActivity's result, and updateDateDisplay expects three
     * hyphen-separated parts.
     */
    String selectedDate;

    public FlightQueryFragment()
    {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The handler holds this fragment and calls back into it when replies arrive.
        handler = new FlightQueryHandler(this);
    }

    private void updateDateDisplay()
    {
        // Splits YYYY-MM-DD into three parts: year and month go to one label as YYYY/MM/, and the
        // day DD goes to the other.
        String as[] = selectedDate.split("-");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(as[0]).append("/").append(as[1]).append("/");
        monthView.setText(stringBuilder.toString());
        dayView.setText(as[2]);
    }

    // a single result opens the flight detail, several let the user pick a flight number
    final void handleFlightResult(Bundle bundle)
    {
        S2cFlyStatusOrFlyList s2cFlyStatusOrFlyList = (S2cFlyStatusOrFlyList)bundle.getSerializable("data");
        // Any ptype other than "1" is treated as a list of candidate flight codes. "1" means a
        // single flight, and its details are opened.
        if(!"1".equals(s2cFlyStatusOrFlyList.getPtype()))
        {
            S2cFlyCode flyCodes[] = s2cFlyStatusOrFlyList.getPflycode();
            String as[] = new String[flyCodes.length];
            for(int i = 0; i < flyCodes.length; i++)
            {
                String s = flyCodes[i].getFlyCode();
                AirportDataStore.getInstance(getActivity());
                // Each code must have at least two characters, because the first two pick the
                // airline name. An unknown prefix gives an empty name, so the label is the code
                // followed by two spaces.
                String s1 = AirportDataStore.getCorpName(s.substring(0, 2));
                if(s1 == null)
                    s1 = "";
                as[i] = (new StringBuilder(String.valueOf(s))).append("  ").append(s1).toString();
            }
            // Checked after the loop, so an empty array gets a toast instead of an empty dialog.
            if(flyCodes.length == 0)
            {
                Toast.makeText(getActivity(), "\u67E5\u65E0\u6B64\u822A\u73ED", Toast.LENGTH_SHORT).show();
                return;
            }
            // The first item starts checked, but nothing runs until the user taps an item, which
            // FlightCodeClickListener handles.
            new AlertDialog.Builder(getActivity()).setTitle("\u8BF7\u9009\u62E9\u822A\u73ED\u53F7").setSingleChoiceItems(as, 0, new FlightCodeClickListener(this, flyCodes)).show();
            return;
        }
        Intent intent = new Intent(getActivity(), FlightDetailActivity.class);
        intent.putExtra("data", s2cFlyStatusOrFlyList);
        startActivity(intent);
    }

    final void queryFlight(String s, String s1)
    {
        // Upper-casing here covers both typed input and codes coming from the picker.
        String flightNo = s.toUpperCase();
        C2sSearchFlyByCode c2sSearchFlyByCode = new C2sSearchFlyByCode();
        c2sSearchFlyByCode.setRflycode(flightNo);
        c2sSearchFlyByCode.setRdate(s1);
        c2sSearchFlyByCode.setRendcity("");
        c2sSearchFlyByCode.setRstartcity("");
        // The flight number and date also go into an encoded message with two empty city fields.
        // An empty or "ERROR" result stops the request and shows a toast instead.
        String encoded = StringUtils.buildServiceMessage(4, getActivity(), new String[] {
            flightNo, "", "", s1
        });
        RequestParams requestParams = new RequestParams("query", "300027", c2sSearchFlyByCode, encoded);
        // Names S2cFlyStatusOrFlyList, the type handleFlightResult reads from the reply bundle,
        // and passes handler so replies reach FlightQueryHandler.
        RequestContext requestContext = new RequestContext(0, getString(R.string.query_flight_news_fail), "cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList", handler);
        if(TextUtils.isEmpty(encoded) || encoded.equals("ERROR"))
            Toast.makeText(getActivity(), "\u5BA2\u6237\u7AEF\u6570\u636E\u9519\u8BEF", Toast.LENGTH_SHORT).show();
        else
            sendRequest(requestParams, requestContext);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        rootView = layoutInflater.inflate(R.layout.search_flightstatus_code_layout, null);
        View view = rootView;
        flightNoInput = (EditText)view.findViewById(R.id.flight_query_no_input);
        monthView = (TextView)view.findViewById(R.id.flight_query_month);
        dayView = (TextView)view.findViewById(R.id.flight_query_day);
        view.findViewById(R.id.flight_query_btn).setOnClickListener(this);
        view.findViewById(R.id.flight_query_date_layout).setOnClickListener(this);
        // Each new view resets the date to today, dropping any date chosen before the view was
        // recreated.
        selectedDate = dateFormat.format(new Date());
        updateDateDisplay();
        // The base onCreateView runs after rootView is set, and its return value is ignored.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        return rootView;
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // -1 is Activity.RESULT_OK, and request code 1 matches the date picker started in onClick.
        if(j == -1 && intent != null && i == 1)
        {
            selectedDate = intent.getStringExtra("date");
            updateDateDisplay();
        }
    }

    @Override
    public final void onClick(View view)
    {
        if(view.getId() == R.id.flight_query_date_layout)
        {
            startActivityForResult(new Intent(getActivity(), SelectDateActivity.class), 1);
        } else
        if(view.getId() == R.id.flight_query_btn)
        {
            // Only emptiness is checked. Any other input goes to queryFlight, changed only by
            // upper-casing.
            String s = flightNoInput.getText().toString();
            if(TextUtils.isEmpty(s))
                Toast.makeText(getActivity(), "\u8BF7\u8F93\u5165\u822A\u73ED\u53F7", Toast.LENGTH_SHORT).show();
            else
                queryFlight(s, selectedDate.replace("-", ""));
        }
    }
}
