package com.norsabex.android.msky.activity.myjourney;

import android.os.Handler;
import android.os.Message;

/**
 * Opens the plane detail page with a returned plane-detail reply.
 */
final class PlaneDetailHandler extends Handler {
	PlaneDetailHandler(FlightInfoActivity flightInfoActivity) {
		this.activity = flightInfoActivity;
	}

	final FlightInfoActivity activity;

	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			FlightInfoActivity.refreshPlaneDetailView(this.activity, message.getData());
			break;
		}
	}
}
