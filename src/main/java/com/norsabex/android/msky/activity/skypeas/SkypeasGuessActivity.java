/*
 * Hosts the delay-guess screen. onCreate sends a "query" request with code 1102002, and
 * showGuessFragment places the fragment that matches a guess state in the container, passing the
 * guess under "data". State 1 shows GuessResultFragment, states 2 and 3 show SkypeasGuessFragment,
 * and state 4 shows DelayCountdownFragment. RefreshTask calls loadGuessData again to refresh. The
 * single action-bar item opens SkypeasDetailsActivity.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import cn.hx.msky.mob.p1.s2c.data.S2cMskyUserPointsGuess;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

public class SkypeasGuessActivity extends AbstractActivity {

	/**
	 * Id of the details menu item, compared in onOptionsItemSelected.
	 */
	private int menuItemId = 2;

	S2cMskyUserPointsGuess guess;
	private FrameLayout container;

	// Handles the 1102003 response
	private Handler refreshListener = new GuessMessageHandler(this);

	// Handles the 1102002 response
	private final Handler guessListener = new GuessMessageHandler(this);

	// Shows the fragment that belongs to the given guess state
	static void showGuessFragment(SkypeasGuessActivity activity, int state, S2cMskyUserPointsGuess guess) {
		// Any state other than 1 to 4 leaves the current fragment in place.
		if (state == 1) {
			FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			GuessResultFragment fragment = new GuessResultFragment();
			transaction.replace(R.id.fl_skypeas_container, fragment);
			// The commit also runs after the activity has saved its state. The transaction runs
			// later on the main thread, so the arguments set after the commit are in place before
			// the fragment reads them.
			transaction.commitAllowingStateLoss();
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", guess);
			fragment.setArguments(bundle);
		} else if (state == 2) {
			FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			SkypeasGuessFragment fragment = new SkypeasGuessFragment();
			transaction.replace(R.id.fl_skypeas_container, fragment);
			transaction.commitAllowingStateLoss();
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", guess);
			fragment.setArguments(bundle);
		} else if (state == 3) {
			// No fragment of its own survives for state 3; the guess card shows its data.
			FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			SkypeasGuessFragment fragment = new SkypeasGuessFragment();
			transaction.replace(R.id.fl_skypeas_container, fragment);
			transaction.commitAllowingStateLoss();
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", guess);
			fragment.setArguments(bundle);
		} else if (state == 4) {
			FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			DelayCountdownFragment fragment = new DelayCountdownFragment();
			transaction.replace(R.id.fl_skypeas_container, fragment);
			transaction.commitAllowingStateLoss();
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", guess);
			fragment.setArguments(bundle);
		}
	}

	/**
	 * Sends request 1102002, and its response goes to guessListener. RefreshTask also calls this.
	 */
	public final void loadGuessData() {
		RequestParams obj = new RequestParams("query",
				"1102002", new GuessParamsFirst(this), 3);
		RequestContext obj2 = new RequestContext(0, null,
				S2cMskyUserPointsGuess.class.getName(), guessListener);
		new InstallController(this).startInForeground(obj, obj2, this);
	}

	/**
	 * Differs from loadGuessData only in the request code, the parameter object and the handler
	 * that gets the response.
	 */
	public final void loadRecentGuesses() {
		RequestParams obj = new RequestParams("query",
				"1102003", new GuessParamsSecond(this), 3);
		RequestContext obj2 = new RequestContext(0, null,
				S2cMskyUserPointsGuess.class.getName(), refreshListener);
		new InstallController(this).startInForeground(obj, obj2, this);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_skypeas);
		setSubtitle("延误猜一猜");
		container = ((FrameLayout) findViewById(R.id.fl_skypeas_container));
		// The container stays empty until a guess response is shown.
		loadGuessData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 重置菜单
		super.onCreateOptionsMenu(menu);
		// The menu is cleared first so the details entry is its only item, always shown on the
		// action bar.
		menu.clear();
		// 菜单位置添加
		MenuItemCompat.setShowAsAction(menu.add(0, menuItemId, 0, "旅豆明细")
				.setIcon(R.drawable.icon_skypeas_guess),
				MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == menuItemId) {
			Intent intent;
			intent = new Intent();
			intent.setClass(this, SkypeasDetailsActivity.class);
			startActivity(intent);
		}
		// The superclass still handles every item, including the details item.
		return super.onOptionsItemSelected(item);
	}
}
