/*
 * Lists cabins from a Vector, showing each cabin's code and description. When the Vector passed to
 * the constructor or to setCabins is empty, a placeholder cabin is added to that same Vector, so
 * the caller's collection changes and the list shows one row.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cCabinInfo;

import com.norsabex.android.msky.R;

import java.util.Vector;

public final class CabinVectorAdapter extends BaseAdapter {

	private Vector<S2cCabinInfo> cabins;

	private LayoutInflater inflater;

	public CabinVectorAdapter(Context context, Vector<S2cCabinInfo> cabins) {
		this.inflater = LayoutInflater.from(context);
		this.cabins = cabins;
		if (cabins.size() == 0) {
			this.addDefaultCabin();
		}
	}

	/**
	 * Adds to the caller's Vector itself, so the placeholder stays in that collection afterwards.
	 */
	private void addDefaultCabin() {
		S2cCabinInfo info = new S2cCabinInfo();
		info.setCode("所有");
		info.setDescription("无票");
		cabins.add(info);
	}

	/**
	 * No notifyDataSetChanged call is made here, so callers must make it for the list to redraw.
	 */
	public void setCabins(Vector<S2cCabinInfo> cabins) {
		this.cabins = cabins;
		if (cabins.size() == 0) {
			this.addDefaultCabin();
		}
	}

	@Override
	public int getCount() {

		return cabins.size();
	}

	@Override
	public Object getItem(int position) {

		return cabins.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CabinTextHolder holder;

		if (convertView == null) {
			holder = new CabinTextHolder();
			convertView = inflater.inflate(R.layout.cabin_text_list_item, null);
			holder.codeText = (TextView) convertView.findViewById(R.id.text_code);
			// In this layout the description goes into the view with id text_seat.
			holder.descText = (TextView) convertView.findViewById(R.id.text_seat);
			convertView.setTag(holder);
		} else {
			holder = (CabinTextHolder) convertView.getTag();
		}

		S2cCabinInfo info = cabins.get(position);
		if (info != null) {
			holder.codeText.setText(info.getCode() + "舱");
			holder.descText.setText(info.getDescription() + "");
		}

		return convertView;
	}
}
