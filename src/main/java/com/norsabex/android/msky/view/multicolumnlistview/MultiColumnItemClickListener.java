package com.norsabex.android.msky.view.multicolumnlistview;

/**
 * Receives the list position of a tapped cell. Positions count the header rows first, then the
 * adapter items in reading order.
 */
public interface MultiColumnItemClickListener {
	void onItemClick(int position);
}
