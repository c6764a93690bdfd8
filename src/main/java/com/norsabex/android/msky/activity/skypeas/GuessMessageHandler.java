package com.norsabex.android.msky.activity.skypeas;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cMskyUserPointsGuess;

/**
 * Handles the 1102002 and 1102003 replies: keeps the guess and shows the fragment of its state.
 */
final class GuessMessageHandler extends Handler {
	final SkypeasGuessActivity activity;

	GuessMessageHandler(SkypeasGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle data = message.getData();
		switch (message.what) {
		case 1:
			S2cMskyUserPointsGuess guess = (S2cMskyUserPointsGuess) data.getSerializable("data");
			if (guess != null) {
				activity.guess = guess;
				SkypeasGuessActivity.showGuessFragment(activity, guess.getFlag(), guess);
			}
			break;
		case 2:
			Toast.makeText(activity.getApplicationContext(), "失败了，稍后再试吧！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
