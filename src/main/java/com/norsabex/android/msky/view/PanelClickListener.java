/*
 * Click listener that posts the panel's animationRunnable only when prepareToggle returns true.
 */
package com.norsabex.android.msky.view;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {
	final Panel panel;

	PanelClickListener(Panel panel) {
		this.panel = panel;
	}

	public final void onClick(View v) {
		if (panel.prepareToggle())
			panel.post(panel.animationRunnable);
	}
}
