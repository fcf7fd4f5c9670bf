/*
 * Lazily builds one shared DefaultTextProvider on the first getInstance call; getToken returns
 * whatever Jiangnan.c returns.
 */
package unnamed;

import jp.utsumi.samba.Jiangnan;

public class DefaultTextProvider implements TokenSource {
    private static TokenSource instance;

    public static TokenSource getInstance() {
        if (instance == null) {
            instance = new DefaultTextProvider();
        }

        return instance;
    }

    @Override
    public String getToken() {
        return Jiangnan.c();
    }
}
