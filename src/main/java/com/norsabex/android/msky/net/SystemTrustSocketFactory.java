/*
 * Adapts an SSLContext built around SystemTrustManager to the Apache HttpClient SSLSocketFactory
 * API, so sockets made through either createSocket method have their certificates checked against
 * the system trust store.
 */
package com.norsabex.android.msky.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 使用系统证书校验的ssl工厂类
 */
public final class SystemTrustSocketFactory extends SSLSocketFactory {
	/**
	 * Created in the field initializer, before the constructor body, so a missing TLS provider
	 * throws NoSuchAlgorithmException during construction; init with the single trust manager must
	 * finish before any createSocket call.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");
	final WxLoginThread loginThread;

	public SystemTrustSocketFactory(WxLoginThread loginThread,
			KeyStore truststore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException,
			UnrecoverableKeyException {
		super(truststore);
		this.loginThread = loginThread;
		SystemTrustManager tm = new SystemTrustManager(this);
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}

}
