package com.norsabex.android.msky.view;

/**
 * Told by a Panel when it has finished opening or closing.
 */
public interface PanelListener {
	void onPanelClosed();

	void onPanelOpened();
}
