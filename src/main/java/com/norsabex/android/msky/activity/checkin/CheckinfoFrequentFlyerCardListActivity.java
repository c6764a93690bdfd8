/*
 * Lists the frequent flyer card types available for the airline given in the "airline" extra,
 * fetched from service 300602. Tapping a row returns its airline value as "frequentFlyerCard" to
 * the caller, which CheckinfoFrequentFlyerCardActivity shows as the card type.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import cn.hx.msky.mob.p1.c2s.param.C2sGetAvailFfp;
import cn.hx.msky.mob.p1.s2c.data.S2cFfpBean;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.adapter.FfpAdapter;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * 常旅客卡列表
 */
public class CheckinfoFrequentFlyerCardListActivity extends AbstractActivity
		implements View.OnClickListener {

	private ListView listView;
	private Handler handler = new CheckinfoFrequentFlyerCardListHandler(this);
	FfpAdapter adapter;
	/**
	 * Backs the click lookup: a row's tag is an index into this array, so it must hold the entries
	 * the adapter shows before a row can be tapped.
	 */
	S2cFfpBean[] ffpBeans;

	public void onClick(View v) {
		Integer index = (Integer) v.getTag();
		String ffp = ffpBeans[index].getAirline();
		Intent intent = new Intent();
		intent.putExtra("frequentFlyerCard", ffp);
		setResult(RESULT_OK, intent);
		this.finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_simple_list);
		setSubtitle("常客卡类型");
		listView = (ListView) this.findViewById(R.id.simpeList);
		adapter = new FfpAdapter(this);
		// Starts with an empty array so the list renders before the 300602 response arrives.
		adapter.setFfpBeans(new S2cFfpBean[] {});
		listView.setAdapter(adapter);
		adapter.setOnClickListener(this);
		C2sGetAvailFfp ffp = new C2sGetAvailFfp();
		ffp.setAirlinecode(this.getIntent().getStringExtra("airline"));
		this.startRequest(new RequestParams("query", "300602", ffp, 3), new RequestContext(
				1, "获取常旅客卡类型列表失败",
				"cn.hx.msky.mob.p1.s2c.data.S2cAvailFfp", handler));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}

}
