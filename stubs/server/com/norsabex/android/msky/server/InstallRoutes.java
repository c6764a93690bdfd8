package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sInstall;
import cn.hx.msky.mob.p1.s2c.data.S2cInstall;

/**
 * The install request (rpid 1000000, install/InstallController.requestInstall): registers the
 * device, or finds it again by its client id and uuid, and answers what install/InstallHandler
 * stores: client id, client uuid, the XMPP account for push, and the airport data version.
 */
final class InstallRoutes {
	static final String INSTALL = "1000000";

	private InstallRoutes() {
	}

	static void register(BackendServer server) {
		// StringUtils.buildServiceMessage flag 1 signs an empty argument list.
		server.signedRoute(INSTALL, req -> new String[0], req -> install(server.store, req));
	}

	static Reply install(Store store, Request req) {
		C2sInstall p = req.requireParams(C2sInstall.class);
		Store.Device d = store.device(p.getRcid(), p.getRcuuid());
		if (d == null) {
			d = req.device();
		}
		if (d == null) {
			d = store.newDevice();
		}
		d.model = p.getRmobtype();
		d.screenWidth = p.getRscreen();
		d.screenHeight = p.getScreenHeight();
		d.imei = p.getRimei();
		d.osType = p.getOstype();

		S2cInstall r = new S2cInstall();
		r.setPclientid(d.clientId);
		r.setPcuuid(d.cuuid);
		r.setPofusername(d.xmppUser);
		// the device's push account, made on prosody (Push)
		r.setPpassword(Push.account(d.xmppUser));
		r.setPatimestamp(store.airportTimestamp);
		return Reply.ok(r);
	}
}
