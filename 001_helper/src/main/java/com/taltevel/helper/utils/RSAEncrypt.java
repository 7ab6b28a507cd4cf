/*
 * RSA encryption under a public key read from Base64 text. loadPublicKey must run before
 * getPublicKey returns anything but null. encrypt uses the key passed to it, not the stored field.
 */
package com.taltevel.helper.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption under a public key given as Base64 X.509 text.
 */
public class RSAEncrypt {

	private RSAPublicKey publicKey;

	public RSAPublicKey getPublicKey() {
		return publicKey;
	}

	public void loadPublicKey(String publicKeyStr) throws Exception {
		byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
		// A key that is not valid Base64 X.509 data throws here, and the field keeps its previous
		// value.
		publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(buffer));
	}

	public byte[] encrypt(RSAPublicKey publicKey, byte[] plainTextData) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// With PKCS#1 v1.5 padding the input can be at most the key size minus 11 bytes, for
		// example 117 bytes for a 1024-bit key. Longer input throws.
		return cipher.doFinal(plainTextData);
	}
}
