/*
 * Shows the user's flight statistics and lets them share them. onCreate sends a trip-statistics
 * query for one calendar year, or from time 0 to now, and routes the reply to queryHandler.
 * showStatistics fills the totals, the top three cities and airlines by count, the share popup
 * labels and the percentile view. Sharing goes through sharepopwindow and shareHandler and either
 * posts a text summary or shares a screenshot. For a screenshot it adds a watermark, stores the
 * image in preferences and opens MosaicActivity, whose result is handled in onActivityResult.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sTripStatReq;
import cn.hx.msky.mob.p1.s2c.data.S2cTripStatKeyValue;
import cn.hx.msky.mob.p1.s2c.data.S2cTripStatP3;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.mosaic.MosaicActivity;
import com.norsabex.android.msky.activity.util.SharePopupWindow;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.Base64Codec;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.norsabex.android.msky.view.SchedulestatisticsCenter;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 我的旅程——>飞行统计
 */
public class ScheduleStatisticsActivity extends AbstractActivity implements View.OnClickListener{
	SharePopupWindow sharepopwindow;
	SchedulestatisticsCenter mSchedulestatisticsCenter;
	/**
	 * Read by shareStatisticsText and onActivityResult, which skip sharing or fall back to an
	 * empty text while it is null.
	 */
	S2cTripStatP3 tripStat;
	/**
	 * Recreated for every share with the text to send.
	 */
	ShareTwitterUtil mShareTwitterUtil;
	
	LinearLayout citiesSection;
	LinearLayout aircompaniesSection;
	ImageView shareButton;
	
	TextView mileageText;
	TextView tripTimeText;
	TextView tripCountText;
	TextView descriptionText;
	
