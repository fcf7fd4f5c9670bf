package unnamed;

/**
 * Tracks state of a loading.
 */
public final class StateHolder {

    /**
     * Loading state
     *
     */
    public enum State {
        STARTED,
        COMPLETED;

        /**
         * consumed lives on the shared enum constant, so every holder sees it.
         */
        public boolean consumed = false;
    }

    /** Currently held state */
    public State state;

    public StateHolder(State state) {
        this.state = state;
    }
}
