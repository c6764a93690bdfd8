/*
 * Opens the airline detail screen for a tapped row. The row's map in the activity's dataList
 * supplies the local airline code and name, which are passed to AirlineDetailActivity as the
 * "aircorp_code" and "aircorp_name" extras. A null list, or a failed lookup, shows the "airline
 * not found" toast instead.
 */
package com.norsabex.android.msky.activity.airline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.Map;

final class AirlineItemClickListener implements AdapterView.OnItemClickListener
{

	final AirLineActivity activity;

	/**
	 * @param activity airline activity
	 */
	AirlineItemClickListener(AirLineActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		if (activity.dataList == null)
		{
			Toast.makeText(activity, "未找到航空公司", Toast.LENGTH_SHORT).show();
			return;
		}

		// The row is read as a raw Map by list position; a null entry is ignored without any
		// message.
		Map hashMap = (Map) activity.dataList.get(position);
		if (null == hashMap)
		{
			return;
		}

		try
		{
			// A missing key makes toString throw, and the catch below turns that into the same
			// toast.
			String code = hashMap.get("local_aircorp_code").toString();
			String name = ((Map) activity.dataList.get(position)).get("local_aircorp_name").toString();

			Bundle bundle = new Bundle();
			bundle.putString("aircorp_name", name);
			bundle.putString("aircorp_code", code);
			Intent intent = new Intent();
			intent.setClass(activity, AirlineDetailActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		catch (Exception e)
		{
			Toast.makeText(activity, "未找到航空公司", Toast.LENGTH_SHORT).show();
		}

	}

}
