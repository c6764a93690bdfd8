/*
 * Reads and writes login credentials as encrypted values in DbManager's config store. The getters
 * pick the XMPP or the UME key depending on whether DbManager holds a cached token, then load and
 * decrypt the stored value. saveEncryptedCredential encrypts a value and saves it under the given
 * key.
 */
package com.norsabex.android.msky.util.prefs;

import android.content.Context;

import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.util.AesUtil;
import com.norsabex.android.msky.util.SecureCrypto;
import com.norsabex.android.msky.util.StringUtils;

import java.util.Map;

/**
 * 登录帐号类，读取和保存加密的登录凭据
 * 
 */
public final class LoginCredentials {
	
	private static Map<String, String> xmppCredentials = null;

	private static  Map<String, String> ummeCredentials = null;
	
	/**
	 * 获得登录帐号
	 */
	public static String getLoginUserName(Context context) {

		DbManager.getInstance(context);
		String token = DbManager.getCachedToken();
		
		// A blank cached token selects the XMPP_ key and any other token selects the UME_lGOIN_
		// key; getLoginUserPwd makes the same choice for the password keys.
		if( StringUtils.isBlank(token) )
			return getStoredCredential( "XMPP_LOGIN_USER_NAME", context);
		else
			return getStoredCredential( "UME_lGOIN_USER_NAME", context);
	}

	/**
	 * 获得密码
	 * */
	public static String getLoginUserPwd(Context context) {

		DbManager.getInstance(context);
		String token = DbManager.getCachedToken();
		
		if( StringUtils.isBlank(token) ) 
			return getStoredCredential(
					"XMPP_LOGIN_USER_PWD", context);
		else
			return getStoredCredential(
					"UME_lGOIN_USER_PWD", context);
	}
	
	private static String getStoredCredential( String key, Context context ) {
		
		DbManager.getInstance(context);
		String credential = DbManager.getConfig(key);
		
		try {
			// Any exception from decryption yields an empty string, so the getters return ""
			// instead of throwing.
			credential = AesUtil.decrypt(credential, SecureCrypto.getKey());
		}
		catch (Exception e) {
			credential = "";
			e.printStackTrace();
		}
		
		return credential;
	}
	
	public static Map<String, String> getCredentials() {
		return xmppCredentials;
	}
	
	public static void saveEncryptedCredential( String key, String value, Context context ) {
		String encryptedCredential = null;
		
		try {
			// If encryption throws, an empty string is saved under the key in place of the earlier
			// value.
			encryptedCredential = SecureCrypto.encrypt(value);
		} catch (Exception e) {
			encryptedCredential = "";
			e.printStackTrace();
		}
		
		DbManager.getInstance(context);
		DbManager.saveConfig(key, encryptedCredential);
	}
}
