package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sSecurityMinistry;
import cn.hx.msky.mob.p1.c2s.param.C2seidlogin;
import cn.hx.msky.mob.p1.s2c.data.S2ceidlogin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Base64;
import java.util.Collections;
import java.util.Locale;

/**
 * The eID card's two jobs (activity/eId; notes/area-common.md A1): the identity check (300099),
 * which binds the card, found by its carrier id in the stand-in issuer's directory (EidCard), to
 * the signed-in user whose real name and ID number are the card holder's; and the sign-in with
 * the card (1101100): the certificate named by its serial must be the issuer's, the card's
 * signature over the nonce must verify with it, and the card must be bound to a user.
 */
public final class EidRoutes {
	static final String IDENTITY_CHECK = "300099";
	static final String EID_LOGIN = "1101100";
	/** User.data key: the carrier id of the user's bound eID card. */
	static final String EID_CARRIER = "eidCarrier";
	/** The partner secret and salt the app hashes with the check's business id (EIDNFCActivity). */
	static final String SECRET_KEY = "YOUR_SECRET_KEY", SECRET_SALT = "YOUR_SECRET_SALT";
	static final int REFUSED = 1;

	static void register(BackendServer server) {
		server.route(IDENTITY_CHECK, EidRoutes::identityCheck);
		server.route(EID_LOGIN, req -> login(server.store, req));
	}

	static Reply identityCheck(Request req) throws Exception {
		Store.User u = req.requireUser();
		C2sSecurityMinistry p = req.requireParams(C2sSecurityMinistry.class);
		EidCard card = null;
		for (EidCard c : EidCard.ISSUED.values()) {
			if (c.carrier.equals(p.getIdcarrier())) {
				card = c;
			}
		}
		if (card == null || p.getBizId() == null) {
			return Reply.fail(REFUSED, "无法识别该eID卡");
		}
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(
				(SECRET_KEY + p.getBizId() + SECRET_SALT).toUpperCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
		if (!hex(digest).equalsIgnoreCase(p.getSign())) {
			return Reply.fail(REFUSED, "eID签名校验失败");
		}
		if (!card.holder.equals(u.data.get("chnName")) || !card.certNo.equalsIgnoreCase((String) u.data.get("certNo"))) {
			return Reply.fail(REFUSED, "eID卡持有人与账户的实名信息不一致");
		}
		u.data.put(EID_CARRIER, card.carrier);
		u.data.put(MainRoutes.AUTH_STATUS, 1);
		// S2cSecurityMinistryResult has a getter only: written by its field name
		return Reply.ok(Collections.singletonMap("result", "eID身份验证成功"));
	}

	static Reply login(Store store, Request req) throws Exception {
		C2seidlogin p = req.requireParams(C2seidlogin.class);
		EidCard card = p.getEidSn() == null ? null : EidCard.ISSUED.get(p.getEidSn().toLowerCase(Locale.ROOT));
		if (card == null || !EidCard.issuedHere(card.certificate)) {
			return Reply.fail(REFUSED, "eID证书无效");
		}
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initVerify(card.certificate.getPublicKey());
		boolean signed;
		try {
			s.update(Base64.getDecoder().decode(p.getDataToSign()));
			signed = s.verify(Base64.getDecoder().decode(p.getEidSignInfo()));
		} catch (IllegalArgumentException | java.security.SignatureException e) {
			signed = false;
		}
		if (!signed) {
			return Reply.fail(REFUSED, "eID签名验证失败");
		}
		Store.User user = null;
		for (Store.User u : store.users.values()) {
			if (card.carrier.equals(u.data.get(EID_CARRIER))) {
				user = u;
			}
		}
		if (user == null) {
			return Reply.fail(REFUSED, "该eID卡尚未绑定账户，请先登录后在账户中心完成eID身份验证");
		}
		Store.Session session = store.login(user, req.rcid);
		S2ceidlogin r = new S2ceidlogin();
		r.setUuid(session.token);
		r.setUserName(user.userName);
		r.setPassWord(user.password);
		r.setMobile(user.mobile);
		r.setNickName(user.nickname);
		r.setChnName((String) user.data.get("chnName"));
		r.setCertNo((String) user.data.get("certNo"));
		r.setAuthenStatus(1);
		r.setTimeStamp(System.currentTimeMillis());
		return Reply.ok(r);
	}

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x & 0xFF));
		}
		return sb.toString();
	}
}
