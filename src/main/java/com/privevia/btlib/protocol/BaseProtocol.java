/*
 * Frames outgoing commands and reassembles incoming notifications for the protocol subclasses,
 * which only supply UUIDs. writeData clears pending state, hands the packets of one frame to the
 * listener and blocks on lock. The wait ends when recvProtoProcess has stored a checked reply in
 * response, or when the deadline passes. recvProtoProcess is fed each notified packet and buffers
 * bytes in received until the declared length has arrived. It then checks the XOR, wakes the
 * waiter and passes the frame to the listener. init must be called with a listener before either
 * write method, since both call it directly.
 */
package com.privevia.btlib.protocol;

import com.privevia.btlib.HexUtil;
import com.privevia.btlib.listener.BtServiceCallBackListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙盒子/OBU的GATT通讯协议：一条指令装入一帧
 * 帧格式：0x33 | 长度(2字节) | 数据 | 数据的异或校验(1字节)，按每包20字节写出；
 * 应答同样成帧，从通知特征值分包收到后拼成一帧
 */
public abstract class BaseProtocol {
    public static final byte FRAME_START = 0x33;
    public static final int PACKET_SIZE = 20;
    /** 等待应答的最长时间 */
    public static long responseTimeoutMs = 5000;

    protected BtServiceCallBackListener listener;
    private boolean initSuccess;
    /**
     * Bytes of the reply frame collected so far. Guarded by lock, and emptied when a frame
     * completes or a new write starts.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final Object lock = new Object();
    /**
     * Payload of the last good frame, without header or checksum. null means writeData is still
     * waiting.
     */
    private byte[] response;

    public abstract UUID getServiceUuid();

    public abstract UUID getWriteCharacteristicUuid();

    public abstract UUID getNotifyCharacteristicUuid();

    public void init(BtServiceCallBackListener listener) {
        this.listener = listener;
        // A null listener leaves the protocol marked as not initialised.
        initSuccess = listener != null;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    /** 把数据装成帧并分包 */
    public static List<byte[]> toPackets(byte[] data) {
        // Four bytes of framing are added: start byte, two length bytes and checksum. Example: 30
        // data bytes make a 34-byte frame 33 00 1E ... xx, split into packets of 20 and 14 bytes.
        byte[] frame = new byte[data.length + 4];
        frame[0] = FRAME_START;
        // The length is big-endian and only its low 16 bits are kept, so data must stay below
        // 65536 bytes.
        frame[1] = (byte) (data.length >> 8);
        frame[2] = (byte) data.length;
        System.arraycopy(data, 0, frame, 3, data.length);
        // The checksum covers the data only, not the start byte or the length.
        frame[frame.length - 1] = checksum(data);
        List<byte[]> packets = new ArrayList<byte[]>();
        // Only the last packet can be shorter than 20 bytes. Empty data still yields one 4-byte
        // packet.
        for (int off = 0; off < frame.length; off += PACKET_SIZE) {
            int len = Math.min(PACKET_SIZE, frame.length - off);
            byte[] p = new byte[len];
            System.arraycopy(frame, off, p, 0, len);
            packets.add(p);
        }
        return packets;
    }

    public static byte checksum(byte[] data) {
        // XOR of all bytes; an empty array gives 0.
        byte x = 0;
        for (byte b : data) {
            x ^= b;
        }
        return x;
    }

    /**
     * 收到一个通知包；凑齐一帧且校验正确时交给等待的发送方
     */
    public void recvProtoProcess(byte[] packet) {
        byte[] data = null;
        byte[] frame = null;
        byte[] rest;
        synchronized (lock) {
            // While nothing is buffered, a packet that does not start with 0x33 is dropped whole,
            // so a frame can begin only at a packet boundary.
            if (received.size() == 0 && (packet.length == 0 || packet[0] != FRAME_START)) {
                return;
            }
            received.write(packet, 0, packet.length);
            byte[] buf = received.toByteArray();
            if (buf.length < 3) {
                return;
            }
            // Big-endian payload length taken from bytes 1 and 2.
            int len = ((buf[1] & 0xFF) << 8) | (buf[2] & 0xFF);
            // The frame is complete once start byte, length, payload and checksum have all
            // arrived, i.e. len + 4 bytes.
            if (buf.length < len + 4) {
                return;
            }
            received.reset();
            // Bytes past this frame are kept and fed back in, so two frames in one packet are both
            // handled.
            rest = Arrays.copyOfRange(buf, len + 4, buf.length);
            byte[] payload = new byte[len];
            System.arraycopy(buf, 3, payload, 0, len);
            // A bad checksum drops this frame without waking the waiter; parsing goes on with the
            // remaining bytes.
            if (checksum(payload) != buf[len + 3]) {
                recvProtoProcess(rest);
                return;
            }
            data = payload;
            frame = Arrays.copyOf(buf, len + 4);
            // Setting response under lock and notifying ends the wait loop in writeData.
            response = payload;
            lock.notifyAll();
        }
        // The listener is called after the lock is released, so a callback that writes again does
        // not hold it.
        if (listener != null) {
            listener.onRecvAllDataSuccess(frame);
            listener.onRecvDataSuccess(data);
        }
        // The recursion ends on an empty rest, because an empty packet with an empty buffer
        // returns at once.
        recvProtoProcess(rest);
    }

    /**
     * 发送一条指令并等待应答，返回应答的十六进制串；超时返回"-1"
     */
    public String writeData(byte[] data) {
        synchronized (lock) {
            // Cleared before sending, so a late reply to an earlier command, or a half-received
            // frame, is not taken as this answer.
            response = null;
            received.reset();
        }
        listener.onWriteCharacteristics(toPackets(data));
        // The deadline is fixed once. Each wake-up recomputes the remaining wait, so spurious
        // wake-ups and bad frames do not extend it.
        long deadline = System.currentTimeMillis() + responseTimeoutMs;
        synchronized (lock) {
            // A reply that arrives between sending and waiting is not lost, because the loop
            // checks response before it waits.
            while (response == null) {
                long wait = deadline - System.currentTimeMillis();
                if (wait <= 0) {
                    return "-1";
                }
                try {
                    lock.wait(wait);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the call reports the same "-1" as a
                    // timeout.
                    Thread.currentThread().interrupt();
                    return "-1";
                }
            }
            // Only the payload is returned, as hex; e.g. a payload of 90 00 gives "9000".
            return HexUtil.bytesToHex(response);
        }
    }

    public void writeDataNoResponse(byte[] data) {
        // Sends the same frame but returns at once. A reply, if one comes, still passes through
        // recvProtoProcess to the listener.
        listener.onWriteCharacteristics(toPackets(data));
    }
}
