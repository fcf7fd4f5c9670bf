/*
 * Converts strings to and from single-line Base64 of their UTF-8 bytes.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;

/** The encoding of cached settings and network orders: Base64 of the UTF-8 text. */
public final class StringCodec {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String s) {
        // NO_WRAP keeps the output on one line; for example, "hi" gives "aGk=".
        return Base64.encodeToString(s.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String decode(String s) {
        return new String(Base64.decode(s, Base64.NO_WRAP), UTF8);
    }
}
