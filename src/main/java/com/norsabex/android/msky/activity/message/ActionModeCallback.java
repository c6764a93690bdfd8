/*
 * Drives the contextual action bar used to multi-select messages. onCreateActionMode builds one of
 * two menus depending on `mode`, and onActionItemClicked switches between them by changing `mode`
 * and rebuilding the stored `menu` in place. Item 2 selects every row and moves to mode 1, item 4
 * clears the selection and returns to mode 0, and item 3 only opens a confirmation dialog with
 * request code 1, which MessageListActivity.onPositiveButtonClicked handles. Ending the action
 * mode restores the adapter's normal display.
 */
package com.norsabex.android.msky.activity.message;

import android.support.v4.view.MenuItemCompat;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import com.norsabex.android.msky.R;

final class ActionModeCallback implements ActionMode.Callback {
	final MessageListActivity activity;
	/** 0: 全选/删除 menu, 1: 取消/删除 menu */
	int mode;
	/**
	 * Kept from onCreateActionMode so onActionItemClicked can rebuild the same menu; it stays null
	 * until the action mode has been created.
	 */
	Menu menu;

	ActionModeCallback(MessageListActivity messageListActivity) {
		this.activity = messageListActivity;
		// Each new callback starts in mode 0, so every fresh action mode opens with the select-all
		// menu.
		this.mode = 0;
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode) {
		// Well, exit the checkable mode
		activity.adapter.setHideMark(false);
		// Drops any checked rows, so the next edit session starts with nothing selected.
		activity.adapter.deselectAll();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public final boolean onCreateActionMode(ActionMode mode,
			Menu menu) {
		// Well, enter the checkable mode
		if (this.mode == 0) {
			// Clearing first makes a rebuild from onActionItemClicked replace the items instead of
			// appending a second pair.
			menu.clear();
			MenuItem item = menu.add(Menu.NONE, 2, Menu.NONE, "\u2000\u2000全选\u2000\u2000");
			MenuItemCompat.setShowAsAction(
					item,
					MenuItem.SHOW_AS_ACTION_ALWAYS);
			item = menu.add(Menu.NONE, 3, Menu.NONE, "\u2000\u2000删除\u2000\u2000");
			MenuItemCompat.setShowAsAction(item,
					MenuItem.SHOW_AS_ACTION_ALWAYS);

		} else if (this.mode == 1) {
			menu.clear();
			MenuItem item = menu.add(Menu.NONE, 4, Menu.NONE, "\u2000\u2000取消\u2000\u2000");
			MenuItemCompat.setShowAsAction(
					item,
					MenuItem.SHOW_AS_ACTION_ALWAYS);
			// Delete keeps id 3 in both menus, so a single case in onActionItemClicked serves it.
			item = menu.add(Menu.NONE, 3, Menu.NONE, "\u2000\u2000删除\u2000\u2000");
			MenuItemCompat.setShowAsAction(item,
					MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		this.menu = menu;
		// The activity keeps this mode so it can finish it once a delete is confirmed.
		activity.actionMode = mode;
		return true;
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode,
			Menu menu) {
		// Returning false reports the menu as unchanged; menu switches are done by calling
		// onCreateActionMode directly.
		return false;
	}

	@Override
	public final boolean onActionItemClicked(ActionMode mode,
			MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			activity.adapter.setSelectAll(true);
			this.mode = 1;
			this.onCreateActionMode(mode, menu);
			break;
		case 3:
			// Only asks for confirmation; nothing is deleted here.
			// "删除" goes on the positive button: onPositiveButtonClicked is what deletes.
			SimpleDialogFragment.createBuilder(activity.getApplicationContext(),
					activity.getSupportFragmentManager())
					.setRequestCode(1)
					.setTitle("确认")
					.setMessage((CharSequence) "要删除选择的内容吗？")
					.setPositiveButtonText(R.string.delete).setNegativeButtonText(R.string.mydata_cancel)
					.show();
			break;
		case 4:
			activity.adapter.deselectAll();
			this.mode = 0;
			this.onCreateActionMode(mode, menu);
			break;
		}
		// Runs after every click so the row check marks follow the new selection state.
		activity.adapter.notifyDataSetChanged();
		return true;
	}
}
