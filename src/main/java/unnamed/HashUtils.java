/*
 * Hashes the UTF-8 bytes of a string with the named MessageDigest algorithm and returns lowercase
 * hex.
 */
package unnamed;

import java.security.MessageDigest;

/** Hex digest of a string; null if the algorithm fails. */
public final class HashUtils {
    public static String hash(String algorithm, String s) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // The %02x format keeps leading zeros, so each byte gives exactly two characters; a
            // 32-byte digest becomes 64 characters.
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
