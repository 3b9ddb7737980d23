// Stand-in for the road-toll CPU card (national-standard ETC user card) that the app reads and loads
// over NFC or through the Bluetooth card-reader box. It keeps its own files and purse and answers each
// APDU from that state.
package devices;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A plain toll card: MF (3F00) with the holder file 0016, and the application DF 1001 with the issue
 * file 0015, the purse (balance) and the trade records 0018 (newest first). Loading follows the
 * INITIALIZE FOR LOAD / CREDIT FOR LOAD pair: MAC2 must be computed with the session key that the
 * card's load key derives from the card's random number and online counter. Writes with secure
 * messaging (UPDATE BINARY of the validity dates, APPLICATION BLOCK, PIN UNBLOCK) carry a MAC made with
 * the card's maintenance key over the last GET CHALLENGE; three wrong PINs block the PIN.
 */
public class TollCard {
    public static final int TRADE_LOAD = 0x02;

    private final String networkNo;
    private final String serial;
    private final int cardType;
    private String startDate;
    private String endDate;
    private final String plate;
    private final int plateColor;
    private final String owner;
    private final String ownerId;
    private String pin;
    private int pinTries = 3;
    private boolean blocked;
    private final byte[] loadKey;
    private final byte[] maintenanceKey = new byte[16];

    private long balance;
    private int onlineCounter;
    private final LinkedList<byte[]> records = new LinkedList<byte[]>();

    private boolean inApplication;
    private boolean present = true;
    private byte[] pendingLoad; // amount(4) + terminal(6) after INITIALIZE FOR LOAD
    private byte[] sessionKey;
    private byte[] challenge;
    private final SecureRandom random = new SecureRandom();

    /**
     * @param networkNo four digits, e.g. "3601"
     * @param serial sixteen digits
     * @param cardType 22 stored value, 23 account card
     * @param startDate, endDate yyyyMMdd
     * @param loadKey 16-byte DES3 load key
     */
    public TollCard(String networkNo, String serial, int cardType, String startDate, String endDate,
                    String plate, int plateColor, String owner, String ownerId, String pin,
                    long balance, byte[] loadKey) {
        this.networkNo = networkNo;
        this.serial = serial;
        this.cardType = cardType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.plate = plate;
        this.plateColor = plateColor;
        this.owner = owner;
        this.ownerId = ownerId;
        this.pin = pin;
        this.balance = balance;
        this.loadKey = loadKey.clone();
    }

    public synchronized long getBalance() {
        return balance;
    }

    public synchronized int getOnlineCounter() {
        return onlineCounter;
    }

    public synchronized int getRecordCount() {
        return records.size();
    }

    /** The card's validity end date, yyyyMMdd. */
    public synchronized String getEndDate() {
        return endDate;
    }

    /** The card number as printed: network number followed by the serial. */
    public String getCardNo() {
        return networkNo + serial;
    }

    /** Taking the card off the reader (or putting it back). */
    public synchronized void setPresent(boolean present) {
        this.present = present;
        // Only the selection and a pending load are dropped here, while challenge stays set, so a
        // challenge asked before the card was taken off still checks a secure command after it is
        // put back; a real card loses its challenge when it loses power.
        if (!present) {
            inApplication = false;
            pendingLoad = null;
        }
    }

    public synchronized boolean isPresent() {
        return present;
    }

