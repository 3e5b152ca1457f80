/*
 * Converts byte arrays to upper-case hex text and back, two digits per byte, high nibble first.
 */
package com.zalsaren;

/** Hex text of byte arrays, as the SDK logs and stores device frames. */
public final class HexUtility {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtility() {
    }

    /** Two upper-case digits per byte, no separators: {0x0A, (byte) 0xFF} gives "0AFF". */
    public static String bytesToHex(byte[] bytes) {
        final char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask strips the sign bits that >> copies in from a negative byte: (byte) 0xFF >>
            // 4 is -1, masked to 15, giving 'F'.
            chars[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0F];
            chars[2 * i + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /** The inverse of bytesToHex; upper- and lower-case digits are both read. */
    public static byte[] hexStringToByteArray(String hex) {
        // An odd length rounds down, so the last digit is dropped; "ff" gives (15 << 4) + 15 =
        // 255, stored as -1.
        final byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) + Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return bytes;
    }
}
