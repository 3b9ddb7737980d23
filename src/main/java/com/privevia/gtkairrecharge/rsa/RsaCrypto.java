/*
 * Provides static RSA helpers on the standard JCA providers: PKCS#1 v1.5 encryption with a public
 * key, loading a PKCS#8 private key from hex, SHA1withRSA signing and verification, and X.509
 * certificate parsing. Certificates can be loaded from, and checked against, files bundled as
 * classpath resources under /assets. The methods share no state apart from the algorithm name used
 * by the key factory, and can be called in any order. It also generates random hex strings from
 * SecureRandom.
 */
package com.privevia.gtkairrecharge.rsa;

import android.app.Activity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCrypto {

	private static String algorithm = "RSA";
	
	public static byte[] rsaEncrypt(PublicKey key, byte[] plantText) throws Exception {
		if (key == null) {
			throw new Exception("加密公钥为空, 请设置");
		}
		// Each JCA exception is replaced by a plain Exception carrying a Chinese message, so
		// callers see only the message and not the original cause.
		try {
			// With PKCS#1 padding one call encrypts at most the key size in bytes minus 11, for
			// example 245 bytes with a 2048-bit key. Longer input ends in the plaintext-length
			// message.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(plantText);

		}catch (NoSuchAlgorithmException e) {
			throw new Exception("无此加密算法");
		}catch (NoSuchPaddingException e) {
			throw new Exception("无此类填充");
		}catch (InvalidKeyException e) {
			throw new Exception("加密公钥非法,请检查");
		}catch (IllegalBlockSizeException e) {
			throw new Exception("明文长度非法");
		}catch (BadPaddingException e) {
			throw new Exception("明文数据已损坏");
		}
	}
    /**
     * 加载证书
     * @param bytes 证书数据
     * @return X509证书
     * @throws CertificateException
     */
    public static X509Certificate parseCertificate(byte[] bytes)throws CertificateException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        // generateCertificate throws CertificateException when the bytes are not a certificate,
        // and that exception propagates unchanged to the caller.
        X509Certificate certificate = (X509Certificate) factory
                .generateCertificate(new ByteArrayInputStream(bytes));
        return certificate;
    }
    
	/**
	 * 加载私钥
	 * @param hex PKCS#8数据
	 * @return 私钥
	 * @throws Exception
	 */
	public static PrivateKey loadPrivateKey(String hex) throws Exception {
		RSAPrivateKey privateKey = null;
		try {
			// The key arrives as a hex string of the DER PKCS#8 encoding and is decoded to bytes
			// before the spec is built.
			byte[] ret = com.privevia.gtkairrecharge.util.ConvertUtil.fromHexString(hex);
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(ret);
			KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
			privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
		} catch (NoSuchAlgorithmException e) {
			throw new Exception("无此算法");
		} catch (InvalidKeySpecException e) {
			throw new Exception("私钥非法");
		} catch (NullPointerException e) {
			// A NullPointerException from the hex conversion or from key parsing is reported as
			// missing key data.
			throw new Exception("私钥数据为空");
		}
		return privateKey;
	}

	/**
	 * 校验证书
	 * @param activity 上下文
	 * @param cert 待校验证书
	 * @return 是否合法
	 */
	public static boolean verifyCertificate(Activity activity, X509Certificate cert){
		boolean flag = true;
		// The root certificate is read with the activity class's getResourceAsStream, so the .cer
		// file must be on the classpath under /assets. Try-with-resources closes the stream.
		try (InputStream in = activity.getClass().getResourceAsStream("/assets/root.cer")) {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			X509Certificate root = (X509Certificate) factory.generateCertificate(in);
			// verify checks only that cert was signed with the root's public key. Any failure,
			// including a missing or unreadable root, yields false instead of an exception.
			cert.verify(root.getPublicKey());
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	/**
	 * 初始化证书
	 * @param activity 上下文
	 * @return 加载的证书
	 */
	public static X509Certificate loadCertificate(Activity activity){
		X509Certificate cert = null;
        // Returns null on any load failure after printing the stack trace, so callers must check
        // for null.
        try (InputStream in = activity.getClass().getResourceAsStream("/assets/CN20150522114027_1497222000001236.cer")) {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate) factory.generateCertificate(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
		return cert;
	}

    public static byte[] sign(PrivateKey key, byte[] text) throws Exception{
		if (key == null){
			throw new Exception("没有找到匹配私钥");
		}
		//生成签名
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(key);
        signature.update(text);
        return signature.sign();
    }

	/**
	 * 验签
	 * @param key 公钥
	 * @param sign 签名数据
	 * @param data 验证数据
	 * @return 验签结果
	 */
    public static boolean verifySignature(PublicKey key, byte[] sign, byte[] data){
    	boolean result = false;
    	// A null or non-RSA key, or a malformed signature, makes this return false rather than
    	// throw.
    	try{
	    	Signature signature = Signature.getInstance("SHA1withRSA");
	        signature.initVerify(key);
	        signature.update(data);
	        if (signature.verify(sign)) {
	            result = true;
	        }
    	} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (SignatureException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return result;
    }
    
	// 生成指定长度的随机HEX串
	public static String generateRandomHex(int n) {
		// n is a byte count rounded down to a multiple of 4. Each block is one random int written
		// as 8 hex digits, so n = 16 gives 4 blocks and 32 characters, and n = 6 gives 1 block and
		// 8 characters.
		return "" + generateRandomHexBlock(n / 4);
	}

	private static String generateRandomHexBlock(int n) {
		StringBuilder ret = new StringBuilder();
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < n; ++i) {
			// Integer.toHexString drops leading zeros (0x00ab12cd becomes "ab12cd"), so padding to
			// 8 keeps every block the same width.
			ret.append(padLeft(Integer.toHexString(random.nextInt()), 8, "0"));
		}
		return ret.toString();
	}

	public static String padLeft(String s, int fixWidth, String append) {
		int lengh = s.length();
		StringBuilder zerofill = new StringBuilder();
		// append is added once per missing character, and a string already at or over fixWidth is
		// returned unchanged.
		for (int i = lengh; i < fixWidth; ++i) {
			zerofill.append(append);
		}
		return zerofill.append(s).toString();
	}
}
