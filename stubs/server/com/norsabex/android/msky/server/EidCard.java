package com.norsabex.android.msky.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V1TBSCertificateGenerator;

/**
 * Stand-in for a contactless card carrying the eID applet (a device; shared/GUIDE.md section 4):
 * it answers the ISO 7816 APDUs the app's card layer (com.telvotec.card.operation
 * EidCardOperation, chosen by the historical bytes) sends: SELECT by file id or by the eID AID,
 * READ BINARY, VERIFY PIN with a try counter, GET CHALLENGE, the on-card SHA-1 (80 C4) and the
 * RSA-1024 private-key operation (80 48). It makes its own key pair and a certificate that the
 * stand-in issuer signs; ISSUED is that issuer's directory, which the backend stand-in consults.
 * The files: 0x4000 card information (bytes 8..15 the card's carrier id, 24..25 the layout
 * 257), 0x3001 the number of key containers, 0x0FFE/0x0FFD/0x0FFF the container table, then
 * the signing certificate.
 */
public final class EidCard {
	public static final String ISSUER = "CN=eID Stand-in CA,O=eID";
	private static final byte[] AID = { (byte) 0xA0, 0, 0, 0, 3, 0x45, 0x49, 0x44 };
	private static final int SIGN_KEY = 0x2F01, SIGN_CERT = 0x2F02;
	private static final KeyPair ISSUER_KEY = rsa();

	/** The issuer's directory: every card made here, by its certificate's serial number (hex). */
	public static final Map<String, EidCard> ISSUED = new HashMap<>();
	/** The card held to the phone's back, which the NFC tag reaches. */
	public static EidCard present;

	/** The historical bytes the tag reports; they make the app pick its eID command set. */
	public final byte[] historicalBytes = { (byte) 0x86, (byte) 0x88, 0, 0 };
	public final String holder, certNo, carrier;
	public final X509Certificate certificate;
	private final String pin;
	private final KeyPair key = rsa();
	private final Map<Integer, byte[]> files = new HashMap<>();
	private byte[] selected;
	private int triesLeft = 3;
	private boolean pinVerified;
	private MessageDigest hashing;

	public EidCard(String holder, String certNo, String pin) throws Exception {
		this.holder = holder;
		this.certNo = certNo;
		this.pin = pin;
		byte[] info = new byte[64];
		byte[] id = new byte[8];
		new SecureRandom().nextBytes(id);
		System.arraycopy(id, 0, info, 8, 8);
		info[24] = 1;
		info[25] = 1;
		carrier = java.util.Base64.getEncoder().encodeToString(id);
		files.put(0x4000, info);
		files.put(0x3001, new byte[] { 1 });
		files.put(0x0FFE, new byte[24]);
		files.put(0x0FFD, new byte[] { 0, 1 });
		byte[] slot = new byte[60];
		byte[] name = "msky-eid-sign".getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(name, 0, slot, 0, name.length);
		slot[40] = 1; // key exchange: RSA-1024
		slot[41] = 1; // signing: RSA-1024
		slot[50] = (byte) (SIGN_KEY >> 8);
		slot[51] = (byte) SIGN_KEY;
		slot[52] = (byte) (SIGN_CERT >> 8);
		slot[53] = (byte) SIGN_CERT;
		files.put(0x0FFF, slot);
		certificate = issue();
		files.put(SIGN_CERT, certificate.getEncoded());
		ISSUED.put(certificate.getSerialNumber().toString(16), this);
	}

