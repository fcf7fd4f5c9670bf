/*
 * Keeps one process-wide UserInfo behind a singleton, so every caller reads and writes the same
 * fields. The holder and its UserInfo are each built on first demand with double-checked locking,
 * and hasUserInfo tests for data without building anything.
 */
package unnamed;

public class UserInfoHolder {
    private static UserInfoHolder instance = null;

    private UserInfo userInfo = null;

    /**
     * The single instance is created lazily on first call.
     */
    public static UserInfoHolder getInstance() {
        if (instance == null) {
            synchronized (UserInfoHolder.class) {
                if (instance == null) {
                    instance = new UserInfoHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike getUserInfo, this never creates the user info.
     */
    public final boolean hasUserInfo() {
        return this.userInfo != null;
    }

    public final UserInfo getUserInfo() {
        if (this.userInfo == null) {
            synchronized (this) {
                if (this.userInfo == null) {
                    this.userInfo = new UserInfo();
                }
            }
        }
        return this.userInfo;
    }
}
