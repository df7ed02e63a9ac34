package app.main.core.util;

import app.util.ViewUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Derives the salt that ends every signed string: the first n hex characters of the MD5 of s.
 */
public class StringHasher {

    public static String hash(String s, int n) {
        try {
            String hex = ViewUtils.toHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
            return hex.substring(0, Math.min(n, hex.length()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
