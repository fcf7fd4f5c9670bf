package unnamed;

/**
 * A format's load callback.
 *
 */
public interface FormatLoadListener {

    /**
     * Called when an ad has been fully cached (ready to be shown).
     *
     * @param fromCache Whether the event happened from a previously cached ad.
     */
    public void onCached(boolean fromCache);

    /**
     * Called when an ad could not be loaded.
     *
     * @param fromCache Whether the event happened from a previously cached ad.
     * @param e         The exception.
     */
    public void onLoadError(boolean fromCache, AdException e);

    /**
     * Returns state of listeners
     *
     * @return true if a listener is attached to the declaring object
     */
    public boolean hasListener();

    /**
     * Notifies listeners that a load error occurred
     *
     * @param fromCache Whether the event happened from a previously cached ad.
     * @param e         The exception.
     */
    public void notifyLoadError(boolean fromCache, AdException e);
}
