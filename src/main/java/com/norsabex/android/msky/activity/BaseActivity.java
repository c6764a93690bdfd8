package com.norsabex.android.msky.activity;

import android.os.Bundle;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.airinfo.AirCorpLogoFragment;

public class BaseActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class may already have finished the activity. Content and the fragment are
		// still set up afterwards.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		AirCorpLogoFragment airFragment = new AirCorpLogoFragment();
		// Puts the airline logo fragment into R.id.container each time the activity is created.
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.container, airFragment);
		// Two no-argument transaction calls stood here whose names were lost; commit alone
		// carries the replace.
		fragmentTransaction.commit();
	}

}
