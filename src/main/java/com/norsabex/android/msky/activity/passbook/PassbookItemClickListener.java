/*
 * Opens the detail page for a tapped row. The position check against activity.passbooks skips rows
 * past the list's end. The bean is kept in clickedPassbook so onActivityResult can remove it on
 * result 1, and it is sent as the "data" extra with request code 0.
 */
package com.norsabex.android.msky.activity.passbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norsabex.android.msky.data.PassbookBean;

final class PassbookItemClickListener implements AdapterView.OnItemClickListener {

	final PassbookListActivity activity;

	PassbookItemClickListener(PassbookListActivity passbookListActivity) {
		activity = passbookListActivity;
	}

	public final void onItemClick(AdapterView<?> av, View v, int position,
			long id) {
		if (position < activity.passbooks.size()) {
			PassbookBean passbook = activity.passbooks.get(position);
			activity.clickedPassbook = passbook;
			Intent intent;
			Bundle bundle;
			intent = new Intent(activity, PassbookActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("data", passbook);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 0);
		}
	}
}
