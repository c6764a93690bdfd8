/*
 * Shows departure and arrival tabs for the airport whose code is stored under
 * "AirPortHomeCityCode", together with a time filter popup. onCreate connects a ViewPager to
 * AirPortInOutPagerAdapter and a tab indicator, and inflates the popup layout with its confirm and
 * cancel controls. The popup itself, holding a wheel of time slots, is built on the first tap of
 * the filter menu and reused after that. A city chosen in SelectCityActivity is stored in the
 * preference and both tab fragments refresh. Back closes an open popup before it leaves the
 * screen.
 */
package com.norsabex.android.msky.activity.airport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.activity.util.SelectCityActivity;
import com.norsabex.android.msky.adapter.ArrayWheelAdapter;
import com.norsabex.android.msky.airinfo.AirPortInOutFragment;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.view.UmeTabPageIndicator;
import com.norsabex.android.msky.view.WheelView;

import java.io.Serializable;

public class AirPortInOut extends AbstractActivity implements View.OnClickListener {
	/**
	 * Inflated once in onCreate; it becomes the popup's content on the first filter tap.
	 */
	LinearLayout popupLayout;
	/**
	 * Both fragment fields are used in onActivityResult without a null check, so they must hold
	 * the tab fragments before a city result arrives.
	 */
	AirPortInOutFragment arrivalList;
	AirPortInOutFragment departureList;
	private LinearLayout filterContainer;

	private TextView confirmView;
	
	/**
	 * Tab titles in pager order: departures first, then arrivals.
	 */
	final String[] tabTitles = { "出港", "进港" };

	private View.OnClickListener confirmListener = new View.OnClickListener() {

	  @Override
	  public void onClick(View view) {
		  
		  dismissPopup();
	  }
	 };

	
	final void dismissPopup()
	{
		// Reads the field into a local and checks it, so this can be called before the popup
		// exists.
		PopupWindow popupWindow=this.filterPopup;
		if(null!=popupWindow)
		{
			popupWindow.dismiss();
		}
	}
	
	 /**
	  * Null until the first filter tap, and set back to null in onDestroy.
	  */
	 private PopupWindow filterPopup;
	
	LinearLayout.LayoutParams wheelLayoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		 /**
		  * Choices for the filter wheel, in three-hour steps.
		  */
		 String[] timeSlots={"07:00","10:00","13:00","16:00","19:00","22:00"};
		 String selectedTime = "";

	@Override
	public final boolean handleBack() {

		// An open popup takes the back press, and the screen stays.
		PopupWindow contextWindow = this.filterPopup;
		if (contextWindow != null && contextWindow.isShowing()) {
			dismissPopup();
			return true;
		}

		boolean isgoMainActivity = getIntent().getBooleanExtra(
				"isgoMainActivity", false);
		if (isgoMainActivity) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
		}

		finish();
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		if (requestCode == 1) {
			// 切换城市
			Serializable serializable = data.getSerializableExtra("city");
			if (serializable != null) {

				MapPoint mapPoint = (MapPoint) serializable;

				setSubtitle(mapPoint.city);

				PreferenceData.putMQString(getApplicationContext(),
						"AirPortHomeCityCode", mapPoint.name);

				// 进出港两个tab刷新数据
				departureList.refreshCity();
				arrivalList.refreshCity();
			}
			return;
		}

	}

	@Override
	public void onClick(View v) {
		// Shared by the cancel button and the popup background; either one closes the popup if it
		// is showing.
		PopupWindow contextWindow = this.filterPopup;
		 if (contextWindow != null && contextWindow.isShowing()) 
		 {
			 contextWindow.dismiss();
		 }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.airportinout);

		initActionBar();

		getActionBar().setDisplayHomeAsUpEnabled(true);

      ViewPager pager =(ViewPager)findViewById(R.id.airinfo_pager);
		AirPortInOutPagerAdapter pagerAdapter = new AirPortInOutPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		final UmeTabPageIndicator indicator = (UmeTabPageIndicator) findViewById(R.id.airinfo_indicator);
		indicator.setViewPager(pager);
		
	 popupLayout=(LinearLayout) LinearLayout.inflate(this, R.layout.popup_in_out_list, null);
		 
	 filterContainer=(LinearLayout)popupLayout.findViewById(R.id.air_inout_filter_container);
		
	 confirmView=(TextView)popupLayout.findViewById(R.id.popup_bottom_confirm);
	 confirmView.setText("确    定");
	 confirmView.setTag(1);
	 // The confirm view gets its own listener class; tag 1 is set on it first.
	 confirmView.setOnClickListener(new AirPortInOutClickListener(this));
		
	 popupLayout.findViewById(R.id.popup_bottom_cancel).setOnClickListener(this);
	 popupLayout.setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		super.onCreateOptionsMenu(menu);
		 moreMenu.add(0, 1, 0, "筛\u2000\u2000\u2000\u2000选").setIcon(R.drawable.menu_shaixuan);
		return true;
	}

	@Override
	public void onDestroy() {

		// Dismissed before super.onDestroy so the popup window does not stay attached after the
		// activity goes.
		if (this.filterPopup != null) {
			this.filterPopup.dismiss();
			this.filterPopup = null;
		}
		super.onDestroy();

	}
	
	  
	@  Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = new Intent();
		switch (item.getItemId()) {
		case 1:
			// 首次打开筛选时创建时间选择滚轮和弹窗
			if (this.filterPopup==null)
			{
				WheelView wheelView=new WheelView(this);
				wheelView.setAdapter(new ArrayWheelAdapter(timeSlots, (byte) 0));
				wheelView.addOnChangedListener(new AirPortInOutSelectListener(this));
				// Index 2 preselects "13:00".
				wheelView.setCurrentItem(2);
				this.filterContainer.addView(wheelView, wheelLayoutParams);
				// Fills the whole window, so a tap outside the content lands on popupLayout, whose
				// listener closes the popup.
				this.filterPopup=new PopupWindow(popupLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				this.filterPopup.setAnimationStyle(R.style.choosecity_popupwindow_anim_style);
			}
			// The same popup is shown centred on each tap, and the wheel keeps its last position
			// because it is created only once.
			this.filterPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

			break;
		case 2:
			// Request code 1 routes the picked city to onActivityResult.
			intent.setClass(this, SelectCityActivity.class);
			startActivityForResult(intent, 1);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
