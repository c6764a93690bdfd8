/*
 * Shows the aircraft types of one airline in a list. onCreateView reads the airline code from the
 * "code" argument, and onActivityCreated sends a query for that code unless an adapter already
 * exists. The reply goes to AirCorpTypeHandler, which fills planList and builds the adapter.
 * AirCorpTypeItemClickListener then reads planList by row position. planList, adapter and listView
 * are package-visible so that these two helper classes can read and write them.
 */
package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.hx.msky.mob.p1.c2s.param.C2sAirCorpDetail;

import com.norsabex.android.msky.app.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AirCorpTypeFragment extends BaseInfoFragment {
	ListView listView;
	/**机型列表项目数据源*/
	List<Map<String, String>> planList = new ArrayList<Map<String, String>>();
	/**listview的adapter*/
	SimpleAdapter adapter;
	private String airCorpCode;
	private Handler handler = new AirCorpTypeHandler(this);


	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_aircorp, null);
		listView= (ListView) rootView
				.findViewById(R.id.aircorp_type_list);		
		listView.setOnItemClickListener(new AirCorpTypeItemClickListener(this));
		airCorpCode=getArguments().getString("code");
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// A non-null adapter means an earlier reply already filled planList, so a recreated view
		// only reattaches the existing adapter and sends no new request.
		if(adapter==null)
		{
			C2sAirCorpDetail airCorpType=new C2sAirCorpDetail();
			airCorpType.setRcode(airCorpCode);
			RequestParams requestParams = new RequestParams("query",
					"100042", airCorpType, 3);
			// The leading 0 matches the requestid case 0 that AirCorpTypeHandler acts on. The text
			// is the failure message for this query. The class name is the reply type, which the
			// handler casts the "data" entry to.
			RequestContext requestContext = new RequestContext(
					0,
					"对不起，机型列表查询失败",
					"cn.hx.msky.mob.p1.s2c.data.S2cAirCorpTypeList", handler);
			sendRequest(requestParams, requestContext);
		}else
		{
			listView.setAdapter(adapter);
		}
	}
}
