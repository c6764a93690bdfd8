package com.norsabex.android.msky.view;

/********************************************************
  * 滑块切换监听
  * @ClassName: SlidSwitchListener
  **********************************************************/
public interface SlidSwitchListener{
	
	/**
	 * 入参
	 * @param direction 滑块方向
	 */
	public void onSwitched(boolean direction);
}
