/*
 * Supplies one CalendarView per week of a month, taking the weeks as lists of day strings passed
 * to setWeeks. Each view reports a picked date back to this adapter, which forwards the day to the
 * DateSelectListener given to setListener. A recycled view is reused only when its height-based
 * row estimate matches the view's own row count; otherwise a new CalendarView is built and
 * configured.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norsabex.android.msky.view.CalendarView;
import com.norsabex.android.msky.view.OnDateSelectedListener;

import java.util.List;

public final class CalendarAdapter extends BaseAdapter implements OnDateSelectedListener {

	private DateSelectListener listener;
	private List<List<String>> weeks;
	private Context context;
	private boolean drawSelection;
	/**
	 * Static, so one value is shared by every adapter instance; each view receives it as its month
	 * position.
	 */
	public static int monthOffset;

	public CalendarAdapter(Context context) {
		this.context = context;
	}

    /**
     * Nothing turns this back off, so once it is set every view returned by getView gets selection
     * drawing.
     */
    public final void enableDrawSelection(){
	drawSelection=true;
    }
    
	public final void setListener(DateSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onDateSelected(String day) {
		listener.onSelected(day);
	}

	/**
	 * 
	 * @param weeks
	 *            要设置的weeks
	 */
	public final void setWeeks(List<List<String>> weeks) {
		this.weeks = weeks;
	}

	@Override
	public final int getCount() {
		// setWeeks must be called before the list asks for a count.
		return this.weeks.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.weeks.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View v = null;
		if (convertView != null) {
			// 按视图高度估算行数，与当前行数不符时不复用
			int c = (convertView.getHeight() - 40) / 80 - 1;

			CalendarView cv = (CalendarView) convertView;
			// The week position reaches the old view before the row check, whether or not that
			// view is then kept.
			cv.setWeekPosition(monthOffset, position + 1);
			// For a height of 520 the estimate is (520 - 40) / 80 - 1 = 5. A view reporting 5 rows
			// is kept, and any other count discards it.
			if (c != cv.getRowCount()) {
				v = null;
			} else {
				v = convertView;
			}
		}
		if (v == null) {
			CalendarView cv = new CalendarView(context);
			cv.setWeekPosition(monthOffset, position + 1);
			cv.setDays(this.weeks.get(position));
			if(drawSelection)
			    cv.enableDrawSelection();
			// The adapter is each view's listener, so picks go through onDateSelected to the
			// registered DateSelectListener.
			cv.setOnDateSelectedListener(this);
			v = cv;
		} else {
			CalendarView cv = (CalendarView) v;
			cv.setDays(this.weeks.get(position));
			if(drawSelection)
			    cv.enableDrawSelection();
		}
		return v;
	}

}
