/*
 * Hashes text with MD5 and writes the 16-byte digest as hex digits.
 */
package cn.velravo.webexpo.ecb.aes;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text.
 */
public class MD5 {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * @return the MD5 of the UTF-8 bytes of s as 32 lower-case hex digits
     */
    public static String GetMD5Code(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Each byte gives two digits, high nibble first; masking with 0x0f drops the sign
                // bits the shift carries, so byte -1 (0xff) gives ff.
                hex[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
                hex[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are present on every Java platform, so these exceptions are wrapped as
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
