package cn.velravo.webexpo.ecb.base64;

import java.io.ByteArrayOutputStream;

/**
 * Base64 decoding with the shared character set and pad.
 */
public class Base64 {

    /**
     * Decodes Base64 text. Characters outside the set (line breaks, spaces) are skipped, and
     * decoding stops at the first pad character.
     */
    public static byte[] decode(String src) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if (c == Shared.pad) {
                break;
            }
            int value = Shared.chars.indexOf(c);
            if (value < 0) {
                continue;
            }
            buffer = (buffer << 6) | value;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        return out.toByteArray();
    }
}
