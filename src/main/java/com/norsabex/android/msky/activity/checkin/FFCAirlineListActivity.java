/*
 * Shows the list of airlines that support frequent-flyer cards. onCreate attaches an
 * AirlineListAdapter and an item-click listener to the list, then starts request 1101001 built
 * from AirlineListParam. AirlineListHandler receives the reply.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.ListView;

import cn.hx.msky.mob.p1.s2c.data.S2cSupportFFPAirline;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FFCAirlineListActivity extends AbstractActivity
{
	private ListView listView;
	/**
	 * Starts empty and is not filled by onCreate itself.
	 */
	List<S2cSupportFFPAirline> airlines = new ArrayList<S2cSupportFFPAirline>();
	AirlineListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ffpairline_list);
		setSubtitle("常客卡航空公司");
		listView = (ListView)findViewById(R.id.airlines_list);
		adapter = new AirlineListAdapter(this, (byte) 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AirlineItemClickListener(this));
		RequestParams params = new RequestParams("query", "1101001", new AirlineListParam(this), 3);
		RequestContext requestContext = new RequestContext(0, "获取常客卡航空公司列表失败",
				"cn.hx.msky.mob.p1.s2c.data.S2cGetFFCCardAirlineList", handler);
		startRequest(params, requestContext);
	}

	/**
	 * Created at construction, so it is already set when onCreate passes it to the request.
	 */
	private Handler handler = new AirlineListHandler(this);


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		// Removes whatever the superclass added, so this screen offers no option items.
		menu.clear();
		return true;
	}
	
}
