/*
 * A single eagerly created instance holds one int; setState is synchronized, so writes from
 * several threads are serialized.
 */
package unnamed;

/**
 * Holds the app's ad state; AdManager.pauseAds sets 2 when an interstitial closes.
 */
public class ApplicationHelper {
    private static final ApplicationHelper instance = new ApplicationHelper();

    private int state;

    public static ApplicationHelper getInstance() {
        return instance;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }
}
