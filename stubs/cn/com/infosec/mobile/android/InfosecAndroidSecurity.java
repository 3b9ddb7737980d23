// Stand-in for the Infosec mobile certificate SDK (cn.com.infosec.mobile.android, not served), on the
// platform's own crypto. CreateP10 makes an RSA key pair and a PKCS#10 request for it (subject CN = the given
// DN text); ImportCert installs the issued X.509 certificate for that key under a PIN; AttachedSign makes a
// PKCS#7 attached SHA256withRSA signature with it; GetSignerCertInfo reads the installed certificate.
// Keys and certificate live in the app's files dir. getLastErrnum is "00000000" after a call that succeeded.
package cn.com.infosec.mobile.android;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public class InfosecAndroidSecurity {
    public static final String OK = "00000000";
    public static final String ERR_BAD_ARGUMENT = "00000001";
    public static final String ERR_NO_KEY = "00000002";
    public static final String ERR_BAD_CERT = "00000003";
    public static final String ERR_WRONG_PIN = "00000004";
    public static final String ERR_NO_CERT = "00000005";
    public static final String ERR_CRYPTO = "00000006";

    private static final byte[] OID_CN = {0x06, 0x03, 0x55, 0x04, 0x03};
    private static final byte[] OID_SHA256_RSA = oid(0x2A, 0x86, 0x48, 0x86, 0xF7, 0x0D, 0x01, 0x01, 0x0B);
    private static final byte[] OID_RSA = oid(0x2A, 0x86, 0x48, 0x86, 0xF7, 0x0D, 0x01, 0x01, 0x01);
    private static final byte[] OID_SHA256 = oid(0x60, 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x01);
    private static final byte[] OID_DATA = oid(0x2A, 0x86, 0x48, 0x86, 0xF7, 0x0D, 0x01, 0x07, 0x01);
    private static final byte[] OID_SIGNED_DATA = oid(0x2A, 0x86, 0x48, 0x86, 0xF7, 0x0D, 0x01, 0x07, 0x02);
    private static final byte[] NULL = {0x05, 0x00};

    public String getLastErrnum = OK;
    private final File dir;

    public InfosecAndroidSecurity(Context context) {
        dir = new File(context.getFilesDir(), "infosec");
        dir.mkdirs();
    }

    /** Returns the Base64 DER PKCS#10 request, or "" (see getLastErrnum). */
    public String CreateP10(String dn, String extensions, String keyLength, String pwd) {
        try {
            if (dn == null || dn.isEmpty()) {
                return fail(ERR_BAD_ARGUMENT);
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(Integer.parseInt(keyLength));
            KeyPair keyPair = generator.generateKeyPair();
            byte[] subject = der(0x30, der(0x31, der(0x30, OID_CN, der(0x0C, dn.getBytes("UTF-8")))));
            byte[] info = der(0x30, der(0x02, new byte[]{0}), subject, keyPair.getPublic().getEncoded(),
                    der(0xA0));
            byte[] request = der(0x30, info, der(0x30, OID_SHA256_RSA, NULL),
                    der(0x03, new byte[]{0}, sign(keyPair.getPrivate(), info)));
            write("pending.key", keyPair.getPrivate().getEncoded());
            write("pending.pub", keyPair.getPublic().getEncoded());
            getLastErrnum = OK;
            return Base64.encodeToString(request, Base64.NO_WRAP);
        } catch (NumberFormatException e) {
            return fail(ERR_BAD_ARGUMENT);
        } catch (Exception e) {
            return fail(ERR_CRYPTO);
        }
    }

    /** Installs a certificate (Base64 DER or PEM) issued for the last request's key; returns getLastErrnum. */
    public String ImportCert(String cert, String pwd) {
        try {
            byte[] pendingPublic = read("pending.pub");
            if (pendingPublic == null) {
                return getLastErrnum = ERR_NO_KEY;
            }
            X509Certificate x509 = parse(cert);
            if (x509 == null) {
                return getLastErrnum = ERR_BAD_CERT;
            }
            if (!Arrays.equals(x509.getPublicKey().getEncoded(), pendingPublic)) {
                return getLastErrnum = ERR_BAD_CERT;
            }
            write("signer.key", read("pending.key"));
            write("signer.crt", x509.getEncoded());
            write("signer.pin", pinHash(pwd));
            new File(dir, "pending.key").delete();
            new File(dir, "pending.pub").delete();
            return getLastErrnum = OK;
        } catch (Exception e) {
            return getLastErrnum = ERR_CRYPTO;
        }
    }

    /** Returns the Base64 DER PKCS#7 SignedData holding the data, the certificate and the signature. */
    public String AttachedSign(byte[] data, String pwd) {
        try {
            X509Certificate cert = installedCert();
            byte[] key = read("signer.key");
            if (cert == null || key == null) {
                return fail(ERR_NO_CERT);
            }
            if (!MessageDigest.isEqual(pinHash(pwd), read("signer.pin"))) {
                return fail(ERR_WRONG_PIN);
            }
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            byte[] digestAlgorithm = der(0x30, OID_SHA256, NULL);
            byte[] signerInfo = der(0x30, der(0x02, new byte[]{1}),
                    der(0x30, cert.getIssuerX500Principal().getEncoded(),
                            der(0x02, cert.getSerialNumber().toByteArray())),
                    digestAlgorithm, der(0x30, OID_RSA, NULL), der(0x04, sign(privateKey, data)));
            byte[] signedData = der(0x30, der(0x02, new byte[]{1}), der(0x31, digestAlgorithm),
                    der(0x30, OID_DATA, der(0xA0, der(0x04, data))), der(0xA0, cert.getEncoded()),
                    der(0x31, signerInfo));
            byte[] contentInfo = der(0x30, OID_SIGNED_DATA, der(0xA0, signedData));
            getLastErrnum = OK;
            return Base64.encodeToString(contentInfo, Base64.NO_WRAP);
        } catch (Exception e) {
            return fail(ERR_CRYPTO);
        }
    }

    /** 0 serial (hex), 1 issuer, 2 subject, 3 valid from, 4 valid to ("yyyy-MM-dd HH:mm:ss"). */
    public String GetSignerCertInfo(int item) {
        X509Certificate cert = installedCert();
        if (cert == null) {
            return fail(ERR_NO_CERT);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String value;
        switch (item) {
            case 0: value = cert.getSerialNumber().toString(16); break;
            case 1: value = cert.getIssuerX500Principal().getName(); break;
            case 2: value = cert.getSubjectX500Principal().getName(); break;
            case 3: value = format.format(cert.getNotBefore()); break;
            case 4: value = format.format(cert.getNotAfter()); break;
            default: return fail(ERR_BAD_ARGUMENT);
        }
        getLastErrnum = OK;
        return value;
    }

    private String fail(String errnum) {
        getLastErrnum = errnum;
        return "";
    }

    private X509Certificate installedCert() {
        try {
            byte[] encoded = read("signer.crt");
            return encoded == null ? null : (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(encoded));
        } catch (Exception e) {
            return null;
        }
    }

    private static X509Certificate parse(String cert) {
        if (cert == null) {
            return null;
        }
        try {
            String body = cert.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.decode(body, Base64.DEFAULT)));
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] sign(PrivateKey key, byte[] data) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    private static byte[] pinHash(String pwd) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest((pwd == null ? "" : pwd).getBytes("UTF-8"));
    }

    private void write(String name, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(bytes);
        }
    }

    private byte[] read(String name) throws IOException {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            return bytes;
        }
    }

    /** One DER element: tag, definite length, then the parts. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.write(part, 0, part.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = body.size();
        if (length < 0x80) {
            out.write(length);
        } else {
            byte[] len = BigInteger.valueOf(length).toByteArray();
            int start = len[0] == 0 ? 1 : 0;
            out.write(0x80 | (len.length - start));
            out.write(len, start, len.length - start);
        }
        byte[] content = body.toByteArray();
        out.write(content, 0, content.length);
        return out.toByteArray();
    }

    private static byte[] oid(int... body) {
        byte[] out = new byte[body.length + 2];
        out[0] = 0x06;
        out[1] = (byte) body.length;
        for (int i = 0; i < body.length; i++) {
            out[i + 2] = (byte) body[i];
        }
        return out;
    }
}
