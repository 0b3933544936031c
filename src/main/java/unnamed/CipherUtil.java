package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a key string: the AES key is the first 16 bytes of the key's SHA-256; the cipher text
 * is Base64 without line wraps. A failure gives "".
 */
public class CipherUtil {
    private static byte[] run(int mode, String key, byte[] input) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"));
        return cipher.doFinal(input);
    }

    public static String encrypt(String key, String plain) {
        try {
            return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, key, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String key, String encrypted) {
        try {
            return new String(run(Cipher.DECRYPT_MODE, key, Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
