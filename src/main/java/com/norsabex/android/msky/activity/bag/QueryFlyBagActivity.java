/*
 * Collects the departure city, arrival city, airline and cabin for a baggage allowance query and
 * starts the request. Listeners created with this activity open the city and airline pickers,
 * whose answers return through onActivityResult under request codes 3, 4 and 8. The cabin dialog
 * and the swap button change the fields directly. The package-private code, flag and TextView
 * fields are shared state read and written by those listeners and by SearchResultHandler. onCreate
 * restores the newest saved query or a fixed default, and starts a query at once when the intent
 * carries a from extra.
 */
package com.norsabex.android.msky.activity.bag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlybags;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.AirCorpData;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.io.Serializable;

public class QueryFlyBagActivity extends AbstractActivity{
    String startCityCode = "";
    String endCityCode = "";
    String aircorpCode = "";
    /**
     * The cabin code sent with each query starts as Y and is changed only by CabinSelectHandler;
     * it is not restored from saved history.
     */
    String cabinCode = "Y";
    private LinearLayout fromCityLayout, toCityLayout;
	private RelativeLayout aircorpLayout,cabinLayout;
	private ImageView swapImage;
	private Button searchButton;
    
	//选择城市的标志位, 默认为false, 为true表示为国内城市.
	boolean fromCivilFlag;
	boolean toCivilFlag;
	
	TextView fromCityText,toCityText,aircorpText,cabinText;
	/**
	 * 城市转换
	 */
	private  View.OnClickListener swapListener=new SwapCityListener(this);

	private  View.OnClickListener cityListener=new SelectCityListener(this);
	
	
	
	/**
	 * 点击航空公司项，打开航空公司选择页面
	 */
	private View.OnClickListener aircorpListener=new SelectAirCorpListener(this);
	
	
	/**
	 * 点击舱位项，弹出舱位选择对话框
	 */
	private  View.OnClickListener cabinListener=new CabinDialogListener(this);
	
	/**
	 * Receives the cabin row index posted by CabinItemClickListener.
	 */
	Handler cabinHandler = new CabinSelectHandler(this);

	
	/**
	 * 点击查询按钮开始查询
	 */
	private View.OnClickListener searchListener = new SearchClickListener(this);

