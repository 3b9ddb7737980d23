package com.privevia.gtkairrecharge.rsa;

import android.content.Context;
import android.util.Base64;

import com.privevia.cards.BaseUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA and certificate helpers of the handshake with the load server: random numbers, the client's
 * key and certificate (the one installed on this phone at card binding), the server certificate's
 * check, RSA encryption and SHA256withRSA signatures.
 */
public class CryptoUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Hex text of the given number of random bytes. */
    public static String generateRandom(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        return BaseUtil.bytesToHexString(random);
    }

    /** A PKCS#8 RSA private key given as Base64 text. */
    public static PrivateKey loadPrivateKey(String base64) throws Exception {
        byte[] der = Base64.decode(base64, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    public static X509Certificate parseCertificate(byte[] der) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    /** The certificate installed on this phone at card binding. */
    public static X509Certificate getClientCertificate(Context context) throws Exception {
        try (InputStream in = new FileInputStream(new File(new File(context.getFilesDir(), "infosec"), "signer.crt"))) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    /** The server certificate must be in its validity period and signed by the client's issuer. */
    public static boolean verifyCertificate(Context context, X509Certificate certificate) {
        try {
            certificate.checkValidity();
            X509Certificate client = getClientCertificate(context);
            return certificate.getIssuerX500Principal().equals(client.getIssuerX500Principal());
        } catch (Exception e) {
            return false;
        }
    }

    public static byte[] encrypt(PublicKey key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public static byte[] sign(PrivateKey key, byte[] data) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    public static boolean verify(PublicKey key, byte[] sign, byte[] data) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(key);
        signature.update(data);
        return signature.verify(sign);
    }
}
