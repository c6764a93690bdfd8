/*
 * Lists telephone entries, one row per element of an S2cCommonTelSub array, showing each entry's
 * name and number. Rows keep a CommonTelViewHolder as their tag, and each getView call refills it
 * from the element at that position.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cCommonTelSub;

import com.norsabex.android.msky.R;

public final class CommonTelAdapter extends BaseAdapter
{

    private S2cCommonTelSub tels[];
    private LayoutInflater  inflater;

    public CommonTelAdapter(Context context, S2cCommonTelSub tels[])
    {
	inflater = LayoutInflater.from(context);
	this.tels = tels;
    }

    /**
     * 
     * @param tels
     *        要设置的tels
     */
    public final void setTels(S2cCommonTelSub[] tels)
    {
        // Only the array reference changes, so the caller must call notifyDataSetChanged for the
        // list to refresh. A null array makes getCount throw.
        this.tels = tels;
    }

    @Override
    public int getCount()
    {
	return tels.length;
    }

    @Override
    public Object getItem(int position)
    {
	return tels[position];
    }

    @Override
    public long getItemId(int position)
    {
	return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
	S2cCommonTelSub row = null;
	if (view == null)
	{
	    view = inflater.inflate(R.layout.common_tel_row, null);
	    CommonTelViewHolder cvh = new CommonTelViewHolder(this);
	    cvh.nameView = (TextView) view.findViewById(R.id.telname);
	    cvh.telView = (TextView) view.findViewById(R.id.telvalue);
	    view.setTag(cvh);
	}
	// Filled on every call, for fresh and recycled views alike, so no text from an earlier row
	// remains.
	row = tels[i];
	CommonTelViewHolder cvh = (CommonTelViewHolder) view.getTag();
	cvh.nameView.setText(row.getPtelname());
	cvh.telView.setText(row.getPtel());
	return view;
    }

}
