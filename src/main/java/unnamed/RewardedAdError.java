/*
 * Wraps a NetworkAdError for the host callback; toString prints the wrapped error, or "null" when
 * there is none.
 */
package unnamed;

/** Why a rewarded video could not be shown. */
public final class RewardedAdError {
    public final NetworkAdError error;

    public RewardedAdError(NetworkAdError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return String.valueOf(error);
    }
}
