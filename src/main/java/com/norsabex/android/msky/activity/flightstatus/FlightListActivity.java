/*
 * Lists the flights from the search result passed in the intent and titles the screen with the
 * route, or with "航班动态" when either city is missing or empty. Tapping a row computes a header
 * offset from the header's current height and queries that flight's status with the intent's
 * "date" extra.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.StringUtils;

public class FlightListActivity extends BaseFlightStatusActivity implements AdapterView.OnItemClickListener {

	private LinearLayout headerLayout;

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_list);
		headerLayout = (LinearLayout) findViewById(R.id.other_help);
		listView = (ListView) findViewById(android.R.id.list);
		S2cSearchFlyByArea result = (S2cSearchFlyByArea) getIntent().getSerializableExtra("data");
		listView.setAdapter(new FlightListAdapter(this, result.getPcont()));
		listView.setOnItemClickListener(this);
		extras = getIntent().getExtras();
		startCity = extras != null ? extras.getString("startCity") : null;
		endCity = extras != null ? extras.getString("endCity") : null;
		// Both cities must be non-null and non-empty for the route title, e.g. "A - B".
		if (startCity != null && endCity != null && !startCity.equals("") && !endCity.equals("")) {
			setSubtitle(startCity + " - " + endCity);
		} else {
			setSubtitle("航班动态");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		S2cSearchFlyByCode flyVO = (S2cSearchFlyByCode) parent.getItemAtPosition(position);
		// 根据头部布局高度计算偏移量
		int slidablePanelHeight = StringUtils.dpToPx(getApplicationContext(), 40.0F);
		// 40 dp are subtracted from the header height measured at tap time; with a 300 px header
		// and 40 dp giving 120 px, the offset is 180.
		headerOffset = headerLayout.getHeight() - slidablePanelHeight;
		queryFlightStatus(flyVO.getPflycode(), getIntent().getStringExtra("date"),
				flyVO.getPairport1(), flyVO.getPairport2());
	}

	private Bundle extras;

	private String startCity;

	private String endCity;
}
