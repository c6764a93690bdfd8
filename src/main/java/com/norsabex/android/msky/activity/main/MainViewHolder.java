/*
 * Plain holder for six tab views tied to a main activity; nothing in this class sets the views.
 */
package com.norsabex.android.msky.activity.main;

import android.view.View;

/**
 * 主界面ViewHolder定义
 * 
 * 
 */
final class MainViewHolder {

	View tabView1;
	View tabView2;
	View tabView3;
	View tabView4;
	View tabView5;
	View tabView6;
	final MainActivity activity;

	private MainViewHolder(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is unused; it only gives package code a way to reach the private
	 * constructor.
	 */
	MainViewHolder(MainActivity activity, byte dummy) {
		this(activity);
	}
}
