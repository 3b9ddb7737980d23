// Stand-in for the Bluetooth card-reader box, or, with a secure chip fitted, the OBU, that the app
// reaches over BLE GATT: it takes the framed packets written to its write characteristic, runs the
// command on itself, its chip or the toll card in its slot, and answers with framed packets on its
// notify characteristic. The box speaks the box protocol (service FFE0), the OBU the OBU protocol
// (WeChat hardware service FEE7).
package devices;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Frame on the air: 0x33 | length(2) | payload | XOR of payload, cut into 20-byte packets.
 * Payload of a command: command byte + parameters; of an answer: command byte - 0x10 (a4 -> b4),
 * status (00 ok, 04 no card, 06 unknown command), data. APDU batches: the box's a4 (or a3) count
 * {len apdu}... -> b4 (b3) status count {len response}...; the OBU's a3 count {len apdu}... -> b3 status,
 * its state (status word as in c0's answer (2), battery (1), 00 00), count {len response}...
 */
public class CardReaderBox {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    public static final UUID OBU_SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    public static final UUID OBU_WRITE = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
    public static final UUID OBU_NOTIFY = UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb");
    private static final int PACKET = 20;

    private final String name;
    private final String address;
    private final String deviceNo;
    private final String version;
    private int battery = 80;
    private boolean poweredOn = true;
    private TollCard card;
    private ObuEsam esam;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();

    public CardReaderBox(String name, String address, String deviceNo, String version) {
        this.name = name;
        this.address = address;
        this.deviceNo = deviceNo;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public synchronized void insertCard(TollCard card) {
        this.card = card;
    }

    /** An OBU: its own chip answers the APDUs meant for it (see ObuEsam.takes), the card the others. */
    public synchronized void fitEsam(ObuEsam esam) {
        this.esam = esam;
    }

    /** The GATT service it advertises and serves: the OBU's or the box's. */
    public synchronized UUID service() {
        return esam != null ? OBU_SERVICE : SERVICE;
    }

    public synchronized UUID writeCharacteristic() {
        return esam != null ? OBU_WRITE : WRITE;
    }

    public synchronized UUID notifyCharacteristic() {
        return esam != null ? OBU_NOTIFY : NOTIFY;
    }

    public synchronized void setPoweredOn(boolean on) {
        poweredOn = on;
        incoming.reset();
    }

    public synchronized boolean isPoweredOn() {
        return poweredOn;
    }

    /** One packet written by the phone; returns the packets the box notifies back (maybe none). */
    public synchronized List<byte[]> onWrite(byte[] packet) {
        List<byte[]> out = new ArrayList<byte[]>();
        if (!poweredOn || packet == null) {
            return out;
        }
        if (incoming.size() == 0 && (packet.length == 0 || packet[0] != 0x33)) {
            return out;
        }
        incoming.write(packet, 0, packet.length);
        byte[] buf = incoming.toByteArray();
        if (buf.length < 3) {
            return out;
        }
        int len = ((buf[1] & 0xFF) << 8) | (buf[2] & 0xFF);
        if (buf.length < len + 4) {
            return out;
        }
        incoming.reset();
        byte[] payload = Arrays.copyOfRange(buf, 3, 3 + len);
        if (xor(payload) != buf[len + 3] || payload.length == 0) {
            return out;
        }
        byte[] answer = handle(payload);
        byte[] frame = new byte[answer.length + 4];
        frame[0] = 0x33;
        frame[1] = (byte) (answer.length >> 8);
        frame[2] = (byte) answer.length;
        System.arraycopy(answer, 0, frame, 3, answer.length);
        frame[frame.length - 1] = xor(answer);
        for (int off = 0; off < frame.length; off += PACKET) {
            out.add(Arrays.copyOfRange(frame, off, Math.min(frame.length, off + PACKET)));
        }
        return out;
    }

    private byte[] handle(byte[] cmd) {
        int code = cmd[0] & 0xFF;
        byte answer = (byte) (code == 0xa4 ? 0xb4 : code - 0x10);
        int status = (card == null ? 0x8000 : 0) | (battery < 20 ? 0x0100 : 0);
        switch (code) {
            case 0xa3:
            case 0xa4:
                if (code == 0xa4 && esam != null) {
                    return new byte[]{answer, 0x06};
                }
                return apdus(esam != null
                        ? new byte[]{answer, 0, (byte) (status >> 8), (byte) status, (byte) battery, 0, 0}
                        : new byte[]{answer, 0}, cmd);
            case 0xc0: {
                byte[] ver = Arrays.copyOf(version.getBytes(StandardCharsets.US_ASCII), 43);
                for (int i = version.length(); i < 43; i++) {
                    ver[i] = ' ';
                }
                return TollCard.concat(new byte[]{answer, 0, 0x14, (byte) (status >> 8), (byte) status}, new byte[27], ver);
            }
            case 0xc8:
                return new byte[]{answer, 0, (byte) battery};
            case 0xcb:
                return TollCard.concat(new byte[]{answer, 0}, new byte[6], deviceNo.getBytes(StandardCharsets.US_ASCII));
            case 0xcd:
                return new byte[]{answer, 0, 0x12};
            case 0xc1: case 0xc2: case 0xc4: case 0xc5: case 0xc6: case 0xc7: case 0xc9: case 0xca:
            case 0xcc: case 0xce: case 0xcf:
                return new byte[]{answer, 0};
            default:
                return new byte[]{answer, 0x06};
        }
    }

    /** a4/a3 count {len apdu}... -> head count {len response}... */
    private byte[] apdus(byte[] head, byte[] cmd) {
        byte answer = head[0];
        boolean cardIn = card != null && card.isPresent();
        if (!cardIn && esam == null) {
            return new byte[]{answer, 0x04};
        }
        if (cmd.length < 2) {
            return new byte[]{answer, 0x06};
        }
        int count = cmd[1] & 0xFF;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head, 0, head.length);
        out.write(count);
        int off = 2;
        for (int i = 0; i < count; i++) {
            if (off >= cmd.length || off + 1 + (cmd[off] & 0xFF) > cmd.length) {
                return new byte[]{answer, 0x06};
            }
            int len = cmd[off] & 0xFF;
            byte[] apdu = Arrays.copyOfRange(cmd, off + 1, off + 1 + len);
            byte[] resp = esam != null && (esam.takes(apdu) || !cardIn) ? esam.process(apdu) : card.process(apdu);
            out.write(resp.length);
            out.write(resp, 0, resp.length);
            off += 1 + len;
        }
        return out.toByteArray();
    }

    private static byte xor(byte[] data) {
        byte x = 0;
        for (byte b : data) {
            x ^= b;
        }
        return x;
    }
}
