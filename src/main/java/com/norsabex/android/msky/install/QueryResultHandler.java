/*
 * Handles query replies for InstallController.startInBackground while a run is active. It sorts
 * each reply into transport errors, a server failure flag and a per-what outcome. On success it
 * passes the response bundle to sendResponse only when its request id matches the current
 * RequestContext.
 */
package com.norsabex.android.msky.install;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.dialog.SysProgress;

final class QueryResultHandler extends Handler {
	final InstallController owner;

	QueryResultHandler(InstallController installController) {
		this.owner = installController;
	}

	public final void handleMessage(Message msg) {
		if (owner.inProgress) {
			boolean error = false;
			int what = msg.what;
			Bundle data = msg.getData();

			// what 4 or 5 ends quietly: the progress dialog closes and no result is sent.
			if (what == 4
					|| what == 5) {
				error = true;
				SysProgress.dismiss();
			} else if (data.getInt("json_return") == -1) {
				error = true;
				SysProgress.dismiss();
				owner.showErrorDialog("",
								owner.appContext.getString(R.string.network_qos));
			} else if (data.getInt("pret") == 0) { // 请求返回一些错误提示
				owner.sendResult(2,
						owner.requestContext.getRequestId(), 0);
			}

			if (!error) {
				int requestId = data.getInt("requestid");
				switch (what) {
				case 1:
					try {
						Bundle b = null;
						if (data.getInt("pret") == 1) {
							b = data.getBundle("response_data");

							// A reply for an older request id goes to handleFailure.
							if (b != null && b.getInt("perrcode") == 0
									&& requestId == owner.requestContext
											.getRequestId()) {
								owner.sendResponse(requestId, b);
								return;
							}

						}
						owner.handleFailure(b);
					} catch (Exception exc) {
						// Any exception while reading the reply reports what 2 with arg1 0.
						exc.printStackTrace();
						owner.sendResult(2,
								owner.requestContext.getRequestId(), 0);
					}
					break;
				case 2:
				case 3:
				case 5:
					Toast.makeText(
									owner.appContext,
									owner.appContext
											.getString(R.string.network_disconnect),
									Toast.LENGTH_SHORT).show();
					SysProgress.dismiss();
					break;
				case 4:
				case 7:
					owner.handleFailure(data);
					break;
				}

				System.gc();
			} else {
				if (owner.showLoading) {
					SysProgress.dismiss();
				}
			}
		}
	}
}
