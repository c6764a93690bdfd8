/*
 * A long press on a card opens a confirm-delete dialog that is built once and kept in the
 * activity. Both of its buttons are handled by the activity's own click listener.
 */
package com.norsabex.android.msky.activity.checkin;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.norsabex.android.msky.R;

final class CardLongClickListener implements AdapterView.OnItemLongClickListener {
	final FFCCardListActivity activity;

	CardLongClickListener(FFCCardListActivity ffcCardListActivity) {
		activity = ffcCardListActivity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapterView,
			View view, int position, long paramLong) {
		// The dialog is built on first use; later presses reuse it and only refresh the tag below.
		if (activity.deleteDialog == null) {
			activity.deleteDialog = new Dialog(activity,
					R.style.AuroraBase);
			activity.deleteDialog.setContentView(R.layout.ffc_dialog);
			activity.deleteDialog.setCancelable(true);
			TextView textView = (TextView) activity.deleteDialog
					.findViewById(R.id.text);
			textView.setText("确定删除此常客卡?");
			Button localButton1 = (Button) activity.deleteDialog
					.findViewById(R.id.ok);
			localButton1.setText(R.string.endorse_ok);
			localButton1.setOnClickListener(activity);
			activity.deleteDialog.findViewById(R.id.cancel)
					.setOnClickListener(activity);
		}
		Button localButton3 = (Button) activity.deleteDialog
				.findViewById(R.id.ok);
		// The OK button's tag holds the pressed row's position, for example 2 for the third card,
		// so the activity's click handler can tell which row was pressed.
		localButton3.setTag(Integer.valueOf(position));
		activity.deleteDialog.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
