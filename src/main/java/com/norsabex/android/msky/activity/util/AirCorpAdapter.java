/*
 * Binds a list of maps to rows of the aircorp_item layout, one row per map. Each row shows the
 * drawable resource id stored under "img" and the text stored under "name".
 */
package com.norsabex.android.msky.activity.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsabex.android.msky.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AirCorpAdapter extends BaseAdapter {
	public AirCorpAdapter(SelectAirCropActivity activity, Context context, List items) {
		this.activity = activity;
		this.items = items;
		itemLayoutId = R.layout.aircorp_item;
		// "layout_inflater" is the system service name for the LayoutInflater, so the cast holds
		// for any Context.
		inflater = (LayoutInflater)context.getSystemService("layout_inflater");
	}

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int i)
	{
		return null;
	}

	public final long getItemId(int i)
	{
		return 0L;
	}

	public final View getView(int i, View view, ViewGroup viewGroup)
	{
		// Each call inflates a fresh row and ignores the recycled view, so no view holder is
		// needed.
		View inflate = inflater.inflate(itemLayoutId, null);
        // Each item must be a HashMap, or this cast throws. Its "img" value must print as an
        // integer, or parseInt throws NumberFormatException.
        HashMap map = (HashMap)items.get(i);
		((ImageView)inflate.findViewById(R.id.official_imgview)).setImageResource(Integer.parseInt("" + map.get("img")));
		((TextView)inflate.findViewById(R.id.follow_status_textview)).setText("" + map.get("name"));
		return inflate;
	}

	private List<? extends Map<String, ?>> items;
	private int itemLayoutId;
	private LayoutInflater inflater;
	private final SelectAirCropActivity activity;
}
