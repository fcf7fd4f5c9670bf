package unnamed;

public final class PlayerSettings {

    /**
     * Lorsque <code>true</code>, le player de haut niveau sera utilisé.
     */
    public boolean useExoPlayer = true;

    public PlayerSettings() {
    }

    /**
     * Constructeur à partir des réglages de la publicité.
     */
    public PlayerSettings(RtbDisplaySettings displaySettings) {
        // ExoPlayer is tried only when the ad settings ask for it.
        this.useExoPlayer = displaySettings.useExoPlayer;
    }
}
