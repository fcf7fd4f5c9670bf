/*
 * Each state carries a lower-case label and whether it is terminal; only COMPLETED, ERROR and
 * RELEASED are terminal.
 */
package unnamed;

/** States of a {@link VideoPlayer}; terminal states are announced once and block later moves. */
public enum PlayerState {
    CREATED("created", false),
    PREPARING("preparing", false),
    PREPARED("prepared", false),
    READY("ready", false),
    PLAYING("playing", false),
    COMPLETED("completed", true),
    ERROR("error", true),
    RELEASED("released", true);

    /**
     * The label matches the constant name in lower case.
     */
    public final String label;
    public final boolean terminal;

    PlayerState(String label, boolean terminal) {
        this.label = label;
        this.terminal = terminal;
    }
}
