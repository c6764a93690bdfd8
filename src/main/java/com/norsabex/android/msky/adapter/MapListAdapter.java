/*
 * Renders each map in a list as one row, reading values through a caller-supplied key array
 * instead of fixed keys. getView caches seven TextViews in a MapItemViewHolder and fills them from
 * keys[1] to keys[7]. It colors all seven by the Boolean under keys[8], then overrides the status
 * color from the status text and alternates the row background by position. layoutMode decides
 * which two key pairs fill the time columns.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;

import java.util.List;
import java.util.Map;

public final class MapListAdapter extends BaseAdapter
{
    private List<? extends Map<String, ?>> data;
    /**
     * 1 by default; only -1 changes the column order, and any other value behaves like the
     * default.
     */
    int                                    layoutMode = 1;
    /**
     * Must hold at least nine entries, because indexes 1 through 8 are read; keys[0] is not used.
     */
    private String[]                       keys;
    private LayoutInflater                 inflater;

    public static void reset()
    {
    }

    public MapListAdapter(Context con, List<? extends Map<String, ?>> data, String[] keys)
    {
	this.data = data;
	this.keys = keys;
	inflater = LayoutInflater.from(con);

    }

    public void setLayoutMode(int mode)
    {
	this.layoutMode = mode;
    }

    @Override
    public int getCount()
    {
	return data.size();
    }

    @Override
    public Object getItem(int position)
    {
	return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
	return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
	MapItemViewHolder cvh = null;
	if (view == null)
	{
	    cvh = new MapItemViewHolder(this);
	    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.maplist_item, null);
	    cvh.titleView = (TextView) layout.findViewById(R.id.checkstatus_check_title);
	    cvh.timeView = (TextView) layout.findViewById(R.id.checkdate);
	    cvh.dateView = (TextView) layout.findViewById(R.id.checkstatus_check_date);
	    cvh.nameView = (TextView) layout.findViewById(R.id.checkstatus_check_name);
	    cvh.valueView = (TextView) layout.findViewById(R.id.planestatus_pplan);
	    cvh.extraView = (TextView) layout.findViewById(R.id.planestatus_ta);
	    cvh.statusView = (TextView) layout.findViewById(R.id.flight_dynamics_status);
	    layout.setTag(cvh);
	    view = layout;
	}
	else
	{
	    cvh = (MapItemViewHolder) view.getTag();
	}
	Map<?, ?> item = data.get(i);
	// Map values are cast to String, so a value of any other type here throws ClassCastException.
	cvh.titleView.setText((String) item.get(keys[1]));
	cvh.nameView.setText((String) item.get(keys[4]));
	// layoutMode 为 -1 时两组时间列对调
	if (this.layoutMode == -1)
	{
	    cvh.timeView.setText((String) item.get(keys[5]));
	    cvh.dateView.setText((String) item.get(keys[6]));
	    cvh.valueView.setText((String) item.get(keys[2]));
	    cvh.extraView.setText((String) item.get(keys[3]));
	}
	else
	{
	    cvh.timeView.setText((String) item.get(keys[2]));
	    cvh.dateView.setText((String) item.get(keys[3]));
	    cvh.valueView.setText((String) item.get(keys[5]));
	    cvh.extraView.setText((String) item.get(keys[6]));

	}
	// Unboxing requires the value under keys[8] to be a non-null Boolean, or this throws.
	boolean complete = (Boolean) item.get(keys[8]);

	if (complete)
	{
	    // White is kept only if parseColor throws; the error is logged and all seven views are
	    // still colored.
	    int c = Color.WHITE;
	    try
	    {
		c = Color.parseColor("#ffc800");
	    }
	    catch (Exception e)
	    {
		AppLog.logError(getClass().toString(), e.getMessage());
	    }
	    cvh.titleView.setTextColor(c);
	    cvh.timeView.setTextColor(c);
	    cvh.dateView.setTextColor(c);
	    cvh.nameView.setTextColor(c);
	    cvh.valueView.setTextColor(c);
	    cvh.extraView.setTextColor(c);
	    cvh.statusView.setTextColor(c);

	}
	else
	{
	    // Same fallback as above, with a separate color for items whose flag is false.
	    int c = Color.WHITE;
	    try
	    {
		c = Color.parseColor("#c7c7c7");
	    }
	    catch (Exception e)
	    {

		AppLog.logError(getClass().toString(), e.getMessage());
	    }

	    cvh.titleView.setTextColor(c);
	    cvh.timeView.setTextColor(c);
	    cvh.dateView.setTextColor(c);
	    cvh.nameView.setTextColor(c);
	    cvh.valueView.setTextColor(c);
	    cvh.extraView.setTextColor(c);
	    cvh.statusView.setTextColor(c);
	}
	// The status text is read back from the view, so the color check tests exactly what is
	// displayed.
	cvh.statusView.setText((String) item.get(keys[7]));
	String status = cvh.statusView.getText().toString();
	// Red when the status ends with "取消" or "延误" (cancelled or delayed), green otherwise. This
	// overrides the status color set above.
	if (!status.endsWith("取消") && !status.endsWith("延误"))
	{
	    cvh.statusView.setTextColor(0xFF33E940);
	}
	else
	{
	    cvh.statusView.setTextColor(0xFFFF0000);
	}
	cvh.statusView.getPaint().setFakeBoldText(true);
	// Rows 0 and 2 get 0xFF3C3C3C and row 1 gets 0xFF212121. The background is set on every call,
	// so a recycled row takes the shade of its new position.
	view.setBackgroundColor(i % 2 == 0 ? 0xFF3C3C3C : 0xFF212121);
	return view;
    }

}
