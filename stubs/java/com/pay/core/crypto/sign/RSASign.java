// Stand-in for the Alipay SDK demo's RSA order signer (anonymised in this app as com.pay.*),
// which no registry serves. Written from the app's caller (PaymentUtil): SHA1withRSA with a
// Base64 PKCS#8 private key, the signature in Base64.
package com.pay.core.crypto.sign;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSASign {

    /** Returns "" when the key is missing or unusable, so the order still goes to the SDK. */
    public static String sign(String content, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
