package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Response bodies come as Base64 of a 16-byte IV followed by AES/CBC/PKCS5 cipher text; the AES
 * key is the first 16 bytes of the SHA-256 of the key text (the device id).
 */
public class CipherUtils {

    /** Returns the plain text, or null when the data is not encrypted with this key. */
    public static String decrypt(byte[] data, String key) {
        try {
            byte[] raw = Base64.decode(data, Base64.NO_WRAP);
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"),
                    new IvParameterSpec(Arrays.copyOf(raw, 16)));
            return new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
