/*
 * Lists airlines and opens the detail screen for the one tapped. onCreate requests the airline
 * list under request id 0, with the reply going to AirlineListHandler. refreshCorpListView turns a
 * reply bundle into row maps in dataList and sets a SimpleAdapter over them. Because the adapter
 * reads dataList directly, a tapped position is also an index into dataList, which onItemClick
 * uses to find the airline code.
 */
package com.norsabex.android.msky.activity.airline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.hx.msky.mob.p1.s2c.data.S2cAirCorpList;
import cn.hx.msky.mob.p1.s2c.data.S2cAirCorpListSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirlineListActivity extends AbstractActivity implements
		OnItemClickListener {

	ListView listView;
	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	private Handler handler = new AirlineListHandler(this);

	/**
	 * Reads the S2cAirCorpList under "data" and appends one map per airline with its name, code
	 * and icon, without clearing dataList first.
	 */
	void refreshCorpListView(final Bundle bundle) {
		S2cAirCorpList data = (S2cAirCorpList) bundle
				.getSerializable("data");
		S2cAirCorpListSub[] list = data.getParray();
		for (int i = 0; i < list.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("local_aircorp_name", list[i].getPname());
			map.put("local_aircorp_code", list[i].getPcode());
			map.put("local_aircorp_icon",
					StringUtils.getWeatherIconByCode(list[i].getPcode()));
			dataList.add(map);
		}
		// Only name and icon are displayed, through airline_list_item; the code stays in each map
		// for onItemClick.
		SimpleAdapter adapter = new SimpleAdapter(this, dataList,
				R.layout.airline_list_item, new String[] {
						"local_aircorp_name", "local_aircorp_icon" },
				new int[] { R.id.airline_list_item_name,
						R.id.airline_list_item_icon });
		listView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aircorp_list);
		listView = (ListView) findViewById(R.id.aircorp_list_list);
		listView.setOnItemClickListener(this);
		RequestParams mRequestParams = new RequestParams(
                "query", "100038", 3);
		// Uses the same service and result class as AirLineActivity, but under request id 0 and
		// this screen's handler.
		RequestContext mRequestContext = new RequestContext(
				0, "获取航空公司列表失败",
                "cn.hx.msky.mob.p1.s2c.data.S2cAirCorpList", handler);
		startRequest(mRequestParams, mRequestContext);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		// The code is sent as aircorp_code, the key AirlineDetailActivity reads; no aircorp_name
		// is put in the bundle, so that screen skips setting a subtitle.
		String aircorpCode = (String) dataList.get(position).get(
				"local_aircorp_code");
		Intent intent = new Intent(this, AirlineDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("aircorp_code", aircorpCode);
		intent.putExtras(bundle);
		startActivity(intent);

	}
}
