/*
 * Opens SelectCityActivity for whichever city cell was clicked, passing that side's domestic flag
 * and a request code that onActivityResult maps back to departure or arrival.
 */
package com.norsabex.android.msky.activity.bag;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.util.SelectCityActivity;
import com.norsabex.android.msky.dialog.SysProgress;

final class SelectCityListener implements View.OnClickListener {
	final QueryFlyBagActivity activity;
	
	SelectCityListener(QueryFlyBagActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v)
    {
       Intent intent = new Intent(activity,SelectCityActivity.class);
       int resultcode = 0;
       // The view tag must be the string 1 or 2; a null tag throws, and any other tag sends
       // request code 0, which onActivityResult ignores.
       if(((String)v.getTag()).equals("1"))
       {
    	   resultcode = 3;
    	   
    	   intent.putExtra("civilFlag", activity.fromCivilFlag);
       }
       else if(((String)v.getTag()).equals("2"))
       {
    	   resultcode = 4;
    	   intent.putExtra("civilFlag", activity.toCivilFlag);
       }
       
       SysProgress.dismiss();
       activity.startActivityForResult(intent,resultcode);   	
    }
}