    /** Answers one command APDU: response data followed by the status word. */
    public synchronized byte[] process(byte[] apdu) {
        // Nothing here looks at present, so commands are still answered while the card is marked
        // as off the reader, where a real card gives no response at all; a caller has to check
        // isPresent itself.
        if (apdu == null || apdu.length < 4) {
            return sw(0x6700);
        }
        int cla = apdu[0] & 0xFF, ins = apdu[1] & 0xFF, p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF;
        byte[] body = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xFF))) : new byte[0];
        int le = apdu.length == 5 ? apdu[4] & 0xFF : 0;
        if (cla == 0x00 && ins == 0xA4) {
            return select(p1, body);
        } else if (cla == 0x00 && ins == 0xB0) {
            return readBinary(p1, p2, le);
        } else if (cla == 0x00 && ins == 0xB2) {
            return readRecord(p1, p2);
        } else if (cla == 0x00 && ins == 0x20) {
            return verify(body);
        } else if (cla == 0x00 && ins == 0x84) {
            challenge = randomBytes(le == 0 ? 8 : le);
            return concat(challenge, sw(0x9000));
        } else if ((cla == 0x04 || cla == 0x84) && (ins == 0xD6 || ins == 0x1E || ins == 0x24)) {
            return secure(apdu, ins, p1, p2, body);
        } else if (cla == 0x80 && ins == 0x50 && p1 == 0x01 && p2 == 0x02) {
            // The offline counter is always 0 here and the command data (key index, amount,
            // terminal) is neither read nor checked, whereas a real card checks the amount against
            // its balance at this step.
            return inApplication ? concat(int4(balance), int2(0), new byte[]{0, 0, 0, 0x01, 0x00}, randomBytes(4), sw(0x9000))
                    : sw(0x6985);
        } else if (cla == 0x80 && ins == 0x5C && p2 == 0x02) {
            return inApplication ? concat(int4(balance), sw(0x9000)) : sw(0x6985);
        } else if (cla == 0x80 && ins == 0x50 && p1 == 0x00 && p2 == 0x02) {
            return initializeForLoad(body);
        } else if (cla == 0x80 && ins == 0x52) {
            return creditForLoad(body);
        } else if (cla != 0x00 && cla != 0x80) {
            return sw(0x6E00);
        }
        return sw(0x6D00);
    }

    private byte[] select(int p1, byte[] body) {
        if (p1 == 0x00 && Arrays.equals(body, new byte[]{0x3F, 0x00})) {
            inApplication = false;
            return sw(0x9000);
        }
        if (p1 == 0x00 && Arrays.equals(body, new byte[]{0x10, 0x01})) {
            if (blocked) {
                return sw(0x9303);
            }
            inApplication = true;
            return sw(0x9000);
        }
        return sw(0x6A82);
    }

    private byte[] verify(byte[] body) {
        if (pinTries == 0) {
            return sw(0x6983);
        }
        if (Arrays.equals(body, hex(pin))) {
            pinTries = 3;
            return sw(0x9000);
        }
        pinTries--;
        return sw(pinTries == 0 ? 0x6983 : 0x63C0 | pinTries);
    }

    /** A command whose last four data bytes are the MAC of everything before them, over the challenge. */
    private byte[] secure(byte[] apdu, int ins, int p1, int p2, byte[] body) {
        byte[] last = challenge;
        challenge = null;
        if (last == null || body.length < 4) {
            return sw(0x6984);
        }
        byte[] data = Arrays.copyOf(body, body.length - 4);
        byte[] signed = Arrays.copyOf(apdu, 5 + data.length);
        if (!Arrays.equals(secureMac(maintenanceKey, last, signed), Arrays.copyOfRange(body, data.length, body.length))) {
            return sw(0x6988);
        }
        if (ins == 0x1E) {
            blocked = true;
            inApplication = false;
            return sw(0x9000);
        }
        if (ins == 0x24) {
            pin = hexOf(data);
            pinTries = 3;
            return sw(0x9000);
        }
        // UPDATE BINARY of the issue file 0015: only the validity dates (offsets 20-27) are written.
        if (!inApplication || p1 != 0x95 || p2 < 20 || p2 + data.length > 28) {
            return sw(0x6A86);
        }
        String dates = startDate + endDate;
        dates = dates.substring(0, 2 * (p2 - 20)) + hexOf(data) + dates.substring(2 * (p2 - 20 + data.length));
        startDate = dates.substring(0, 8);
        endDate = dates.substring(8);
        return sw(0x9000);
    }

    private byte[] readBinary(int p1, int p2, int le) {
        if ((p1 & 0x80) == 0) {
            return sw(0x6981);
        }
        int sfi = p1 & 0x1F;
        byte[] file;
        if (sfi == 0x16 && !inApplication) {
            file = file0016();
        } else if (sfi == 0x15 && inApplication) {
            file = file0015();
        } else {
            return sw(0x6A82);
        }
        if (p2 >= file.length) {
            return sw(0x6B00);
        }
        int len = le == 0 ? file.length - p2 : le;
        if (p2 + len > file.length) {
            return sw(0x6700);
        }
        return concat(Arrays.copyOfRange(file, p2, p2 + len), sw(0x9000));
    }

    private byte[] readRecord(int number, int p2) {
        // The low three bits of P2 are not read, so P1 is always taken as a record number; under
        // ISO 7816-4 only 100 there means that, and other values ask for the first, last, next or
        // previous record.
        if (!inApplication || (p2 >> 3) != 0x18) {
            return sw(0x6A82);
        }
        if (number < 1 || number > records.size()) {
            return sw(0x6A83);
        }
        return concat(records.get(number - 1), sw(0x9000));
    }

    private byte[] initializeForLoad(byte[] body) {
        if (!inApplication) {
            return sw(0x6985);
        }
        if (body.length != 11 || body[0] != 0x01) {
            return sw(0x6A86);
        }
        byte[] amount = Arrays.copyOfRange(body, 1, 5);
        byte[] terminal = Arrays.copyOfRange(body, 5, 11);
        byte[] rnd = randomBytes(4);
        byte[] counter = int2(onlineCounter);
        sessionKey = sessionKey(loadKey, rnd, counter);
        pendingLoad = concat(amount, terminal);
        byte[] mac1 = mac(sessionKey, concat(int4(balance), amount, new byte[]{TRADE_LOAD}, terminal));
        return concat(int4(balance), counter, new byte[]{0x01, 0x00}, rnd, mac1, sw(0x9000));
    }

    private byte[] creditForLoad(byte[] body) {
        if (pendingLoad == null) {
            return sw(0x6901);
        }
        if (body.length != 11) {
            pendingLoad = null;
            return sw(0x6700);
        }
        byte[] dateTime = Arrays.copyOfRange(body, 0, 7);
        byte[] mac2 = Arrays.copyOfRange(body, 7, 11);
        byte[] amount = Arrays.copyOfRange(pendingLoad, 0, 4);
        byte[] terminal = Arrays.copyOfRange(pendingLoad, 4, 10);
        pendingLoad = null;
        byte[] expected = mac(sessionKey, concat(amount, new byte[]{TRADE_LOAD}, terminal, dateTime));
        if (!Arrays.equals(expected, mac2)) {
            return sw(0x9302);
        }
        long value = ByteBuffer.wrap(amount).getInt() & 0xFFFFFFFFL;
        balance += value;
        byte[] record = concat(int2(onlineCounter), new byte[3], amount, new byte[]{TRADE_LOAD}, terminal, dateTime);
        onlineCounter++;
        records.addFirst(record);
        while (records.size() > 10) {
            records.removeLast();
        }
        // The TAC here is a MAC under the load's session key over the new balance and the record;
        // a standard card computes its TAC with a separate TAC key, so it would not match one made
        // this way.
        byte[] tac = mac(sessionKey, concat(int4(balance), record));
        return concat(tac, sw(0x9000));
    }

    private byte[] file0015() {
        byte[] f = new byte[43];
        System.arraycopy(gbk("江西", 4), 0, f, 0, 4);
        f[8] = (byte) cardType;
        f[9] = 0x40;
        System.arraycopy(hex(networkNo), 0, f, 10, 2);
        System.arraycopy(hex(serial), 0, f, 12, 8);
        System.arraycopy(hex(startDate), 0, f, 20, 4);
        System.arraycopy(hex(endDate), 0, f, 24, 4);
        System.arraycopy(gbk(plate, 12), 0, f, 28, 12);
        f[40] = 0x00;
        f[41] = (byte) plateColor;
        f[42] = 0x01;
        return f;
    }

    private byte[] file0016() {
        byte[] f = new byte[55];
        System.arraycopy(gbk(owner, 20), 0, f, 2, 20);
        System.arraycopy(gbk(ownerId, 32), 0, f, 22, 32);
        return f;
    }

    /** Session key of a load: DES3(loadKey, random(4) + online counter(2) + 8000). */
    public static byte[] sessionKey(byte[] loadKey, byte[] random, byte[] counter) {
        try {
            byte[] key24 = concat(loadKey, Arrays.copyOf(loadKey, 8));
            Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24, "DESede"));
            return c.doFinal(concat(random, counter, new byte[]{(byte) 0x80, 0x00}));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Secure-messaging MAC: DES3 CBC (the challenge, zero-filled, as IV; 80 00.. padding), first four bytes. */
    public static byte[] secureMac(byte[] key16, byte[] challenge, byte[] data) {
        try {
            byte[] padded = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
            padded[data.length] = (byte) 0x80;
            Cipher c = Cipher.getInstance("DESede/CBC/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(concat(key16, Arrays.copyOf(key16, 8)), "DESede"),
                    new javax.crypto.spec.IvParameterSpec(Arrays.copyOf(challenge, 8)));
            byte[] out = c.doFinal(padded);
            return Arrays.copyOfRange(out, out.length - 8, out.length - 4);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** DES CBC-MAC (zero IV, 80 00.. padding), first four bytes. */
    public static byte[] mac(byte[] key8, byte[] data) {
        try {
            int len = (data.length / 8 + 1) * 8;
            byte[] padded = Arrays.copyOf(data, len);
            padded[data.length] = (byte) 0x80;
            Cipher c = Cipher.getInstance("DES/CBC/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key8, "DES"), new javax.crypto.spec.IvParameterSpec(new byte[8]));
            byte[] out = c.doFinal(padded);
            return Arrays.copyOfRange(out, out.length - 8, out.length - 4);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }

    private static byte[] int4(long v) {
        return ByteBuffer.allocate(4).putInt((int) v).array();
    }

    private static byte[] int2(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    public static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    public static String hexOf(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    private static byte[] gbk(String s, int len) {
        try {
            return Arrays.copyOf(s.getBytes("GBK"), len);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) {
            n += p.length;
        }
        byte[] out = new byte[n];
        int off = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, off, p.length);
            off += p.length;
        }
        return out;
    }
}
