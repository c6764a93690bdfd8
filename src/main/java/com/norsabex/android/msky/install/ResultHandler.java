/*
 * Handles query replies for startInForeground and startDefault while a run is active, showing
 * dialogs and toasts as well as reporting to the caller. A pret 0 reply is sorted by perror into
 * an upgrade prompt, a forced logout to LoginActivity, or an error dialog. Other replies go
 * through the per-what switch, where a matching successful response goes to sendResponse and
 * anything else to handleFailure or a network toast.
 */
package com.norsabex.android.msky.install;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.UserDataSync;

final class ResultHandler extends Handler {

	final InstallController owner;

	ResultHandler(InstallController installController) {
		this.owner = installController;
	}

	public final void handleMessage(Message msg) {
		if (owner.inProgress) {
			InstallController currentController = owner;
			int what = msg.what;
			boolean error = false;
			Bundle data = msg.getData();
			// json_return -1 opens the retry dialog with the network quality message.
			if (data.getInt("json_return") == -1) {
				error = true;
				SysProgress.dismiss();
				currentController
						.showErrorDialog(
								"",
								currentController.appContext.getResources()
										.getString(R.string.network_qos));
			} else if (data.getInt("pret") == 0) { // 请求返回一些错误提示
				// The upgrade dialog appears only when pmessage is the exact upgrade text and
				// requestid is not 85, but what 2 with arg1 0 is reported in every perror 1 case.
				if (data.getInt("perror") == 1) { // 版本升级
					error = true;
					boolean hasMessage = false;
					int request_id = data.getInt("requestid");
					if (request_id != 85) {
						if ("请先升级".equals(data.getString("pmessage"))) {
							hasMessage = true;
						}
					}
					if (hasMessage) {
						String errMessage = data.getString("pmessage");
						new AlertDialog.Builder(AppState.appContext).setMessage(errMessage)
								.setPositiveButton("升级",
										new UpgradeDialogListener(
												currentController))
								.setCancelable(false).show();
					}

					currentController.sendResult(2,
							currentController.requestContext.getRequestId(), 0);

				} else if (data.getInt("perror") == 2) {
					// Clears the token and stored user data and opens LoginActivity; no result is
					// sent to the caller.
					error = true;
					AppState.setToken((String) null);
					UserDataSync.clearUserData(
							currentController.appContext);
					Intent intent=new Intent();
					intent.setClass(AppState.appContext, LoginActivity.class);
					AppState.appContext.startActivity(intent);
				} else if (data.getInt("perror") == 3
						|| data.getInt("perror") == 4
						|| data.getInt("perror") == 5
						|| data.getInt("perror") == 6
						|| data.getInt("perror") == 7) {
					// Shows pmessage in the retry dialog, whose retryHandler reports what 2 when
					// it receives a message.
					error = true;
					currentController.showErrorDialog(null,
							data.getString("pmessage"));
				}
			}

			// A pret 0 reply with any other perror is not an error here; with what 1, b stays
			// null, so handleFailure falls back to the default message.
			if (!error) {
				int requestId = data.getInt("requestid");

				switch (what) {
				case 1:
					try {
						Bundle b = null;
						if (data.getInt("pret") == 1) {
							b = data.getBundle("response_data");

							if (b != null && b.getInt("perrcode") == 0
									&& requestId == currentController.requestContext
											.getRequestId()) {
								currentController.sendResponse(requestId, b);
								return;
							}

						}
						owner.handleFailure(b);
					} catch (Exception exc) {
						// Unlike QueryResultHandler, an exception here is only printed and no
						// result is sent.
						exc.printStackTrace();
					}
					break;
				case 2:
				case 3:
				case 5:
					Toast.makeText(currentController.appContext,
							currentController.appContext
									.getString(R.string.network_disconnect),
							Toast.LENGTH_SHORT).show();
					SysProgress.dismiss();
					break;
				// For what 4 and 7, handleFailure reads pmessage from the top-level bundle.
				case 4:
				case 7:
					currentController.handleFailure(data);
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
