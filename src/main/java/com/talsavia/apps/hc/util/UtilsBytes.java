package com.talsavia.apps.hc.util;

/**
 * Byte helpers for the flight controller frames. Multi-byte values go out little-endian (low byte
 * first), as the controller's ARM side stores them. A frame's last byte is its checksum: the low 8
 * bits of the sum of every byte before it, header included.
 */
public class UtilsBytes {

    public static byte[] intBitsToBytes1(int value) {
        // Only the low 8 bits are kept, so 300 becomes 0x2C.
        return new byte[] { (byte) value };
    }

    /** 2-byte little-endian, used for the channel values. */
    public static byte[] intBitsToInts2(int value) {
        // 1500 (0x05DC) goes out as DC 05.
        return new byte[] { (byte) value, (byte) (value >> 8) };
    }

    /** 2-byte little-endian. */
    public static byte[] intBitsToBytes2(int value) {
        return new byte[] { (byte) value, (byte) (value >> 8) };
    }

    /** 4-byte little-endian. */
    public static byte[] intBitsToBytes(int value) {
        // 0x12345678 goes out as 78 56 34 12.
        return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
    }

    /** IEEE 754 bits of the float, 4-byte little-endian. */
    public static byte[] floatToBytes(float value) {
        // 1.0f (bits 0x3F800000) goes out as 00 00 80 3F.
        return intBitsToBytes(Float.floatToIntBits(value));
    }

    /**
     * Sum of all bytes of data, low 8 bits. Callers pass a frame whose checksum slot is still 0,
     * so the result is the checksum of the bytes before the slot.
     */
    public static byte getCheckSum(byte[] data) {
        int sum = 0;
        if (data != null) {
            for (byte b : data) {
                // & 0xFF adds each byte as 0..255, not -128..127. For 0A 62 01 the sum is 0x6D.
                sum += b & 0xFF;
            }
        }
        return (byte) sum;
    }

    /** Writes the checksum of the bytes before the last one into the last byte. */
    public static void resetCheckSum(byte[] frame) {
        if (frame != null && frame.length > 0) {
            // The slot is zeroed first so the old checksum does not enter the sum.
            frame[frame.length - 1] = 0;
            frame[frame.length - 1] = getCheckSum(frame);
        }
    }

    /** True when the last byte is not the checksum of the bytes before it (or there is no frame). */
    public static boolean checkSumFailed(byte[] frame) {
        // Fewer than two bytes cannot hold data plus a checksum, so such a frame counts as failed.
        if (frame == null || frame.length < 2) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        // Both sides are compared as signed bytes, matching what getCheckSum returns.
        return (byte) sum != frame[frame.length - 1];
    }

    /** Hex dump for logs, e.g. "0A 62 01"; "null" for null. */
    public static String bytesToString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
