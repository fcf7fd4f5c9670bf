package unnamed;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Timer entries are guarded by lock, while the countdown is created and cancelled on the main
 * looper.
 */
public final class NetworkOrderLoaderTimerAndroid implements LoaderTimer {

    Object lock = new Object();
    AdFormat adFormat;
    BannerSizeKey bannerSize;

    List<TimerEntry> entries = new ArrayList<>();
    OrderLoader loader;
    /**
     * A snapshot of the loader's max loads, compared on every tick to detect changes.
     */
    long lastMaxLoads;

    TimerListener timerListener;
    TimerCountDown countDownTimer;


    public NetworkOrderLoaderTimerAndroid(AdFormat adFormat, BannerSizeKey bannerSize) {
        this.adFormat = adFormat;
        this.bannerSize = bannerSize;
    }


    @Override
    public final void setLoader(OrderLoader loader) {
        this.loader = loader;

        if (this.loader != null) {
            this.lastMaxLoads = this.loader.getMaxLoads();
        }
    }


    @Override
    public final void setTimerListener(TimerListener listener) {
        this.timerListener = listener;
    }


    @Override
    public final void removeNetwork(Network n) {
        // Removes only the first entry for n, so a network added twice keeps one entry.
        synchronized (this.lock) {
            for (Iterator<TimerEntry> iter = entries.iterator(); iter.hasNext(); ) {
                TimerEntry entry = iter.next();
                if (entry.network == n) {
                    iter.remove();
                    break;
                }
            }
        }
    }


    @Override
    public final void addNetwork(Network n, long timeoutMillis) {
        synchronized (this.lock) {
            TimerEntry entry = new TimerEntry();
            entry.network = n;
            // For example, timeoutMillis = 5000 at time t expires at t + 5000. It is reported on
            // the first tick strictly after that, so up to about one second late.
            entry.expireTime = System.currentTimeMillis() + timeoutMillis;
            this.entries.add(entry);
        }
    }


    @Override
    public final boolean isRunning() {
        // The field is set asynchronously on the main thread, so this can still be false just
        // after start returns.
        return this.countDownTimer != null;
    }


    @Override
    public final synchronized void start() {
        // Runs on the UI thread
        Handler handler = new Handler(Looper.getMainLooper());
        // The CountDownTimer is created on the main looper so its ticks are delivered there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkOrderLoaderTimerAndroid.this.countDownTimer = new TimerCountDown();
                    NetworkOrderLoaderTimerAndroid.this.countDownTimer.start();
                } catch (Throwable t) {
                    SdkLog.error("NetworkOrderLoaderTimerAndroidImpl.start", t);
                    ErrorReportingHelper.reportErrorForAdUnit("NetworkOrderLoaderTimerAndroidImpl.start", NetworkOrderLoaderTimerAndroid.this.adFormat, NetworkOrderLoaderTimerAndroid.this.bannerSize, t);
                }
            }
        });
    }


    @Override
    public final synchronized void stop() {
        // Runs on the UI thread
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posted even while the field is still null, so a countdown whose start was
                    // posted before this stop is created first and then cancelled here.
                    if (NetworkOrderLoaderTimerAndroid.this.countDownTimer != null) {
                        NetworkOrderLoaderTimerAndroid.this.countDownTimer.cancel();
                        NetworkOrderLoaderTimerAndroid.this.countDownTimer = null;
                    }
                } catch (Throwable t) {
                    SdkLog.error("NetworkOrderLoaderTimerAndroidImpl.stop", t);
                    ErrorReportingHelper.reportErrorForAdUnit("NetworkOrderLoaderTimerAndroidImpl.stop", NetworkOrderLoaderTimerAndroid.this.adFormat, NetworkOrderLoaderTimerAndroid.this.bannerSize, t);
                }
            }
        });
    }


    /**
     * Internal count down timer. It ticks every second while running.
     *
     */
    final class TimerCountDown extends CountDownTimer {

        /**
         * Long.MAX_VALUE milliseconds with a 1000 ms interval means onFinish is effectively never
         * reached.
         */
        public TimerCountDown() {
            // counts the longest as possible (it's like an infinite timer, but with hard limit of number of seconds)
            super(Long.MAX_VALUE, 1000);
        }


        @Override
        public final void onFinish() {
            // Not needed
        }


        @Override
        public final void onTick(long millisUntilFinished) {
            try {
                NetworkOrderLoaderTimerAndroid.this.loader.onTick();

                // Checks for changes in max loads
                if (NetworkOrderLoaderTimerAndroid.this.loader.getMaxLoads() != NetworkOrderLoaderTimerAndroid.this.lastMaxLoads) {
                    NetworkOrderLoaderTimerAndroid.this.loader.start();
                    NetworkOrderLoaderTimerAndroid.this.lastMaxLoads = NetworkOrderLoaderTimerAndroid.this.loader.getMaxLoads();
                }

                // If onTick or restarting the loader throws, the timeout scan is skipped for that
                // tick.
                NetworkOrderLoaderTimerAndroid.this.report();
            } catch (Throwable t) {
                SdkLog.error("NetworkOrderLoaderTimerAndroidImpl#NetworkOrderLoaderTimerInternalCountDown.onTick", t);
                ErrorReportingHelper.reportErrorForAdUnit("NetworkOrderLoaderTimerAndroidImpl#NetworkOrderLoaderTimerInternalCountDown.onTick", NetworkOrderLoaderTimerAndroid.this.adFormat, NetworkOrderLoaderTimerAndroid.this.bannerSize, t);
            }

        }
    }


    /**
     * Uses count down time to periodically check all timer entries and detect and report networks that have timed out.
     */
    protected void report() {
        // Timed-out entries are removed under the lock, but listeners run after it is released so
        // they don't hold up add and remove calls.
        List<Network> timedOutNetworks = new ArrayList<>();

        synchronized (this.lock) {
            long currentTime = System.currentTimeMillis();

            // Runs through the entries and collect all networks that have timed out
            for (Iterator<TimerEntry> iter = this.entries.iterator(); iter.hasNext(); ) {
                TimerEntry t = iter.next();
                // Strictly earlier, so an entry expiring exactly now waits for the next tick.
                if (t.expireTime < currentTime) {
                    iter.remove();
                    timedOutNetworks.add(t.network);
                }
            }
        }

        // Notifies of timed out networks
        for (Network n : timedOutNetworks) {
            // timerListener must be set before any timeout occurs, or this throws
            // NullPointerException.
            this.timerListener.onTimeout(n);
        }
    }


    /**
     * A timer entry, meaning a network and its expiration time.
     *
     */
    final class TimerEntry {
        public Network network;
        public long expireTime;

    }
}
