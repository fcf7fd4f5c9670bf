package unnamed;

public class AdManager2 {
    private static AdManager2 instance = null;

    private UserInfo manager = null;

    /**
     * The single instance is created lazily on first call.
     */
    public static AdManager2 getInstance() {
        if (instance == null) {
            synchronized (AdManager2.class) {
                if (instance == null) {
                    instance = new AdManager2();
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
