/*
 * Shows the itinerary record returned by a barcode scan. onCreate reads the serialized detail
 * object from the launching intent, fills four text fields and picks a status image. The single
 * menu item leaves for the ticket validation screen. The intent must carry the detail under the
 * key QueryResultHandler uses.
 */
package com.norsabex.android.msky.activity.ticketvalidate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cGetIntineryDetail;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.util.BitmapTools;

public class IntineryActivity extends AbstractActivity{
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		AppLog.logDebug("IntineryActivity","onCreate");

		setContentView(R.layout.intinerylayout);
		AppLog.logDebug("IntineryActivity","after setContentView()");

		setSubtitle("行程单");
		Intent intent  = getIntent();
		// The key must match the one QueryResultHandler uses when it starts this activity.
		S2cGetIntineryDetail s2cGetIntineryDetail = (S2cGetIntineryDetail) intent.getSerializableExtra("s2cGetIntineryDetail");
		TextView textView_irno = (TextView) findViewById(R.id.irnoValue);
		TextView textView_etno = (TextView) findViewById(R.id.etnoValue);
		TextView textView_sysoffice = (TextView) findViewById(R.id.sysofficeValue);
		TextView textView_lastactiontime = (TextView) findViewById(R.id.laseactiontime);
		textView_irno.setText(s2cGetIntineryDetail.getIrno());
		textView_etno.setText(s2cGetIntineryDetail.getEtno());
		textView_sysoffice.setText(s2cGetIntineryDetail.getSysoffice());
		// Only the first 19 characters of the last action time are shown: a 25-character value is
		// cut to indexes 0 to 18, and a shorter one is shown whole.
		if(s2cGetIntineryDetail.getLastactiontime().length() >= 19 ){
			textView_lastactiontime.setText(s2cGetIntineryDetail.getLastactiontime().subSequence(0, 19));
		}else{
			textView_lastactiontime.setText(s2cGetIntineryDetail.getLastactiontime());
		}
		ImageView imageView = (ImageView)findViewById(R.id.imageView);
		// Status "1" shows the success image and "2" the failure image; any other value leaves the
		// image view as the layout defines it.
		if("1".equals(s2cGetIntineryDetail.getStatus())){
			imageView.setImageBitmap(BitmapTools.loadRawBitmap(this, R.drawable.success));
		} else if("2".equals(s2cGetIntineryDetail.getStatus())){
			imageView.setImageBitmap(BitmapTools.loadRawBitmap(this, R.drawable.fail));
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Clearing after the superclass call drops any items it added, so the search item is the
		// only one.
		menu.clear();
		final int SEARCH_CODE = 2;
		MenuItem itemSearch = menu.add(0, SEARCH_CODE, 0, "搜索").setIcon(R.drawable.menuicon_search);
		MenuItemCompat.setShowAsAction(itemSearch,MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item 2 is the search item added above; it opens the ticket validation screen and
		// finishes this one, so back does not return here.
		if (item.getItemId() == 2) {
			Intent intent = new Intent();
			intent.setClass(this, TicketValidateActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
}
