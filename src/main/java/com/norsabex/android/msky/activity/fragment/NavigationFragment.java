/*
 * Fragment that inflates the navigation layout and connects its two image buttons: mainButton to
 * MainButtonListener and accountButton to AccountButtonListener. Each listener keeps this fragment
 * so that it can reach the host activity when clicked.
 */
package com.norsabex.android.msky.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.norsabex.android.msky.R;

/**
 * 主导航Fragment，负责导航按钮的事件处理
 * 
 */
public final class NavigationFragment extends Fragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is not attached here because attachToRoot is false; the container adds the
		// returned view itself.
		View rootView = inflater.inflate(R.layout.fragment_navigation, container, false);

		ImageButton mainButton = (ImageButton) rootView.findViewById(R.id.mainButton);// 首页
		ImageButton accountButton = (ImageButton) rootView.findViewById(R.id.accountButton);// 账户设置

		mainButton.setOnClickListener(new MainButtonListener(this));
		accountButton.setOnClickListener(new AccountButtonListener(this));
		return rootView;
	}
}
