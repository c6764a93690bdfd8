/*
 * Fragment that only inflates fragment_placeholder without attaching it to the container, and
 * returns that view with no listeners or further setup.
 */
package com.norsabex.android.msky.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsabex.android.msky.R;

/**
 * 占位用Fragment
 */
public final class PlaceholderFragment extends Fragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_placeholder, container, false);
		return rootView;
	}
}
