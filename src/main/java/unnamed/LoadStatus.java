/*
 * Each constant carries a terminal flag: the four waiting states, LOADING and LOADED are false,
 * while EXPIRED, ERROR, NO_MORE_INVENTORY, TIMEOUT and LIAR are true.
 */
package unnamed;

/**
 * Load state of one network of a network order. Terminal states end that network's part in the
 * load.
 */
public enum LoadStatus {
    WAITING(false),
    WAITING_FOR_OTHER_AD_TYPE(false),
    WAITING_FOR_RESPONSE(false),
    WAITING_FOR_USER_CONSENT(false),
    LOADING(false),
    /**
     * LOADED is not terminal, so LoadedNetworkIterator adds a LOADED network whose adapter is not
     * ready to skipped, unless LOADED is ignored.
     */
    LOADED(false),
    EXPIRED(true),
    ERROR(true),
    NO_MORE_INVENTORY(true),
    TIMEOUT(true),
    LIAR(true);

    public final boolean terminal;

    LoadStatus(boolean terminal) {
        this.terminal = terminal;
    }
}
