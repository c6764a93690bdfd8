/*
 * Lists cabin classes with code, price, discount and seat count, building the price as a small
 * HTML snippet that Html.fromHtml turns into styled text. An empty cabin array is swapped for a
 * single placeholder entry, so a non-null array always gives at least one row.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cCabinInfo;

import com.norsabex.android.msky.R;

public final class CabinInfoAdapter extends BaseAdapter {

	private S2cCabinInfo[] cabins;

	private LayoutInflater inflater;

	public CabinInfoAdapter(Context context, S2cCabinInfo[] cabins) {
		this.inflater = LayoutInflater.from(context);
		// With no cabins, one placeholder row whose code and seat text are fixed strings is shown
		// instead of an empty list.
		if (cabins.length == 0) {
			S2cCabinInfo info = new S2cCabinInfo();
			info.setCode("所有");
			info.setSeatNum("无票");
			cabins = new S2cCabinInfo[] { info };
		}
		this.cabins = cabins;
	}

	@Override
	public int getCount() {

		return cabins.length;
	}

	@Override
	public Object getItem(int position) {

		return cabins[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CabinViewHolder holder;

		if (convertView == null) {
			holder = new CabinViewHolder();
			convertView = inflater.inflate(R.layout.cabin_info_list_item, null);
			holder.codeText = (TextView) convertView.findViewById(R.id.text_code);
			holder.priceText = (TextView) convertView.findViewById(R.id.text_price);
			holder.seatText = (TextView) convertView.findViewById(R.id.text_seat);
			convertView.setTag(holder);
		} else {
			holder = (CabinViewHolder) convertView.getTag();
		}

		S2cCabinInfo info = cabins[position];
		if (info != null) {
			holder.codeText.setText(info.getCode() + "舱");
			String priceStr = "";
			String discountStr = "";

			// A price of 0 is shown as red dashes instead of the number.
			if (info.getPrice() == 0) {
				priceStr = "<font size=\"3\" color=\"red\">----</font>";
			} else {
				priceStr = "<font size=\"3\" color=\"red\">" + String.valueOf(info.getPrice())
						+ "</font>";
			}
			// A zero discount adds nothing; any other value is appended after the price inside
			// brackets with the 折 suffix, outside the red font tag.
			if (info.getDiscount() != 0) {
				discountStr = "(" + info.getDiscount() + "折)";
				priceStr += discountStr;
			}

			holder.priceText.setText(Html.fromHtml(priceStr));
			// Concatenating with an empty string turns the seat value into text, so a null value
			// prints as "null".
			holder.seatText.setText(info.getSeatNum() + "");
		}

		return convertView;

	}
}
