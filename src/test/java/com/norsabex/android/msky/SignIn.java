package com.norsabex.android.msky;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import java.io.IOException;

/** Signs a stand-in user in on this client, as a login leaves it: a session there, the user here. */
public final class SignIn {

	private SignIn() {
	}

	/** Signs {@code user} in with the nick name and session only. */
	public static Store.User as(Store.User user) {
		return as(user, new UserInfo());
	}

	/** Signs {@code user} in; {@code info} carries what else the client keeps of the user. */
	public static Store.User as(Store.User user, UserInfo info) {
		String token;
		try {
			token = BackendServer.shared().store.login(user, 0).token;
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		info.setPnickname(user.userName);
		info.setPuuid(token);
		AppState.currentUser = info;
		DbManager.saveUserInfo(info);
		AppState.setToken(token);
		return user;
	}
}
