/* Stand-in for jp.utsumi.samba.Jiangnan (an absent library with hidden names); plain, called
   members only: it holds no text and does no work. */
package jp.utsumi.samba;

public final class Jiangnan {
    private Jiangnan() {
    }

    public static String c() {
        return null;
    }
}
