package com.privevia.gtkairrecharge.rsa;

import com.privevia.gtkairrecharge.util.ConvertUtil;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keys and sealing of the load (圈存) session agreed in the handshake: the session key is derived
 * from the client's secret random and both sides' randoms; card instructions travel encrypted
 * under it (AES, hex in and out); the handshake is proven by HMAC-SHA256 over its messages.
 */
public final class LoadAuthUtils {

    private LoadAuthUtils() {
    }

    /** 16-byte session key (hex) from the secret random and the client's and server's randoms. */
    public static String generateSessionKey(String secretRandom, String random1, String random2) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(ConvertUtil.fromHexString(secretRandom));
            digest.update(ConvertUtil.fromHexString(random1));
            digest.update(ConvertUtil.fromHexString(random2));
            byte[] key = new byte[16];
            System.arraycopy(digest.digest(), 0, key, 0, key.length);
            return ConvertUtil.toHexString(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String calcSessionKey(String secretRandom, String random1, String random2) {
        return generateSessionKey(secretRandom, random1, random2);
    }

    public static String deriveKey(String premasterSecret, String random1, String random2) {
        return generateSessionKey(premasterSecret, random1, random2);
    }

    public static String encrypt(String hexData, String hexKey) throws Exception {
        return ConvertUtil.toHexString(cipher(Cipher.ENCRYPT_MODE, hexKey).doFinal(ConvertUtil.fromHexString(hexData)));
    }

    public static String decrypt(String hexData, String hexKey) throws Exception {
        return ConvertUtil.toHexString(cipher(Cipher.DECRYPT_MODE, hexKey).doFinal(ConvertUtil.fromHexString(hexData)));
    }

    private static Cipher cipher(int mode, String hexKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(ConvertUtil.fromHexString(hexKey), "AES"));
        return cipher;
    }

    /**
     * HMAC over the handshake (both randoms, both certificates' signed parts, the signature and the
     * encrypted master key) under kmac; role 0 is the server's proof, 1 the client's.
     */
    public static byte[] computeHmac(byte[] random1, byte[] random2, byte[] serverTbs, byte[] clientTbs,
                                     byte[] signature, byte[] masterKey, byte[] kmac, int role) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(role);
        for (byte[] part : new byte[][]{random1, random2, serverTbs, clientTbs, signature, masterKey}) {
            data.write(part);
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(kmac, "HmacSHA256"));
        return mac.doFinal(data.toByteArray());
    }

    public static byte[] calculateHmac(byte[] random1, byte[] random2, byte[] serverTbs, byte[] clientTbs,
                                       byte[] signature, byte[] masterKey, byte[] kmac, int role) throws Exception {
        return computeHmac(random1, random2, serverTbs, clientTbs, signature, masterKey, kmac, role);
    }
}
