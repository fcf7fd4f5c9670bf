package unnamed;

/** Why a rewarded video could not be shown. */
public final class RewardedAdError {
    public final AdError2 error;

    public RewardedAdError(AdError2 error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return String.valueOf(error);
    }
}
