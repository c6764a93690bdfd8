package com.norsabex.android.msky.view;

/****************************************************
  * 趋势切换事件监听
  * @ClassName: TrendSwitchListener
  ********************************************************/
public interface TrendSwitchListener{
	/**
	 * 入参
	 * @param direction 趋势方向
	 */
	public void onSwitched(boolean direction);
}
