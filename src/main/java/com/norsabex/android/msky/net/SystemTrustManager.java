/*
 * Checks TLS certificate chains with the platform's default X509 trust manager.
 * TrustManagerFactory supplies it for the default algorithm when initialised with a null KeyStore,
 * which selects the system trust store. The constructor keeps the first X509TrustManager the
 * factory returns and throws KeyStoreException when there is none, so a constructed instance
 * always has a delegate. The three interface methods forward to it unchanged.
 */
package com.norsabex.android.msky.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 委托给系统默认TrustManager进行证书校验
 */
final class SystemTrustManager implements X509TrustManager {
	final SystemTrustSocketFactory factory;
	private final X509TrustManager systemManager;

	SystemTrustManager(SystemTrustSocketFactory factory)
			throws NoSuchAlgorithmException, KeyStoreException {
		this.factory = factory;
		TrustManagerFactory tmf = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		X509TrustManager found = null;
		for (TrustManager manager : tmf.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
				break;
			}
		}
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		this.systemManager = found;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] cert, String authType)
			throws CertificateException {
		systemManager.checkClientTrusted(cert, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] cert, String authType)
			throws CertificateException {
		systemManager.checkServerTrusted(cert, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return systemManager.getAcceptedIssuers();
	}
}
