/*
 * Callbacks for selecting, tapping, adding, removing and long-pressing person items.
 */
package com.norsabex.android.msky.view;

public interface CheckinPersonListener {
	void onItemSelected(int selectedItem);

	void onItemTapped(int tappedItem);

	void onAddItem();

	void onRemoveItem();

	void onItemLongPressed();
}
