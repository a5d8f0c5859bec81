package android.pattern.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 可逆加密, 用于保存在 Preferences 中的账号和密码.
 * <p/>
 * AES-128 in CBC mode with PKCS5 padding. The key is the first 16 bytes of the SHA-256 of a fixed
 * phrase, so every install of the app derives the same key. Each encrypt draws a fresh random
 * 16-byte IV; the output is Base64 (no line breaks) of IV followed by the cipher text.
 */
public class Encryption {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_PHRASE = "android.pattern.util.Encryption#account";
    private static final int IV_LENGTH = 16;

    private static SecretKeySpec getKey() throws GeneralSecurityException {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(KEY_PHRASE.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    public static String encrypt(String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns "" when the text is not something encrypt produced (bad Base64, too short, or the
     * cipher rejects it).
     */
    public static String decrypt(String cipherText) {
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, "UTF-8");
        } catch (Exception e) {
            LogUtil.e("Encryption#decrypt failed: " + e);
            return "";
        }
    }
}