	Handler searchResultHandler  = new SearchResultHandler(this);
	
	
	/* 选择城市或航空公司返回 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Without an intent there is no extra to read, so the result is ignored for every request
		// code.
		if (data == null) {
			return;
		}
		
		// 3 and 4 match the request codes SelectCityListener uses for the departure and arrival
		// cells, and 8 matches SelectAirCorpListener.
		if (requestCode == 3)// 出发城市选择
		{
			// Any other result leaves the departure city unchanged.
			if (resultCode == RESULT_OK) {
				Serializable obj = data.getSerializableExtra("city");
				if (null != obj) {
					// The picked MapPoint supplies the code in name, the shown text in city and
					// the domestic flag in selected.
					MapPoint m = (MapPoint) obj;
					startCityCode = m.name;
					fromCityText.setText(m.city);
					fromCivilFlag = m.selected;
				}
			}
		} else if (requestCode == 4)// 到达城市选择
		{
			if (resultCode == RESULT_OK) {
				Serializable obj = data.getSerializableExtra("city");
				if (null != obj) {
					MapPoint m = (MapPoint) obj;
					endCityCode = m.name;
					toCityText.setText(m.city);
					toCivilFlag = m.selected;
				}
			}
		} else if (requestCode == 8) {
			if (data == null) {
				return;
			}
			// Unlike the city branches, this branch does not check the result code; any non-null
			// aircorp extra replaces the airline.
			Serializable obj = data.getSerializableExtra("aircorp");
			if (null != obj) {
				AirCorpData m = (AirCorpData) obj;
				aircorpCode = m.getAircorpCode();
				aircorpText.setText(m.getAircorpName());
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.logDebug("QueryFlyBagActivity","onCreate()");
		
		setContentView(R.layout.queryflybag);
		
		setSubtitle("行李查询");
		
		fromCityLayout=(LinearLayout)findViewById(R.id.fromCityLayout);
		fromCityLayout.setOnClickListener(cityListener);
		toCityLayout=(LinearLayout)findViewById(R.id.toCityLayout);
		toCityLayout.setOnClickListener(cityListener);
		cabinLayout=(RelativeLayout)findViewById(R.id.cabinLayout);
		cabinLayout.setOnClickListener(cabinListener);
		aircorpLayout=(RelativeLayout)findViewById(R.id.aircorpLayout);
		aircorpLayout.setOnClickListener(aircorpListener);
		
		fromCityText=(TextView)findViewById(R.id.fromCityText);
		toCityText=(TextView)findViewById(R.id.toCityText);
		aircorpText=(TextView)findViewById(R.id.aircorpText);
		cabinText=(TextView)findViewById(R.id.cabinText);
		searchButton = (Button)findViewById(R.id.searchButton);
		searchButton.setOnClickListener(searchListener);
		
		swapImage = (ImageView)findViewById(R.id.swap);
		swapImage.setOnClickListener(swapListener);
		
		
		// 初始化：读取保存的查询记录
		String record = PreferenceData.getMQString(QueryFlyBagActivity.this, "FLYBAG", "");
		// With no saved history, the fields start on a fixed route: PEK to LAX with airline CA,
		// departure flagged domestic and arrival not.
		if (StringUtils.isEmptyString(record)) {
			// 默认显示北京-洛杉矶
			startCityCode = "PEK";
			endCityCode = "LAX";
			aircorpCode = "CA";
			fromCityText.setText("北京首都");
			toCityText.setText("洛杉矶");
			aircorpText.setText("中国国际航空");
			fromCivilFlag = true;
			toCivilFlag = false;
		} else {
			// History is comma-separated with the newest record first. Each record has eight
			// dash-separated fields as SearchResultHandler writes them: start code, name and flag,
			// end code, name and flag, then airline code and name. Only the first record is
			// loaded. For example, PEK-X-true-LAX-Y-false-CA-Z gives start PEK, end LAX and
			// airline CA.
			String[] rs = record.split(",");
			if (rs != null && rs.length > 0) {// 取第一条记录
				String[] temp = rs[0].split("-");
				startCityCode = temp[0];
				endCityCode = temp[3];
				aircorpCode = temp[6];
				fromCityText.setText(temp[1]);
				toCityText.setText(temp[4]);
				aircorpText.setText(temp[7]);

				try {
					// parseBoolean maps any text other than true, in any case, to false; the catch
					// resets both flags to the default pair.
					fromCivilFlag = Boolean.parseBoolean(temp[2]);
					toCivilFlag = Boolean.parseBoolean(temp[5]);
				} catch (Exception e) {
					fromCivilFlag = true;
					toCivilFlag = false;
				}
			}
		}
		
		// 带有查询参数时直接查询
		Bundle extras = getIntent().getExtras();
		// A caller that supplies from, to, aircorp and cabin extras gets a query started at once
		// with those values, and the reply goes to searchResultHandler as for a manual search.
		if (extras != null && extras.containsKey("from")) {
			String from = extras.getString("from");
			String to = extras.getString("to");
			String aircorpStr = extras.getString("aircorp");
			String cabinStr = extras.getString("cabin");
			C2sSearchFlybags c2s = new C2sSearchFlybags();
			c2s.setRdep(from);
			c2s.setRdest(to);
			c2s.setRairline(aircorpStr);
			c2s.setRclazz(cabinStr);
			RequestParams params = new RequestParams("query", "200116", c2s, 3);
			RequestContext context = new RequestContext(0, getString(R.string.wait_msg), 
					"cn.hx.msky.mob.p1.s2c.data.S2cFlybags", searchResultHandler);			
			this.startRequest(params, context);
		}
		
	}
	
	/**
	 * 菜单 初始化
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Clearing the menu after the superclass fills it leaves this screen without option items.
		menu.clear();
		return true;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
}
