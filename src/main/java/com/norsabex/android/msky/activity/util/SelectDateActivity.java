package com.norsabex.android.msky.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.adapter.CalendarAdapter;
import com.norsabex.android.msky.adapter.DateSelectListener;
import com.norsabex.android.msky.view.XListView;
import com.norsabex.android.msky.view.XListViewRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择：一年12个月的日历列表，下拉查看上一年，上拉查看下一年。
 * 选中的日期以 yyyy-MM-dd 放在 "date" 中返回。
 */
public class SelectDateActivity extends AbstractActivity implements DateSelectListener, XListViewRefreshListener {

	XListView listView;
	CalendarAdapter adapter;
	/**
	 * The last year that may be shown while limitMonths is set. CalendarAdapter.monthOffset holds
	 * the year on screen.
	 */
	int maxMonthOffset;
	boolean limitMonths;
	/**
	 * Set by the booking screen: days before today cannot be picked, so earlier years are not
	 * offered either.
	 */
	private boolean unusePreviousDate;
	private int currentYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		unusePreviousDate = intent.getBooleanExtra("UnusePreviousDate", false);
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		// The given date (yyyy-MM-dd) decides the year and month shown first; today otherwise.
		String date = intent.getStringExtra("date");
		if (date != null) {
			try {
				calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
			} catch (ParseException e) {
				calendar = Calendar.getInstance();
			}
		}
		CalendarAdapter.monthOffset = calendar.get(Calendar.YEAR);
		maxMonthOffset = currentYear + 1;
		limitMonths = unusePreviousDate;

		ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.date_select_layout, null);
		listView = new XListView(this);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(root);
		setSubtitle("选择日期");

		adapter = new CalendarAdapter(this);
		adapter.setListener(this);
		adapter.enableDrawSelection();
		listView.setPullLoadEnabled(true);
		listView.setXListViewListener(this);
		new SelectDateRefreshTask(this).run();
		// set once the months are loaded: the list counts them as it takes the adapter
		listView.setAdapter(adapter);
		// Row 0 is the list header, so month m sits at position m.
		listView.setSelection(calendar.get(Calendar.MONTH) + 1);
	}

	/**
	 * Fills the adapter with the twelve months of the year in CalendarAdapter.monthOffset. No
	 * notes are shown under the days.
	 */
	final void onDataLoaded() {
		List<List<String>> months = new ArrayList<List<String>>();
		for (int i = 0; i < 12; i++) {
			months.add(new ArrayList<String>());
		}
		adapter.setWeeks(months);
		listView.setPullRefreshEnabled(!unusePreviousDate || CalendarAdapter.monthOffset > currentYear);
	}

	@Override
	public void onRefresh() {
		CalendarAdapter.monthOffset--;
		listView.post(new DateSelectRefreshTask(this));
	}

	@Override
	public void onLoadMore() {
		CalendarAdapter.monthOffset++;
		listView.post(new SelectDateRefreshTask(this));
	}

	@Override
	public void onSelected(String date) {
		Intent data = new Intent();
		data.putExtra("date", date);
		setResult(RESULT_OK, data);
		finish();
	}
}