	private static KeyPair rsa() {
		try {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(1024);
			return g.generateKeyPair();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The certificate of this card's signing key, signed by the stand-in issuer. */
	private X509Certificate issue() throws Exception {
		AlgorithmIdentifier sha1Rsa = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha1WithRSAEncryption,
				DERNull.INSTANCE);
		V1TBSCertificateGenerator g = new V1TBSCertificateGenerator();
		g.setSerialNumber(new ASN1Integer(new BigInteger(64, new SecureRandom()).setBit(63)));
		g.setSignature(sha1Rsa);
		g.setIssuer(new X500Name(ISSUER));
		g.setStartDate(new Time(new Date(System.currentTimeMillis() - 86400000L)));
		g.setEndDate(new Time(new Date(System.currentTimeMillis() + 3650L * 86400000L)));
		g.setSubject(new X500Name("CN=" + holder));
		g.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.getPublic().getEncoded()));
		TBSCertificate tbs = g.generateTBSCertificate();
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initSign(ISSUER_KEY.getPrivate());
		s.update(tbs.getEncoded(ASN1Encoding.DER));
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(tbs);
		v.add(sha1Rsa);
		v.add(new DERBitString(s.sign()));
		byte[] der = new DERSequence(v).getEncoded(ASN1Encoding.DER);
		return (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(der));
	}

	/** Whether the stand-in issuer signed this certificate. */
	public static boolean issuedHere(X509Certificate cert) {
		try {
			cert.verify(ISSUER_KEY.getPublic());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Answers one command APDU with its response data and status word, as the applet does. */
	public synchronized byte[] transceive(byte[] apdu) {
		int ins = apdu[1] & 0xFF, p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF;
		byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
		try {
			switch (ins) {
			case 0xA4:
				return select(p1, data);
			case 0xB0:
				if (selected == null) {
					return sw(0x6986);
				}
				int offset = p1 << 8 | p2;
				int le = apdu[4] & 0xFF;
				int end = le == 0 ? selected.length : Math.min(selected.length, offset + le);
				return reply(Arrays.copyOfRange(selected, Math.min(offset, end), end));
			case 0x20:
				return verify(data);
			case 0x84:
				byte[] challenge = new byte[8];
				new SecureRandom().nextBytes(challenge);
				return reply(challenge);
			case 0xC4:
				return hash(p1 & 0x0F, tlv(data, 0xC1));
			case 0x48:
				return sign(data);
			default:
				return sw(0x6D00);
			}
		} catch (Exception e) {
			return sw(0x6F00);
		}
	}

	private byte[] select(int p1, byte[] data) {
		if (p1 == 0x04) {
			return sw(Arrays.equals(data, AID) ? 0x9000 : 0x6A82);
		}
		int fid = (data[0] & 0xFF) << 8 | data[1] & 0xFF;
		if (fid == 0x3F00) {
			return sw(0x9000);
		}
		if (!files.containsKey(fid)) {
			return sw(0x6A82);
		}
		selected = files.get(fid);
		return sw(0x9000);
	}

	private byte[] verify(byte[] data) {
		if (triesLeft == 0) {
			return sw(0x6983);
		}
		String given = com.telvotec.card.util.ByteUtils.toHexString(data, data.length).replace("F", "");
		if (given.equals(pin)) {
			triesLeft = 3;
			pinVerified = true;
			return sw(0x9000);
		}
		triesLeft--;
		pinVerified = false;
		return sw(0x63C0 | triesLeft);
	}

	/** Mode 1 hashes one block; 0 starts, 2 goes on and 3 ends a hash over several. */
	private byte[] hash(int mode, byte[] data) throws Exception {
		if (mode == 0 || mode == 1) {
			hashing = MessageDigest.getInstance("SHA-1");
		}
		if (hashing == null) {
			return sw(0x6985);
		}
		hashing.update(data);
		if (mode == 0 || mode == 2) {
			return sw(0x9000);
		}
		byte[] digest = hashing.digest();
		hashing = null;
		return reply(digest);
	}

	/** The raw RSA private-key operation on a padded block, once the PIN is verified. */
	private byte[] sign(byte[] data) {
		if (!pinVerified) {
			return sw(0x6982);
		}
		if ((tlvInt(data, 0xC2)) != SIGN_KEY) {
			return sw(0x6A88);
		}
		RSAPrivateKey k = (RSAPrivateKey) key.getPrivate();
		BigInteger m = new BigInteger(1, tlv(data, 0xC1));
		byte[] s = m.modPow(k.getPrivateExponent(), k.getModulus()).toByteArray();
		byte[] out = new byte[128];
		int n = Math.min(s.length, 128);
		System.arraycopy(s, s.length - n, out, 128 - n, n);
		return reply(out);
	}

	/** The value of the first TLV with this tag (lengths in one byte, or 0x81/0x82 long form). */
	private static byte[] tlv(byte[] data, int tag) {
		for (int i = 0; i + 1 < data.length;) {
			int t = data[i] & 0xFF;
			int len = data[i + 1] & 0xFF;
			int start = i + 2;
			if (len == 0x81) {
				len = data[i + 2] & 0xFF;
				start = i + 3;
			} else if (len == 0x82) {
				len = (data[i + 2] & 0xFF) << 8 | data[i + 3] & 0xFF;
				start = i + 4;
			}
			if (t == tag) {
				return Arrays.copyOfRange(data, start, Math.min(data.length, start + len));
			}
			i = start + len;
		}
		return new byte[0];
	}

	private static int tlvInt(byte[] data, int tag) {
		byte[] v = tlv(data, tag);
		return v.length == 2 ? (v[0] & 0xFF) << 8 | v[1] & 0xFF : -1;
	}

	private static byte[] reply(byte[] body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(body, 0, body.length);
		out.write(0x90);
		out.write(0x00);
		return out.toByteArray();
	}

	private static byte[] sw(int sw) {
		return new byte[] { (byte) (sw >> 8), (byte) sw };
	}
}
