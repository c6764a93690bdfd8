/*
 * Shows the reply to a baggage query: the route as subtitle, the airline and cabin labels, the
 * free allowance text, and either a list of extra-bag charges or a note that there are none. All
 * input arrives as intent extras set by SearchResultHandler; the s2cFlybags extra must be present
 * because its getters are used directly.
 */
package com.norsabex.android.msky.activity.bag;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cFlybags;
import cn.hx.msky.mob.p1.s2c.data.S2cSpecialBagChargeInfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryFlyBagResultActivity extends AbstractActivity {


	/**
	 * These hold shown labels, not codes, because SearchResultHandler puts the TextView texts
	 * under these keys.
	 */
	String startCityName, endCityName, aircorpCode, cabinCode;
	private TextView summaryText, freeBagText, noBagText;
	private ListView specialBagList;
	/**
	 * One map per charge row, keyed by the names the SimpleAdapter binds to the row views.
	 */
	private List<Map<String, Object>> bagItems = new ArrayList<Map<String, Object>>();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.logDebug("QueryFlyBagActivity", "onCreate()");

		setContentView(R.layout.queryflybag_result);

		S2cFlybags flybags = (S2cFlybags) getIntent().getSerializableExtra("s2cFlybags");
		startCityName = getIntent().getStringExtra("start_city");
		endCityName = getIntent().getStringExtra("end_city");
		aircorpCode = getIntent().getStringExtra("aircorp");
		cabinCode = getIntent().getStringExtra("cabin");
		setSubtitle(startCityName + " - " + endCityName);

		summaryText = (TextView) findViewById(R.id.summaryText);
		freeBagText = (TextView) findViewById(R.id.freeBagText);
		summaryText.setText(aircorpCode + " - " + cabinCode);
		
		freeBagText.setText(flybags.getFreeBagInfoCN());

		// 超重行李
		noBagText = (TextView) findViewById(R.id.nobagText);
		specialBagList = (ListView) findViewById(R.id.specialbagList);

		S2cSpecialBagChargeInfo[] info = flybags.getSpecialBagChargeArray();
		// A null or empty charge array hides the list and shows the server's no-charge comment
		// instead.
		if (null == info || info.length == 0) {
			noBagText.setVisibility(View.VISIBLE);
			specialBagList.setVisibility(View.GONE);
			
			String comment = flybags.getNoSpecialBagComment();
			noBagText.setText(comment);
		} else {
			noBagText.setVisibility(View.GONE);
			specialBagList.setVisibility(View.VISIBLE);
			
			S2cSpecialBagChargeInfo[] sinfo = flybags.getSpecialBagChargeArray();
			Map<String, Object> item;
			// Each charge becomes three display strings; for example, occurrence 1 and fee 200
			// show as 超重行李 1 and 费用：￥ 200.
			for (int i = 0; i < sinfo.length; i++) {
				S2cSpecialBagChargeInfo s = sinfo[i];
				item = new HashMap<String, Object>();
				item.put("commercialNameCN", s.getCommercialNameCN());
				item.put("firstExcessOccurrence", "超重行李 " + s.getFirstExcessOccurrence());
				item.put("feeAmount", "费用：￥ " + s.getFeeAmount());
				bagItems.add(item);
			}
			// The key and id arrays pair by position, so name, occurrence and fee fill the name,
			// weight and freeamount views.
			SimpleAdapter adapter = new SimpleAdapter(this, bagItems,
					R.layout.simple_list_item_1, new String[] {"commercialNameCN", "firstExcessOccurrence", "feeAmount"}, 
					new int[] {R.id.simple_listitem_name, R.id.simple_listitem_weight, R.id.simple_listitem_freeamount});  
			specialBagList.setAdapter(adapter);
		}
	}

	/**
	 * 菜单 初始化
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}
}
