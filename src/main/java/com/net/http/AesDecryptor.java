/*
 * Turns Base64 text into plaintext: it decodes the text, decrypts it with AES keyed by the key
 * string's UTF-8 bytes, and reads the result as UTF-8.
 */
package com.net.http;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

	/**
	 * AES解密Base64编码的数据
	 * @param key 密钥
	 * @param data Base64编码的密文
	 * @return 明文
	 */
	public static String decrypt(String key, String data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES");
		// The key must come to 16, 24 or 32 UTF-8 bytes, or init throws.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
	}
}
