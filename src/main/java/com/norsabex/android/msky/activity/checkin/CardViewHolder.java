/*
 * Holds one card row's views so getView can rebind them without new lookups. Each holder builds
 * its own CardActionClickListener, which reaches the activity through adapter.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 卡片ViewHolder
 * */
final class CardViewHolder {

	TextView cardNameView;

	TextView ffpUserNameView;

	TextView ffpNoView;

	TextView airlineNameView;

	ImageView airlineIconView;

	RelativeLayout airlineBackgroundLayout;

	TextView actionTextView;

	ImageView actionIconView;

	RelativeLayout picBackgroundLayout;
	
	TextView updateTimeView;

	/**
	 * Shared by the action text and icon; it reads the clicked view's tag to find the card.
	 */
	View.OnClickListener clickListener;
	final FfpCardAdapter adapter;

	CardViewHolder(FfpCardAdapter mAdapter) {
		this.adapter = mAdapter;
		clickListener = new CardActionClickListener(this);
	}
}
