/*
 * Any message clears the list activity's requesting flag, so no further pass requests are sent or
 * acted on.
 */
package com.norsabex.android.msky.activity.passbook;

import android.os.Handler;
import android.os.Message;

final class PassbookListHandler extends Handler {
	final PassbookListActivity activity;

	PassbookListHandler(PassbookListActivity passbookListActivity) {
		activity = passbookListActivity;
	}

	public final void handleMessage(Message msg) {
		activity.requesting = false;
	}
}
