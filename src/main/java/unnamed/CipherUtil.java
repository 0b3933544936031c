package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a key string: the AES key is the first 16 bytes of the key's SHA-256; each text
 * gets a random 12-byte IV, which leads the cipher text; that is Base64 without line wraps. A
 * failure gives "".
 */
public class CipherUtil {
    private static final int IV_LENGTH = 12;

    /** The IV is the first IV_LENGTH bytes of iv; input is read from offset on. */
    private static byte[] run(int mode, String key, byte[] iv, byte[] input, int offset) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"), new GCMParameterSpec(128, iv, 0, IV_LENGTH));
        return cipher.doFinal(input, offset, input.length - offset);
    }

    public static String encrypt(String key, String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = run(Cipher.ENCRYPT_MODE, key, iv, plain.getBytes(StandardCharsets.UTF_8), 0);
            return Base64.encodeToString(ByteBuffer.allocate(IV_LENGTH + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String key, String encrypted) {
        try {
            byte[] all = Base64.decode(encrypted, Base64.NO_WRAP);
            return new String(run(Cipher.DECRYPT_MODE, key, all, all, IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
