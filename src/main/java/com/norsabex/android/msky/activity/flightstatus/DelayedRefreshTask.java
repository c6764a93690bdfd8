package com.norsabex.android.msky.activity.flightstatus;

import java.util.TimerTask;

final class DelayedRefreshTask extends TimerTask
{
	final FlightAttentionListActivity activity;

	DelayedRefreshTask(FlightAttentionListActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		// TimerTask runs on the timer's thread, so the UI work is posted to handler as what=1.
		activity.handler.sendEmptyMessage(1);
		// Cancelling after the first run makes the task fire only once, and the Timer cannot be
		// scheduled again.
		activity.timer.cancel();
	}
}
