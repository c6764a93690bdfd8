/*
 * Handles messages posted back to the address search screen. A what of 1 carries a result list
 * under "data". A non-empty list replaces the screen's results, shows the history layout and hides
 * the soft keyboard; a null or empty list shows a toast instead. A what of 3 calls onReady. After
 * every message, whatever its code, the result adapter is told its data changed.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;
import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapDataList;

final class AddressSearchHandler extends Handler {
	final AdressSearchActivity activity;
	AddressSearchHandler(AdressSearchActivity activity){
		this.activity=activity;
	}
	public final void handleMessage(Message msg) {
		Bundle b = msg.getData();
		switch (msg.what) {
		case 1:
			S2cBaiduMapDataList list = (S2cBaiduMapDataList) b
					.getSerializable("data");
				if(list!=null&&list
						.getS2cBaiduMapDataList()!=null&&
						list.getS2cBaiduMapDataList().size()>0){
					
					activity.historyLayout.setVisibility(View.VISIBLE);
						// Removing the list from itself empties it in place before the new entries
						// are copied in one by one.
						activity.results.removeAll(activity.results);

				for (int i = 0; i < list.getS2cBaiduMapDataList().size(); i++) {
					S2cBaiduMapData baiduMapData = list.getS2cBaiduMapDataList()
							.get(i);
					activity.results.add(baiduMapData);
				}
				// The input method manager is looked up once and cached on the activity for later
				// messages.
				if(activity.inputMethodManager==null){
				activity.inputMethodManager=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				}
				if(activity.inputMethodManager!=null&&activity.inputMethodManager.isActive()){
					if(activity.getCurrentFocus()!=null){
						activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),0);
					}
				}
				}else{
					Toast.makeText(activity.getApplicationContext(), "呀!糟糕没有找到您输入的地名,换个试试?",
							Toast.LENGTH_SHORT).show();
				}
			break;

		case 3:
			activity.onReady();
			break;
		}
		activity.resultAdapter.notifyDataSetChanged();
	}
}
