package com.norsabex.android.msky.view;

import java.util.List;

/************************************************
 * 选择回掉
 ***********************************************/
public interface SelectionCallback
{
	/**
	 * 选择改变事件
	 * @param selections 选中的数据
	 */
	void onSelectionChanged(List<Integer> selections);
	/**
	 * 加载事件
	 * @param loading 是否加载
	 */
	void onLoadingChanged(boolean loading);
	/**
	 * 重置事件
	 */
	void onReset();
}
