/*
 * Lists the logged-in user's stored boarding passes and refreshes them from the server. With no
 * cached token the list starts empty. Otherwise the passes are loaded from TravelStore and, unless
 * getNetworkType returns 2, request "200357" (requestid 0) is sent with the stored timestamp.
 * PassbookListResultHandler then requests each matching pass in turn through requestPassbook
 * (requestid 1) and parses each reply on a PassbookPkThread. passes, passCount, nextPassIndex,
 * currentPass, stamp and finishedCount are shared among this activity, the handler and those
 * threads.
 */
package com.norsabex.android.msky.activity.passbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;

import cn.hx.msky.mob.p1.c2s.param.C2sGetLatestBoardingPassInfo;
import cn.hx.msky.mob.p1.c2s.param.C2sGetPassbook;
import cn.hx.msky.mob.p1.c2s.param.S2cLatestBoardingPass;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.applock.ApplockActivity;
import com.norsabex.android.msky.adapter.PassbookAdapter;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PassbookBean;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.prefs.LoginCredentials;

import java.util.ArrayList;
import java.util.List;

public class PassbookListActivity extends AbstractActivity {

	private String userId;

	/**
	 * Each PassbookPkThread increments it under the activity's lock; when it equals passCount, the
	 * final completion message is posted.
	 */
	volatile int finishedCount;

	/**
	 * First holds the server's list, then is replaced by the subset that matches stored passbooks.
	 */
	List<S2cLatestBoardingPass> passes;

	/**
	 * The number of passes requested; it stays 0 until a filtered list is accepted.
	 */
	int passCount;

	PassbookBean clickedPassbook;

	/**
	 * Taken from the latest-pass reply and passed to PassbookParser for every pass.
	 */
	long stamp;

	/**
	 * The pass whose passbook request is outstanding; the result handler gives it to the parsing
	 * thread.
	 */
	S2cLatestBoardingPass currentPass;

	PassbookAdapter adapter;

	/**
	 * Index of the next entry in passes to request; it is increased after each read.
	 */
	int nextPassIndex;

	List<PassbookBean> passbooks;

	// 收到消息后停止后续的登机牌请求
	private Handler stopHandler = new PassbookListHandler(this);

	/**
	 * Package-private so PassbookPkThread can post parsed beans and the completion notice to it.
	 */
	Handler resultHandler = new PassbookListResultHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passbooklist_activity);
		AppState.appContext = PassbookListActivity.this;
		// PassbookPkThread reads AppState.currentUser's nickname, so the user has to be loaded
		// before any pass is parsed.
		if(AppState.currentUser == null)
			AppState.loadUserIfMissing(this);
		setSubtitle("航旅登机牌");

		DbManager.getInstance(getApplicationContext());
		if (StringUtils.isEmptyString(DbManager.getCachedToken())) {
			passbooks = new ArrayList<PassbookBean>();
			initListView();
		} else {
			userId = LoginCredentials.getLoginUserName(getApplicationContext());
			passbooks = TravelStore.getInstance(getApplicationContext()).getPassbooks(userId);
			initListView();
			
			// When getNetworkType returns 2, no refresh is sent and the stored list is shown as it
			// is.
			if(StringUtils.getNetworkType(getApplicationContext()) != 2){
				// Must be true before the reply arrives, because the result handler ignores code-1
				// replies while requesting is false.
				requesting = true;
				C2sGetLatestBoardingPassInfo param = new C2sGetLatestBoardingPassInfo();
				long latestBoardingPassStamp = 
					TravelStore.getInstance(getApplicationContext())
					   .getTimestamp(userId);
				param.setTimestamp(latestBoardingPassStamp);
				RequestParams requestParams = 
					new RequestParams(
						"query", 
						"200357", 
						param,
						3);
				// requestid 0 marks the list reply; the result handler reads "requestid" from the
				// message bundle to tell it apart from per-pass replies (1).
				RequestContext requestContext = 
					new RequestContext(0, 
									   null,
									   "cn.hx.msky.mob.p1.c2s.param.S2cLatestBoardingPassInfo", 
									   resultHandler);
				InstallController ic = new InstallController(PassbookListActivity.this);
				ic.startInBackground(requestParams, requestContext);	
			}
		}

	}

	private void initListView() {
		ListView listView = (ListView) findViewById(R.id.passbooklist);
		adapter = new PassbookAdapter(getApplicationContext(), passbooks);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PassbookItemClickListener(this));
	}


	public final void requestPassbook(S2cLatestBoardingPass pass) {
		if (!requesting) {
			return;// 如果请求被停止，抛出该次请求
		}
		// Set before sending, so the reply handler hands the parsing thread the pass this reply
		// belongs to.
		currentPass = pass;
		C2sGetPassbook param = new C2sGetPassbook();
		param.setTicketNo(pass.getTkNo());
		param.setCoupon(pass.getCoupon());
		RequestParams requestParams = new RequestParams(
				"query", "200200",
				param, 3);
		// requestid 1 sends this reply to the per-pass branch of PassbookListResultHandler.
		RequestContext requestContext = new RequestContext(
				1, null,
				"cn.hx.msky.mob.p1.s2c.data.S2cGetPkPass", resultHandler);
		InstallController ic = new InstallController(PassbookListActivity.this);
		ic.startDefault(requestParams, requestContext);
	}

	boolean requesting;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从详情页返回，接受清除登机牌的通知
		if (resultCode == 1) {
			// The opened entry itself: a refresh meanwhile may have moved it or cleared the list.
			passbooks.remove(clickedPassbook);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens ApplockActivity and finishes this activity instead of returning to the
		// previous screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, ApplockActivity.class);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
