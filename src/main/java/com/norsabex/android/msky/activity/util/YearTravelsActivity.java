/*
 * List of the year's travels read from TravelStore and shown through TravelAdapter, with sharing
 * through ShareTwitterUtil whose activity results are forwarded by onActivityResult.
 */
package com.norsabex.android.msky.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.adapter.TravelAdapter;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.util.ShareTwitterUtil;

/**
 * 全年行程列表
 */
public class YearTravelsActivity extends AbstractActivity {
	private Handler dataHandler = new YearTravelsHandler(this);
	private ListView travelList;
	private S2cTravelSub[] travels;
	private TravelAdapter travelAdapter;
	ShareTwitterUtil travelHelper;

	// 分享类型转换后发起分享
	void shareTravels(int shareType) {
		// Share types are remapped before use: 3 becomes 4 and 2 becomes 3, while others pass
		// unchanged. The else-if keeps 2 from chaining on to 4, e.g. shareTravels(2) shares with
		// type 3.
		if (shareType == 3) {
			shareType = 4;
		} else if (shareType == 2) {
			shareType = 3;
		}
		travelHelper = new ShareTwitterUtil(this, "@示例旅行 ");
		travelHelper.shareTo(shareType);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only a helper created by shareTravels receives the result.
		if (travelHelper != null) {
			travelHelper.onActivityResult(requestCode, resultCode, intent);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travel_list_layout);
		setSubtitle("2013行程列表");
		travelList = (ListView) findViewById(android.R.id.list);
		// The adapter is attached with an empty array first, then given the stored travels and
		// told to redraw.
		travels = new S2cTravelSub[0];
		travelAdapter = new TravelAdapter(travels, this);
		travelList.setAdapter(travelAdapter);
		travels = TravelStore.getInstance(YearTravelsActivity.this).getTravel().getPtraveldata();
		travelAdapter.setTravels(travels);
		travelAdapter.notifyDataSetChanged();
	}
}
