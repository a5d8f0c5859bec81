package cn.velravo.webexpo.ecb.aes;

import cn.velravo.webexpo.ecb.base64.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in ECB mode.
 */
public class AESUtils {

    /**
     * Decrypts Base64 cipher text with AES/ECB/PKCS5Padding.
     *
     * @param src Base64 text of the cipher bytes
     * @param key the key text; its UTF-8 bytes are the AES key (16, 24 or 32 bytes)
     * @return the plain text, read as UTF-8
     */
    public static String Decrypt(String src, String key) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] plain = cipher.doFinal(Base64.decode(src));
        return new String(plain, "UTF-8");
    }
}
