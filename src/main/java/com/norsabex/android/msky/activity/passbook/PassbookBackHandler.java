/*
 * Any message, whatever its code, makes the back page set result 1 and finish, which
 * PassbookActivity then passes on to the list.
 */
package com.norsabex.android.msky.activity.passbook;

import android.os.Handler;
import android.os.Message;

final class PassbookBackHandler extends Handler {
	final PassbookBackActivity activity;

	PassbookBackHandler(PassbookBackActivity passbookBackActivity) {
		activity = passbookBackActivity;
	}

	public final void handleMessage(Message msg) {
		activity.setResult(1);
		activity.finish();
	}
}