	/**
	 * Bound to R.id.thirdAirlineName; showAirlineRows writes airline names into it, while
	 * thirdCityNameView holds the third city.
	 */
	private TextView thirdCityName;
	private TextView firstAirlineCount;
	private TextView secondAirlineCount;
	private TextView thirdAirlineCount;
	private TextView thirdCityNameView;
	private TextView secondCityName;
	private TextView firstCityName;
	private TextView thirdCityCount;
	private TextView secondCityCount;
	private TextView firstCityCount;
	private LinearLayout cityRow2;
	private LinearLayout cityRow1;
	private ImageView cityIcon2;
	private ImageView cityIcon1;
	private TextView firstAirlineName;
	private TextView secondAirlineName;
	private LinearLayout airlineRow3;
	private LinearLayout airlineRow2;
	private ImageView airlineIcon3;
	private ImageView airlineIcon2;
	/**
	 * Both handlers are built with this activity when the activity is constructed. queryHandler
	 * receives the statistics reply requested in onCreate, and shareHandler is handed to the share
	 * popup.
	 */
	private Handler shareHandler = new StatisticsHandler(this);
	private Handler queryHandler = new StatisticsResponseHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics);
		setSubtitle("飞行统计");
		
		
		mSchedulestatisticsCenter = (SchedulestatisticsCenter) findViewById(R.id.mSchedulestatisticsCenter_id);
		
		shareButton = (ImageView) findViewById(R.id.statistics_sharebtn_id);
		shareButton.setOnClickListener(this);
		
		mileageText = (TextView)findViewById(R.id.mileage_text);
		tripTimeText = (TextView)findViewById(R.id.tripTime_text);
		tripCountText = (TextView)findViewById(R.id.tripcount_text);
		
		firstAirlineName = (TextView)findViewById(R.id.firstAirlineName);
		secondAirlineName = (TextView)findViewById(R.id.secondAirlineName);
		thirdCityName = (TextView)findViewById(R.id.thirdAirlineName);
		
		firstAirlineCount = (TextView)findViewById(R.id.firstAirlineCount);
		secondAirlineCount = (TextView)findViewById(R.id.secondAirlineCount);
		thirdAirlineCount = (TextView)findViewById(R.id.thirdAirlineCount);
		
		thirdCityNameView = (TextView)findViewById(R.id.thirdCityName);//最多到访城市
		secondCityName = (TextView)findViewById(R.id.secondCityName);
		firstCityName = (TextView)findViewById(R.id.firstCityName);
		
		thirdCityCount = (TextView)findViewById(R.id.thirdCityCount);
		secondCityCount = (TextView)findViewById(R.id.secondCityCount);
		firstCityCount = (TextView)findViewById(R.id.firstCityCount);
		
		cityRow2 = (LinearLayout)findViewById(R.id.cityRow2);
		cityRow1 = (LinearLayout)findViewById(R.id.cityRow1);
		
		cityIcon2 = (ImageView)findViewById(R.id.cityIcon2);
		cityIcon1 = (ImageView)findViewById(R.id.cityIcon1);
		
		citiesSection = (LinearLayout)findViewById(R.id.citiesSection);//最多到访城市总的
		
		airlineRow3= (LinearLayout)findViewById(R.id.airlineRow3);
		airlineRow2=(LinearLayout)findViewById(R.id.airlineRow2);
		airlineIcon3=(ImageView)findViewById(R.id.airlineIcon3);
		airlineIcon2=(ImageView)findViewById(R.id.airlineIcon2);
		
		aircompaniesSection=(LinearLayout)findViewById(R.id.aircompaniesSection);
		
		descriptionText = (TextView)findViewById(R.id.description_text);
		
		
		// The extra holds a year; 0, also the default when the extra is absent, means no year
		// filter.
		int startYear= getIntent().getIntExtra("filterData", 0);
		// Without a year the range is epoch 0 to now, in milliseconds.
		long filterData1 = 0;
		long filterData2 = System.currentTimeMillis();
		if (startYear!=0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// The range runs from one second past midnight on 1 January to the last second of
				// 31 December of that year, parsed in the device's default time zone.
				filterData1 = sdf.parse(String.valueOf(startYear).concat("-01-01 00:00:01")).getTime();
				filterData2 = sdf.parse(String.valueOf(startYear).concat("-12-31 23:59:59")).getTime();
			} catch (ParseException e) {
				// Both bounds are reset here, since the first parse may have succeeded before the
				// second failed.
				filterData2 = System.currentTimeMillis();
				e.printStackTrace();
				filterData1 = 0;
			}
		}
		C2sTripStatReq req=new C2sTripStatReq();
		req.setStartTime(filterData1);
		req.setEndTime(filterData2);
		RequestParams reqparams = new RequestParams("query", "200500", req, 3);
		// The reply type is named by its class name string, the reply goes to queryHandler, and
		// "读取行程统计失败" (failed to read trip statistics) is the failure text.
		RequestContext context = new RequestContext(0, "读取行程统计失败", "cn.hx.msky.mob.p1.s2c.data.S2cTripStatP3", queryHandler);
		startRequest(reqparams, context);
		
		// showStatistics calls setLabels on this popup, so it must be created before a reply is
		// shown.
		sharepopwindow =  new SharePopupWindow(this, shareHandler);
	}
	/**
	 * Fills up to three city rows from cityData, which must already be sorted by descending count
	 * and hold at least cityCount entries. Each key is shown through
	 * AirportDataStore.getAirportCodeByName. The highest count fills the highest-numbered views in
	 * use: with three cities, cityData[0] goes to the third* views and cityData[2] to the first*
	 * views, and with two the larger fills second*. A count above 3 matches no case and changes
	 * nothing.
	 */
	private void showCityRows(int cityCount,S2cTripStatKeyValue[] cityData)//到访城市
	{
		AirportDataStore.getInstance(getApplicationContext());
		switch(cityCount)
		{
			// No cities: the whole section is hidden.
			case 0:
				citiesSection.setVisibility(View.GONE);
				break;
			// One city: rows 1 and 2 and their icons are hidden, and only the first* views are
			// filled.
			case 1:
				cityRow1.setVisibility(View.GONE);
				cityIcon1.setVisibility(View.GONE);
				cityRow2.setVisibility(View.GONE);
				cityIcon2.setVisibility(View.GONE);
				firstCityName.setText(AirportDataStore.getAirportCodeByName(cityData[0].getKey()));
				firstCityCount.setText(String.valueOf(cityData[0].getValue()));
				break;
			
			case 2:
				cityRow2.setVisibility(View.GONE);
				cityIcon2.setVisibility(View.GONE);
				
				secondCityName.setText(AirportDataStore.getAirportCodeByName(cityData[0].getKey()));
				secondCityCount.setText(String.valueOf(cityData[0].getValue()));
				
				firstCityName.setText(AirportDataStore.getAirportCodeByName(cityData[1].getKey()));
				firstCityCount.setText(String.valueOf(cityData[1].getValue()));
				
				break;
			case 3:
				thirdCityNameView.setText(AirportDataStore.getAirportCodeByName(cityData[0].getKey()));
				thirdCityCount.setText(String.valueOf(cityData[0].getValue()));
				
				secondCityName.setText(AirportDataStore.getAirportCodeByName(cityData[1].getKey()));
				secondCityCount.setText(String.valueOf(cityData[1].getValue()));
				
				firstCityName.setText(AirportDataStore.getAirportCodeByName(cityData[2].getKey()));
				firstCityCount.setText(String.valueOf(cityData[2].getValue()));
				break;
		}
	}
	/**
	 * Fills up to three airline rows from airlineData, which must already be sorted by descending
	 * count. Each name is getCorpName of the key, falling back to the raw key when that is empty.
	 * The highest count fills the lowest rows in use. For example, with counts 7 and 3, the 7 goes
	 * to secondAirlineName and the 3 to thirdCityName, while row 3 is hidden.
	 */
	private void showAirlineRows(int airlineCount,S2cTripStatKeyValue[] airlineData)
	{
		AirportDataStore.getInstance(getApplicationContext());
		switch(airlineCount)
		{
			case 0:
				aircompaniesSection.setVisibility(View.GONE);
				break;
			// One airline: rows 2 and 3 and their icons are hidden, and only thirdCityName and
			// thirdAirlineCount are filled.
			case 1:
				airlineRow2.setVisibility(View.GONE);
				airlineIcon2.setVisibility(View.GONE);
				airlineRow3.setVisibility(View.GONE);
				airlineIcon3.setVisibility(View.GONE);
				String name = AirportDataStore.getCorpName(airlineData[0].getKey());
				if(TextUtils.isEmpty(name))
				{
					name = airlineData[0].getKey();
				}
				thirdCityName.setText(name);
				thirdAirlineCount.setText(String.valueOf(airlineData[0].getValue()));	
				break;
			case 2:
				airlineRow3.setVisibility(View.GONE);
				airlineIcon3.setVisibility(View.GONE);
				
				String airlineNamePreValue = airlineData[0].getKey();
				String airlineNamePre = AirportDataStore.getCorpName(airlineNamePreValue);
				if(TextUtils.isEmpty(airlineNamePre))
				{
					airlineNamePre = airlineNamePreValue;
				}
				secondAirlineName.setText(airlineNamePre);
				secondAirlineCount.setText(String.valueOf(airlineData[0].getValue()));
				String airlineNameValue = airlineData[1].getKey();
				String airlineName = AirportDataStore.getCorpName(airlineNameValue);
				if(TextUtils.isEmpty(airlineName))
				{
					airlineName = airlineNameValue;
				}
				thirdCityName.setText(airlineName);
				thirdAirlineCount.setText(String.valueOf(airlineData[1].getValue()));
				
				break;
			case 3:
				String airlineNamePreValue1 = airlineData[0].getKey();
				String airlineNamePre1 = AirportDataStore.getCorpName(airlineNamePreValue1);
				if(TextUtils.isEmpty(airlineNamePre1)){
					airlineNamePre1 = airlineNamePreValue1;
				}
				firstAirlineName.setText(airlineNamePre1);
				firstAirlineCount.setText(String.valueOf(airlineData[0].getValue()));
				
				String airlineNameMidValue = airlineData[1].getKey();
				String airlineNameMid = AirportDataStore.getCorpName(airlineNameMidValue);
				if(TextUtils.isEmpty(airlineNameMid)){
					airlineNameMid = airlineNameMidValue;
				}
				secondAirlineName.setText(airlineNameMid);
				secondAirlineCount.setText(String.valueOf(airlineData[1].getValue()));
				
				String airlineNameValue1 = airlineData[2].getKey();
				String airlineName1 = AirportDataStore.getCorpName(airlineNameValue1);
				if(TextUtils.isEmpty(airlineName1)){
					airlineName1 = airlineNameValue1;
				}
				thirdCityName.setText(airlineName1);
				thirdAirlineCount.setText(String.valueOf(airlineData[2].getValue()));
				break;
		}
	}
	/**
	 * Sorts by descending count; showStatistics applies it in place to both the city and the
	 * airline arrays.
	 */
	Comparator<S2cTripStatKeyValue> valueComparator = new KeyValueValueComparator(this);

	/**
	 * Does nothing while tripStat is null; the message embeds the trip count, total mileage and
	 * total minutes.
	 */
	void shareStatisticsText() {
		if (tripStat != null) {
			String shareText = "在@云途出行 上发现,我已经飞行了:"
					+ tripStat.getTripamount() + "次， 总共飞行了:"
					+ tripStat.getTriptotalmileage() + "公里,有" + tripStat.getTriptotaltime()
					+ "分钟在天上度过，小伙伴们快来秀一下自己的飞行成就吧！";
			mShareTwitterUtil = new ShareTwitterUtil(this, "" + shareText);
			mShareTwitterUtil.shareTo(2);
		}
	}

	/**
	 * 截取统计界面并加上水印，保存后打开打码界面
	 */
	void shareScreenshot(int requestCode) {
		// The watermark is drawn straight onto the drawing-cache bitmap of this layout before it
		// is compressed.
		LinearLayout layout = (LinearLayout) findViewById(R.id.statistics_content_id);
		layout.setDrawingCacheEnabled(true);
		Bitmap bitmap = layout.getDrawingCache();
		Canvas canvas = new Canvas(bitmap);
		Drawable watermark = getResources().getDrawable(R.drawable.statistics_watermark);
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		int watermarkSize = (int) getResources().getDimension(R.dimen.chapter_wh);
		// Places the watermark as a chapter_wh-sized square in the bottom-right corner; e.g. a
		// 720x1000 bitmap with size 120 gets bounds (600, 880, 720, 1000).
		watermark.setBounds(width - watermarkSize, height - watermarkSize, width, height);
		watermark.draw(canvas);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// JPEG at quality 50, then Base64 text, because putMQString stores a string under
		// "share_image".
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
		byte[] imageBytes = stream.toByteArray();
		bitmap.recycle();
		String encodedImage = Base64Codec.encode(imageBytes);
		PreferenceData.putMQString(getApplicationContext(), "share_image", encodedImage);
		layout.setDrawingCacheEnabled(false);
		// requestCode comes back in onActivityResult and is reused there as the shareTo target.
		startActivityForResult(new Intent(this, MosaicActivity.class), requestCode);
	}

	/**
	 * Fills every statistic view from one reply and reveals the share button.
	 */
	void showStatistics(S2cTripStatP3 stat) {
		shareButton.setVisibility(View.VISIBLE);
		mileageText.setText(String.valueOf(stat.getTriptotalmileage()) + "公里");
		int totalMinutes = stat.getTriptotaltime();
		String timeText;
		// Zero minutes shows "--". Otherwise the total is split into hours and minutes and zero
		// parts are dropped, e.g. 135 gives "2时15分", 120 gives "2时" and 45 gives "45分".
		if (totalMinutes == 0) {
			timeText = "--";
		} else {
			int hours = totalMinutes / 60;
			int minutes = totalMinutes % 60;
			StringBuilder builder = new StringBuilder();
			if (hours != 0) {
				builder.append(hours).append("时");
			}
			if (minutes != 0) {
				builder.append(minutes).append("分");
			}
			timeText = builder.toString();
		}
		tripTimeText.setText(timeText);
		tripCountText.setText(String.valueOf(stat.getTripamount()) + "次");
		S2cTripStatKeyValue[] cities = stat.getCities();
		// A null array hides the section; an empty one reaches case 0 of showCityRows and hides it
		// too.
		if (cities == null) {
			citiesSection.setVisibility(View.GONE);
		} else {
			Arrays.sort(cities, valueComparator);
			// Only the top three after sorting are shown.
			if (cities.length > 3) {
				showCityRows(3, cities);
			} else {
				showCityRows(cities.length, cities);
			}
		}
		descriptionText.setText(stat.getDescription());
		S2cTripStatKeyValue[] aircompanies = stat.getAircompanies();
		if (aircompanies == null) {
			aircompaniesSection.setVisibility(View.GONE);
		} else {
			Arrays.sort(aircompanies, valueComparator);
			if (aircompanies.length > 3) {
				showAirlineRows(3, aircompanies);
			} else {
				showAirlineRows(aircompanies.length, aircompanies);
			}
		}
		sharepopwindow.setLabels("我乘坐过" + stat.getTripamount() + "次飞机", stat.getDescriptionforshare());
		// The "%" is removed before parsing, e.g. "85%" becomes 85; any other non-digit text makes
		// parseInt throw NumberFormatException.
		if (stat.getPercentile() != null) {
			int percentile = Integer.parseInt(stat.getPercentile().replace("%", ""));
			mSchedulestatisticsCenter.setTargetPercent(percentile);
		}
		// start runs whether or not a target percent was set; onClick waits for it to finish
		// before showing the share popup.
		mSchedulestatisticsCenter.start();
	}

	/** MosaicActivity answers 9527 once the edited screenshot is stored, 9528 when it is discarded. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is the chosen share item (see shareScreenshot).
		if (resultCode == 9527) {
			// The share text falls back to an empty string while tripStat is null.
			mShareTwitterUtil = new ShareTwitterUtil(this, tripStat == null ? "" : "我乘坐过" + tripStat.getTripamount() + "次飞机");
			mShareTwitterUtil.shareTo(requestCode);
		} else if (resultCode == 9528) {
			// A discarded edit clears the stored screenshot.
			PreferenceData.putMQString(this, "share_image", null);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored until mSchedulestatisticsCenter reports isFinished after start.
		if (mSchedulestatisticsCenter.isFinished()) {
			sharepopwindow.showAt(shareButton, this);
		}
	}
}
