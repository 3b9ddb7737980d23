/*
 * Checks an RSA signature. The Base64 public key is decoded into an X.509 key, the source text is
 * encoded with the given charset, and the result is verified as SHA1WithRSA against the
 * Base64-decoded signature.
 */
package com.privevia.gtkairrecharge.security;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class RsaVerifier {

	/**
	 * 验证合法性
	 * */
	public static boolean verify(String src, String sign,
			String pubKeyStrBase64, String charset) {
		try {
			/** 解析base64格式的公钥 */
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] keyBytes = Base64Decoder.decode(pubKeyStrBase64);
			PublicKey publicKey = keyFactory
					.generatePublic(new X509EncodedKeySpec(keyBytes));

			/** 验证 */

			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(publicKey);
			signature.update(src.getBytes(charset));
			return signature.verify(Base64Decoder.decode(sign));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

}
