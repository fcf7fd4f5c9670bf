package unnamed;

public class UserInfoHolder {
    private static UserInfoHolder instance = null;

    private UserInfo manager = null;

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
     * Unlike getManager, this never creates the manager.
     */
    public final boolean hasManager() {
        return this.manager != null;
    }

    public final UserInfo getManager() {
        if (this.manager == null) {
            synchronized (this) {
                if (this.manager == null) {
                    this.manager = new UserInfo();
                }
            }
        }
        return this.manager;
    }
}
