package com.norsabex.android.msky.activity.taxi;

/**
 * Wraps the startLocationUpdates call so it can be posted or run as a task.
 */
final class PickupRunnable implements Runnable {
	final Pickup2AirportAcitivity activity;

	PickupRunnable(Pickup2AirportAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.startLocationUpdates();
	}
}
