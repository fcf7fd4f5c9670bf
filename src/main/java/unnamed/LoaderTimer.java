package unnamed;

/**
 * Times loading of ads.
 *
 */
public interface LoaderTimer {

    void setLoader(OrderLoader loader);

    void setTimerListener(TimerListener listener);

    void removeNetwork(Network n);

    /**
     * In the Android timer, d is milliseconds added to the current time to give the expiry.
     */
    void addNetwork(Network n, long timeoutMillis);

    boolean isRunning();

    void start();

    void stop();


    interface TimerListener {

        /**
         * Called on network timeout.
         *
         * @param n The network which has timed out.
         */
        void onTimeout(Network n);
    }
}
