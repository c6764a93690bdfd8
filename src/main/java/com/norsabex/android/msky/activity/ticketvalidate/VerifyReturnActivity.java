/*
 * Displays the result of an e-ticket verification passed in the intent extras under "data":
 * passenger name, ticket number, route, flight and cabin, departure time, ticket status and use
 * limit, plus a success image. With no extras no layout is set; with extras but no data the layout
 * shows without filled fields.
 */
package com.norsabex.android.msky.activity.ticketvalidate;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cETkVerify;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.util.BitmapTools;

public class VerifyReturnActivity extends AbstractActivity{
	Bundle extras = null;	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		AppLog.logDebug("VerifyReturnActivity","onCreate");
		Intent intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			setContentView(R.layout.verifyresultlayout);
			setTitle(R.string.umetripcomponet_ticketvalidate);
			S2cETkVerify data = (S2cETkVerify)extras.getSerializable("data");
			if (data!= null){
				((TextView)findViewById(R.id.idverifyname)).setText(data.getPname());
				((TextView)findViewById(R.id.idverify_verifyno)).setText(data.getPetknum());
				((TextView)findViewById(R.id.idverify_permitinfo)).setText(data.getPflycont1()+"-"+(data.getPflycont2()));
				((TextView)findViewById(R.id.idverify_fphbinfo)).setText(data.getPflynum()+"  "+data.getPcabin()+"舱  ");
				((TextView)findViewById(R.id.idverify_flighttime)).setText(data.getPbegflytime());
				((TextView)findViewById(R.id.idverify_ticketstatus)).setText(data.getPstatus());
				((TextView)findViewById(R.id.idverify_availuse)).setText(data.getPuselimit());
				((ImageView)findViewById(R.id.idverify_success_charactor)).setImageBitmap(BitmapTools.loadRawBitmap(this, R.drawable.verify_success_charactor));
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Clearing leaves this screen with no menu items.
		menu.clear();
		return true;
	}
}
