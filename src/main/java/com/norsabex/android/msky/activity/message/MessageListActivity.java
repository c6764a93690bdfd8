/*
 * Shows the stored flight message summaries and lets the user delete them. onCreate asks the
 * server for the summary list (request id 0); SummaryLoader saves the reply into MessageStore, and
 * refreshList rebuilds the list from the store after that reply and on every resume. The edit menu
 * item starts an ActionModeCallback selection session. Confirming a delete collects the checked
 * ids and sends request id 1; unless the network type is 2, the rows are also removed at once,
 * before the reply. The package-private fields are read and written by the helper classes.
 */
package com.norsabex.android.msky.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import cn.hx.msky.mob.p1.c2s.param.C2sDeleteMsgs;
import cn.hx.msky.mob.p1.s2c.data.S2cMsgSummary;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.adapter.MessageSummaryAdapter;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.database.MessageStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.XListView;
import com.norsabex.android.msky.view.XListViewRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends AbstractActivity implements
		ISimpleDialogListener, XListViewRefreshListener {
	XListView listView;
	/** 消息摘要 */
	List<S2cMsgSummary> summaries = null;
	MessageSummaryAdapter adapter = null;
	/** 选择的Summary ID */
	List<Long> selectedIds = null;
	/**
	 * Ids returned by MessageStore.saveMsgSummaries, handed to the adapter; reset on every resume.
	 */
	List<Long> loadedSummaries = null;
	/** 当前的ActionMode */
	ActionMode actionMode;

	/**
	 * These four are set by ItemClickListener before a lookup and consumed, then cleared, by
	 * MessageHandler.
	 */
	String flightNo;
	String flightDate;
	String city1Code;
	String city2Code;

	/**
	 * Created during construction on the main thread, so it handles messages on the main looper.
	 */
	Handler handler = new MessageHandler(this);
	/**
	 * Turned off in onSaveInstanceState so showFailure shows no dialog after state is saved; only
	 * onCreate turns it back on.
	 */
	private boolean dialogAllowed;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		this.dialogAllowed = true;
		if(AppState.currentUser==null) {
			AppState.loadUserIfMissing(this);
		}
		setSubtitle("航班消息");
		listView = (XListView) findViewById(R.id.lv_message_list);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnabled(false);
		listView.setPullLoadEnabled(false);
		RequestParams params = new RequestParams(
				"query",
				"200360",
				new ActivityParam(this), 3);
		this.startRequest(params, new RequestContext(0, "获取消息列表失败",
				"cn.hx.msky.mob.p1.s2c.data.S2cGetMsgSummaryList", this.handler));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The edit item appears only when there is something to edit; SummaryLoader invalidates
		// the menu so this runs again after a load.
		if (this.adapter != null && summaries != null && summaries.size() > 0) {
			MenuItem item = menu.add(Menu.NONE, 1, Menu.NONE, "编辑");
			item.setIcon(R.drawable.acc_edit);
			MenuItemCompat.setShowAsAction(item,
					MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listView = null;
		this.summaries = null;
		this.adapter = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = false;
		switch (item.getItemId()) {
		case 1:
			// With an empty list this falls through, and the result comes from the superclass.
			if (this.adapter != null && summaries != null
					&& summaries.size() > 0) {
				this.adapter.setHideMark(true);
				this.startActionMode(new ActionModeCallback(this));
				this.adapter.notifyDataSetChanged();
				break;
			}
			// nothing to edit: falls through to the default handling
		default:
			b = super.onOptionsItemSelected(item);
		}
		return b;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadedSummaries = null;
		refreshList();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		this.dialogAllowed = false;
		super.onSaveInstanceState(outState);
	}

	final void refreshList() {
		// The store is the source of truth: each call replaces the list, and when the store
		// returns null the screen keeps its current state.
		this.summaries = MessageStore.getInstance(this.getApplicationContext())
				.getSummaries();
		if (this.summaries != null) {
			if (listView == null) {
				listView = (XListView) this.findViewById(R.id.lv_message_list);
			}
			if (adapter == null) {
				adapter = new MessageSummaryAdapter(
						this.getApplicationContext(), this.summaries);
			}
			// The first call attaches the adapter; later calls push the new list into the same
			// adapter.
			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter);
			} else {
				adapter.setSummaries(summaries);
				adapter.notifyDataSetChanged();
			}
			// Installs a new listener on every refresh, replacing the previous one.
			listView.setOnItemClickListener(new ItemClickListener(this));
		}
	}

	private void deleteSelected() {
		C2sDeleteMsgs param = new C2sDeleteMsgs();
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < selectedIds.size(); i++) {
			// The request carries the ids as strings, e.g. 42L becomes "42".
			ids.add("" + selectedIds.get(i));
		}
		param.setIds(ids);
		RequestParams params = new RequestParams(
				"query", "300267",
				param, 3);
		this.startRequest(params, new RequestContext(1, null,
				"cn.hx.msky.mob.p1.s2c.data.S2cDeleteMsgs", handler));
	}

	final void showFailure() {
		// The progress indicator is always dismissed; the dialog is shown only while dialogs are
		// allowed.
		SysProgress.dismiss();
		if (this.dialogAllowed) {
			SimpleDialogFragment.createBuilder(this.getApplicationContext(), getSupportFragmentManager()).setMessage(R.string.main_failed)
			.show();
		}
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onLoadMore() {
	}

	@Override
	public final void onPositiveButtonClicked(int which) {
		// 应该在Select mode下才出现删除按钮
		if (which == 1) {
			// `which` 1 matches the request code of the confirmation dialog. A checked state whose
			// index is past the end of the list is skipped.
			selectedIds = new ArrayList<Long>();
			for (int i = 0; i < adapter.checkedStates.size(); i++) {
				if (adapter.checkedStates.get(i) && i < summaries.size()) {
					selectedIds.add(summaries.get(i).getSummaryId());
				}
			}
			deleteSelected();
			// On network type 2 the rows stay until the server's reply triggers refreshList;
			// otherwise they disappear immediately.
			if (StringUtils.getNetworkType(this
					.getApplicationContext()) != 2) {
				for (int i = 0; i < selectedIds.size(); i++) {
					for (int j = 0; j < summaries.size(); j++) {
						if (summaries.get(j).getSummaryId() == selectedIds.get(i)) {
							summaries.remove(j);
						}
					}
				}
				adapter.setSummaries(summaries);
			}
			adapter.deselectAll();
			adapter.setSelectAll(false);
			adapter.setHideMark(false);
			// Finishing the mode calls onDestroyActionMode, which deselects again and redraws the
			// list.
			this.actionMode.finish();
		}
	}

	@Override
	public final void onNegativeButtonClicked(int i) {
	}
}
