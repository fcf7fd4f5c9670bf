/*
 * show runs setup in a fixed order: createPlayerView, the base show, setupPlayer, then source,
 * seek and mute from the bundle, and last the mute button over the content. setupPlayer attaches
 * mute, skip, stuck-player and impression components to one shared player and container.
 * Subclasses supply the asset, URIs, skip offset, id and duration. Saved state passes between
 * onSaveInstanceState, show and onRestore through keys m, c, p and mp. onPause releases the player
 * and its helpers, and onResume rebuilds the player's delegate.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;



/**
 * Interstitial that plays a video ad in a surface view, restoring mute, position and completion
 * from the saved bundle.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class VideoAdDisplayer extends AdDisplayer implements SkipControl.SkipControlListener, AdDisplayer.ShownListener, VideoPlayer.VideoPlayerListener {

    /**
     * Conteneur de la surface view du lecteur.
     */
    public VideoPlayerUIContainer playerView = null;
    /**
     * Le lecteur vidéo
     */
    public VideoPlayer player = null;
    /**
     * Objet {@link MuteControl} à utiliser pour interagir avec le joueur vidéo.
     */
    public MuteControl muteControl = null;
    /**
     * Objet {@link SkipControl} lié au lecteur et au conteneur de la pub.
     */
    private SkipControl skipControl = null;
    /**
     * Built in setupPlayer from the player, the skip control and the restored maxPosition;
     * VastVideoInterstitial and VastPlaybackTracker pass it video events.
     */
    public VideoImpressionManager impressionManager = null;
    /**
     * Objet chargé d'identifier si le player est bloqué.
     */
    public StuckPlayerDetector stuckPlayerDetector = null;
    /**
     * Position maximale atteinte dans la vidéo.
     */
    private long maxPosition = 0;

    /**
     * Permet d'initialiser les composants de la vue
     *
     * @param activity l'activité contenant la vue
     * @return l'instance de {@link View}
     */
    @Override
    public final View show(Activity activity, Bundle savedInstanceState, RtbAd adPlacement, RtbDisplaySettings displaySettings) {
        // Must run before super.show, because createContent returns this view's surface.
        this.createPlayerView(activity, adPlacement);

        View result = super.show(activity, savedInstanceState, adPlacement, displaySettings);

        // setupPlayer always returns true here.
        if (this.setupPlayer(activity, savedInstanceState)) {
            boolean videoEnded = false;
            boolean shouldMute = this.displaySettings.startMuted;
            Long position = null;

            if (savedInstanceState != null) {
                // Missing keys read as false, so a bundle without m starts unmuted even when
                // startMuted is set.
                videoEnded = savedInstanceState.getBoolean("c");
                shouldMute = savedInstanceState.getBoolean("m");
                // getLong gives 0 for a missing key, so position is non-null whenever a bundle
                // exists.
                position = savedInstanceState.getLong("p");
            }

            // A video that already completed is not reloaded; onRestore hides the ad instead.
            if (!videoEnded) {
                // The source is the cached file or the remote URL, as the subclass decides.
                this.player.setSource(this.getVideoUri());

                if (position != null) {
                    // With a bundle this always runs, seeking to 0 when p is absent.
                    this.player.seekTo(position);
                }
            }
            // Mute is applied even to a completed video, whose source was not set.
            this.muteControl.setMuted(shouldMute, true);
        }

        // Bouton de son aligné en haut à droite
        RelativeLayout buttonLayout = new RelativeLayout(this.playerView.context);
        ImageButton muteButton = this.muteControl.getMuteButton();
        // Without a mute button, the empty layout is still added.
        if (muteButton != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            buttonLayout.addView(muteButton, params);
        }
        // Index 1 places the button layout right after the first child, so it draws above it.
        this.container.addView(buttonLayout, 1);

        return result;
    }

    /**
     * Création de la vue permettant d'afficher la vidéo.
     *
     * @param context     le contexte
     * @param adPlacement le placement.
     */
    public void createPlayerView(Context context, RtbAd adPlacement) {
        // VastVideoInterstitial overrides this, calls it and then registers for clicks.
        this.playerView = new VideoPlayerUIContainer(context, adPlacement);
    }

    @Override
    public final void startTracking() {
        super.startTracking();

        // Playback starts only after the base has started tracking.
        this.player.play();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys written here ("m", "c", "p", "mp") are read back in show and onRestore. maxPosition
        // only ever grows.
        long position = this.player.getPosition();
        if (position > this.maxPosition) {
            this.maxPosition = position;
        }
        outState.putBoolean("m", this.muteControl.muted);
        // c is true only in the COMPLETED state; onRestore then hides the ad, and show skips
        // loading the source.
        outState.putBoolean("c", this.player.getPlayerState() == PlayerState.COMPLETED);
        outState.putLong("p", position);
        outState.putLong("mp", this.maxPosition);
    }

    @Override
    public final void onRestore(Bundle savedInstanceState) {
        // A missing mp reads as 0; setupPlayer hands this value to the impression manager.
        this.maxPosition = savedInstanceState.getLong("mp");
        if (savedInstanceState.getBoolean("c")) {
            this.hideAd(false);
        }
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        // The surface wraps its content; createContainer passes the aspect ratio to the container.
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    public final View createContent() {
        return this.playerView.getSurfaceView();
    }

    @Override
    public final com.adincube.sdk.f.FullscreenAdContainer createContainer() {
        com.adincube.sdk.f.FullscreenAdContainer result = super.createContainer();

        AdAsset videoAsset = this.getVideoAsset();
        // Width over height, for example 1280 / 720 = 1.777…. null when there is no video asset.
        result.setAspectRatio(videoAsset != null ? ((double) MediaUtils.getWidth(videoAsset)) / ((double) MediaUtils.getHeight(videoAsset)) : null);

        return result;
    }

    @Override
    public final void setAnimated(boolean animated) {
        // Animation stays off whatever value is passed.
        this.animated = false;
    }

    @Override
    public final void onVisible() {
    }

    /**
     * Initialisation du player vidéo.
     *
     * @param context le contexte
     */
    public boolean setupPlayer(Context context, Bundle savedInstanceState) {
        // The proxy wraps a player that the factory builds from the display settings, which is
        // what lets onResume rebuild it.
        this.player = new ProxyVideoPlayer(context, new VideoPlayerFactory(new PlayerSettings(this.displaySettings)));
        this.muteControl = new MuteControl(context, this.player);
        // getSkipOffset is called once, here at setup.
        this.skipControl = new SkipControl(this.player, this.container, this.getSkipOffset());
        // Watches the same player and container; VastVideoInterstitial.onClose reads whether it
        // completed.
        this.stuckPlayerDetector = new StuckPlayerDetector(this.player, this.container, this.displaySettings.stuckPlayerDetection);

        // The restored maxPosition is passed on so progress reached before recreation is kept.
        this.impressionManager = new VideoImpressionManager(this.player, this.skipControl, this.ad, this.displaySettings.impressionEvent, this.getVideoDuration(), this.maxPosition, this);

        // Registered so the player's ready, error, completion and start callbacks reach this class
        // and its subclasses.
        this.player.addListener(this);
        this.skipControl.setListener(this);

        // Needs playerView from createPlayerView, which show calls first.
        this.player.setSurfaceView(this.playerView.getSurfaceView());

        // The base always succeeds; the override in VastVideoInterstitial can return false.
        return true;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // onPause released the player; the proxy builds a new one at the saved position.
        ((ProxyVideoPlayer) this.player).createDelegate(this.activity);
    }

    @Override
    public final void onPause() {
        // Releases the helpers first and the view last; onResume rebuilds only the player's
        // delegate.
        this.impressionManager.release();
        this.player.release();
        this.skipControl.release();
        this.playerView.release();
    }

    @Override
    public final void onPlayerReady(VideoPlayer player) {
    }

    @Override
    public void onPlayerError(VideoPlayer videoPlayer, PlayerException playerException) {
        // An error marks the container completed, the same as the end of playback.
        this.container.setCompleted(true);
        if (this.config.reportPlayerErrors) {
            // Sent only when configured. The fallback URI defaults to the video URI.
            ErrorReportingHelper.reportPlayerError(playerException, this.getFallbackUri(), AdFormat.INTERSTITIAL, null, null);
        }
    }

    @Override
    public void onShown(RtbAd adPlacement, Boolean complete) {
        // Forwards the shown event; VastVideoInterstitial sends the impression before calling
        // this.
        this.shownListener.onShown(adPlacement, complete);
    }

    @Override
    public void onPlaybackCompleted(VideoPlayer player) {
        // VastVideoInterstitial calls this first, then sends its own completion pings.
        this.container.setCompleted(true);
    }

    /**
     * Final and empty; events at the start of playback are sent by VastPlaybackTracker through its
     * own listener.
     */
    @Override
    public final void onPlaybackStarted() {
    }

    /**
     * createContainer accepts a null result here.
     */
    public abstract AdAsset getVideoAsset();

    public abstract Uri getVideoUri();

    /**
     * Defaults to the video URI itself; VastVideoInterstitial replaces it.
     */
    public Uri getFallbackUri() {
        return this.getVideoUri();
    }

    /**
     * Called once during setupPlayer to configure SkipControl.
     */
    public abstract long getSkipOffset();

    public abstract String getVideoId();

    public abstract long getVideoDuration();
}
