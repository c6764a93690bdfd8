package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsabex.android.msky.R;

/**
 * Airline logo placed in BaseActivity's container. It gets no airline code, so it shows the
 * default logo.
 */
public final class AirCorpLogoFragment extends Fragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView logo = new ImageView(getActivity());
		logo.setImageResource(R.drawable.default_logo);
		return logo;
	}
}
