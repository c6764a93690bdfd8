/*
 * On a long press, asks the user to confirm deleting that row's flight. Confirming hands the
 * position to DeleteConfirmListener, and cancelling runs DialogCancelListener, which does nothing.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class AttentionItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final FlightAttentionListActivity activity;

	AttentionItemLongClickListener(FlightAttentionListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("您确定要删除该航班吗？")
				.setPositiveButton("确定", new DeleteConfirmListener(this, position))
				.setNegativeButton("取消", new DialogCancelListener(this))
				.show();
		// Returning true consumes the long press, so the normal item click does not also fire.
		return true;
	}
}
