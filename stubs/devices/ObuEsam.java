// Stand-in for the OBU's own secure chip (ESAM), the part of an OBU beside its card slot: it keeps the
// system information file and the vehicle file, gives challenges, hands out the vehicle file enciphered
// under its contract serial number, and takes a write only with a MAC bound to its last challenge.
package devices;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * MF: system information file EF01 (SFI 1, 0x63 bytes): issuer(8) contract type(1) version(1) contract
 * serial number(8) signing date(4) expiry date(4) tamper flag(1; 00 taken off / not activated, 01 activated).
 * DF01: vehicle file EF01: plate(12) plate colour(2) vehicle type(1) ...
 * A write (04 D6 81 offset Lc data MAC) carries as MAC the first 4 bytes of SHA-256 over serial number,
 * challenge(4) + 00000000, and the command without its MAC; the server stand-in computes the same.
 */
public class ObuEsam {
    private static final Charset GBK = Charset.forName("GBK");
    private final byte[] system = new byte[0x63];
    private final byte[] vehicle = new byte[79];
    private final byte[] serial;
    private boolean inDf01;
    private boolean addressed;
    private byte[] challenge;
    private final SecureRandom random = new SecureRandom();

    /** @param serialNo sixteen hex digits; dates yyyyMMdd */
    public ObuEsam(String serialNo, String signDate, String expireDate, String plate, int plateColor, int vehType) {
        serial = TollCard.hex(serialNo);
        System.arraycopy(Arrays.copyOf("江西".getBytes(GBK), 4), 0, system, 0, 4);
        system[8] = 0x01;
        system[9] = 0x01;
        System.arraycopy(serial, 0, system, 10, 8);
        System.arraycopy(TollCard.hex(signDate), 0, system, 18, 4);
        System.arraycopy(TollCard.hex(expireDate), 0, system, 22, 4);
        System.arraycopy(Arrays.copyOf(plate.getBytes(GBK), 12), 0, vehicle, 0, 12);
        vehicle[13] = (byte) plateColor;
        vehicle[14] = (byte) vehType;
    }

    public synchronized boolean isActivated() {
        return system[26] == 0x01;
    }

    /** Whether the box hands this APDU to the chip rather than to the card in the slot (MF selects: the card). */
    synchronized boolean takes(byte[] apdu) {
        if (apdu.length < 4) {
            return false;
        }
        int ins = apdu[1] & 0xFF;
        if (ins == 0xA4) {
            int fid = apdu.length >= 7 ? ((apdu[5] & 0xFF) << 8) | (apdu[6] & 0xFF) : 0;
            inDf01 = inDf01 && fid != 0x3F00;
            addressed = fid == 0xDF01 || fid == 0xEF01;
        } else if (ins != 0x84) {
            addressed = (apdu[0] & 0xFF) == 0x04 || ins == 0xB4 || (ins == 0xB0 && (apdu[2] & 0xFF) == 0x81);
        }
        return addressed;
    }

    synchronized byte[] process(byte[] apdu) {
        if (apdu.length < 5) {
            return sw(0x6700);
        }
        int cla = apdu[0] & 0xFF, ins = apdu[1] & 0xFF, p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF, lc = apdu[4] & 0xFF;
        byte[] body = Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + lc));
        if (cla == 0x00 && ins == 0xA4 && body.length == 2) {
            int fid = ((body[0] & 0xFF) << 8) | (body[1] & 0xFF);
            inDf01 = fid == 0xDF01 || (fid == 0xEF01 && inDf01);
            return fid == 0x3F00 || fid == 0xDF01 || fid == 0xEF01 ? sw(0x9000) : sw(0x6A82);
        } else if (cla == 0x00 && ins == 0x84) {
            challenge = new byte[lc == 0 ? 8 : lc];
            random.nextBytes(challenge);
            return TollCard.concat(challenge, sw(0x9000));
        } else if (cla == 0x00 && ins == 0xB0 && p1 == 0x81) {
            byte[] file = inDf01 ? vehicle : system;
            int len = lc == 0 ? file.length - p2 : lc;
            return p2 + len > file.length ? sw(0x6B00) : TollCard.concat(Arrays.copyOfRange(file, p2, p2 + len), sw(0x9000));
        } else if (cla == 0x00 && ins == 0xB4 && body.length == 10) {
            int len = Math.min(body[8] & 0xFF, vehicle.length);
            return inDf01 ? TollCard.concat(encipher(serial, Arrays.copyOf(vehicle, len)), sw(0x9000)) : sw(0x6985);
        } else if (cla == 0x04 && ins == 0xD6 && p1 == 0x81 && body.length > 4) {
            byte[] data = Arrays.copyOf(body, body.length - 4);
            byte[] rnd = challenge == null ? null : Arrays.copyOf(challenge, 8);
            challenge = null;
            if (rnd == null || !Arrays.equals(mac(serial, rnd, Arrays.copyOf(apdu, 5 + data.length)),
                    Arrays.copyOfRange(body, data.length, body.length))) {
                return sw(0x6988);
            }
            byte[] file = inDf01 ? vehicle : system;
            if (p2 + data.length > file.length) {
                return sw(0x6B00);
            }
            System.arraycopy(data, 0, file, p2, data.length);
            return sw(0x9000);
        }
        return sw(0x6D00);
    }

    public static byte[] mac(byte[] serial, byte[] random, byte[] command) {
        return Arrays.copyOf(sha256(serial, random, command), 4);
    }

    /** The vehicle file as handed out: XOR with the SHA-256 stream of serial number and block counter. */
    public static byte[] encipher(byte[] serial, byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ sha256(serial, new byte[]{(byte) (i / 32)})[i % 32]);
        }
        return out;
    }

    private static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] p : parts) {
                digest.update(p);
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }
}
