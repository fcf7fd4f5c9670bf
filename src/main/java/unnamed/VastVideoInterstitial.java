/*
 * Plays a VAST linear video on top of the base video interstitial and sends its VAST pings:
 * impression when shown, click, non-user mute changes, complete, skip or closeLinear on close, and
 * a media error on an early failure. setupPlayer builds one VastTracker, seeded with the saved
 * impression and click flags, and one VastPlaybackTracker for timed events. The media asset is
 * looked up once from the ad and read by most methods; its attribute c is used as the click URL,
 * so as the skip offset, and e, i and ct as ping lists.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;

@SuppressLint("NewApi")
public final class VastVideoInterstitial extends VideoAdDisplayer implements VideoPlayerUIContainer.ClickListener, MuteControl.Listener {

    /**
     * Filled lazily by getVideoAsset. getSkipOffset, getVideoDuration and onClose read the field
     * directly.
     */
    private AdAsset videoAsset = null;
    /**
     * Created in setupPlayer; onSaveInstanceState, onClicked and the other callbacks dereference
     * it, so they rely on setupPlayer having run.
     */
    private VastTracker vastTracker = null;
    /**
     * Registers itself with the player and sends the timed events on its own.
     */
    private VastPlaybackTracker playbackTracker = null;


    @Override
    public final void createPlayerView(Context context, RtbAd ad) {
        super.createPlayerView(context, ad);
        // Registered after the base builds the view, so clicks on the player reach onClicked.
        this.playerView.clickListeners.add(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back as "it" in setupPlayer, so a restored activity does not send the impression
        // again.
        outState.putBoolean("it", this.vastTracker.impressionSent);
        // Read back in setupPlayer, so a restored activity keeps its click state.
        outState.putBoolean("clk", this.vastTracker.clickSent);
    }

    /**
     * Player click
     *
     * @param view the clicked view
     */
    @Override
    public final void onClicked(View view) {
        // Lecture du son associé à un clic normal
        view.playSoundEffect(SoundEffectConstants.CLICK);

        if (this.clickGate.isEnabled()) {
            // The click is handled only when the click gate is enabled and tryAcquire succeeds, and
            // the click gate is released afterwards.
            if (this.clickGate.tryAcquire()) {
                this.clickGate.markClicked();

                // Captured once, so the click ping carries the position at the moment of the
                // click.
                final Long position = this.player.getPosition();
                // Tracking du clique
                this.vastTracker.track(
                        "Click", this.videoAsset.getTrackingUrls("ct"), this.videoAsset, position
                );

                // A missing or unparsable click URL, or no activity to open it, is ignored, and
                // the click gate is still released below.
                try {
                    // Ouverture de l'url du clic
                    Uri clickUri = Uri.parse(this.getVideoAsset().getAttribute("c"));
                    // The VIEW intent leaves it to the system to pick the app that opens the click
                    // URL.
                    Intent clickIntent = new Intent("android.intent.action.VIEW", clickUri);
                    this.activity.startActivity(clickIntent);
                } catch (Exception e) {
                    // On ne peut rien faire de plus
                }

                this.clickGate.release();
            }
        }
    }

    @Override
    public final void onPlayerError(VideoPlayer player, PlayerException error) {
        super.onPlayerError(player, error);
        // Counts as a media-file failure only when playback had not completed and stopped before
        // completionRatio of the duration. For example, ratio 0.9 of 30000 ms means before 27000
        // ms.
        boolean haveMediaFileError = ((error.state != PlayerState.COMPLETED)
                && (error.position < (this.displaySettings.completionRatio * MediaUtils.getDuration(this.videoAsset))));

        // The ping carries the player's current position, not the error's, and sends code 405 to
        // the asset's e URLs.
        if (haveMediaFileError) {
            // Si la lecture est un echec et qu'elle n'est pas complète
            // on envoi une erreur de média vast
            this.vastTracker.trackError(
                    this.videoAsset,
                    VastErrorCode.PROBLEM_DISPLAYING_MEDIA_FILE,
                    player.getPosition()
            );
        }
    }

    @Override
    public final void onShown(RtbAd ad, Boolean viewabilityAndAutoComplete) {
        // Looking the asset up here fills the field that later callbacks read directly.
        final AdAsset asset = this.getVideoAsset();
        // The flag is set before tracking, so the impression is sent at most once however often
        // onShown runs.
        if (!this.vastTracker.impressionSent) {
            this.vastTracker.impressionSent = true;
            // On envoie un tracking "impression"
            this.vastTracker.track("Impression", asset.getTrackingUrls("i"), asset, null);
        }

        // The base forwards to the shown listener, after the impression ping has been scheduled.
        super.onShown(ad, viewabilityAndAutoComplete);
    }

    @Override
    public final void onMuteChanged(boolean isMuted, boolean userTriggered) {
        // Si ce n'est pas l'utilisateur qui a muted, envoyer un tracking
        if (!userTriggered) {
            TrackingType event = ((isMuted)
                    ? (TrackingType.mute)
                    : (TrackingType.unmute)
            );

            // Unlike skip, closeLinear and complete, mute events are not passed to the impression
            // manager.
            this.vastTracker.trackEvent(
                    this.videoAsset,
                    event,
                    this.player.getPosition()
            );
        }
    }

    @Override
    public final boolean setupPlayer(Context context, Bundle savedInstanceState) {
        // The base builds the player, muteControl, skipControl and impressionManager, so
        // muteControl exists only after this call. Its calls to getSkipOffset and getVideoDuration
        // read videoAsset directly, so the field must already hold the asset.
        boolean result = super.setupPlayer(context, savedInstanceState);
        this.muteControl.listeners.add(this);

        // Récupération des données de la sauvegarde
        Long savedPosition;
        boolean savedImpression;
        boolean savedClick;

        if (savedInstanceState != null) {
            // Missing keys read as 0 or false, so a saved state without "p" gives position 0, not
            // null.
            savedPosition = savedInstanceState.getLong("p");
            // Keys it and clk are written by onSaveInstanceState; a missing key reads as false.
            savedImpression = savedInstanceState.getBoolean("it");
            savedClick = savedInstanceState.getBoolean("clk");
        } else {
            savedPosition = null;
            savedImpression = false;
            savedClick = false;
        }

        // Init tracker
        this.vastTracker = new VastTracker(savedImpression, savedClick);

        // A VAST error while building the controller is tracked against the media asset and makes
        // setup return false.
        try {
            // The saved position becomes the tracker's watermark, so timed events passed before
            // the activity was recreated are not resent.
            this.playbackTracker = new VastPlaybackTracker(
                    this.player, this.impressionManager, this.vastTracker,
                    this.getVideoAsset(), savedPosition
            );
        } catch (VastException e) {
            vastTracker.trackError(this.getVideoAsset(), e.error, null);
            // On false, show in VideoAdDisplayer skips setting the source, seeking and restoring
            // mute.
            return false;
        }

        return result;
    }

    @Override
    public final void onPlaybackCompleted(VideoPlayer player) {
        super.onPlaybackCompleted(player);

        final AdAsset asset = this.getVideoAsset();
        // complete has no offset in VastPlaybackTracker; it is sent only from this callback.
        this.vastTracker.trackEvent(asset, TrackingType.complete, player.getPosition());
        this.impressionManager.onVideoEvent(TrackingType.complete);

        // Si le lien du clic n'est pas spécifié dans ClickThrough
        if (asset.getAttribute("c") == null) {
            // With a click URL the ad stays on screen after completion; without one it is hidden.
            this.hide();
        }
    }

    @Override
    protected final void onClose() {
        super.onClose();

        // Null until setupPlayer has run, in which case nothing is sent.
        if (this.stuckPlayerDetector != null) {
            // A completed video sends neither skip nor closeLinear.
            if (!this.stuckPlayerDetector.isCompleted()) {
                // On vérifie si l'utilisateur peut skipper la pub :
                // il y a un skipoffset rempli (mediafile),
                // la lecture est en cours,
                // et la lecture a dépassé le temps donné par le skipoffset.
                long skipOffset = this.getSkipOffset();
                // Skip needs a "so" attribute on the media file, playback in progress and a
                // position past getSkipOffset. Anything else sends closeLinear.
                boolean canBeSkipped = ((this.videoAsset.getAttribute("so") != null)
                        && (this.player.getPlayerState() == PlayerState.PLAYING)
                        && (this.player.getPosition() > skipOffset));

                // For a skip offset of 5000 ms, playing at 6000 ms sends skip, while paused at
                // 6000 ms or playing at 4000 ms sends closeLinear.
                if (canBeSkipped) {
                    // On envoi le tracking adéquat
                    this.vastTracker.trackEvent(this.videoAsset, TrackingType.skip, this.player.getPosition());
                    this.impressionManager.onVideoEvent(TrackingType.skip);
                } else {
                    // On envoi le tracking adéquat
                    this.vastTracker.trackEvent(this.videoAsset, TrackingType.closeLinear, this.player.getPosition());
                    this.impressionManager.onVideoEvent(TrackingType.closeLinear);
                }
            }
        }
    }

    @Override
    public final AdAsset getVideoAsset() {
        // A null result is not kept as found, so each call retries the lookup until an asset
        // exists.
        if (this.videoAsset == null) {
            this.videoAsset = AdAssetFinder.findFirstAsset(this.ad, RtbAssetType.MEDIA);
        }
        return this.videoAsset;
    }

    @Override
    public final Uri getVideoUri() {
        final AdAsset asset = this.getVideoAsset();
        String uri;
        // A cached asset plays from the file VastLoader.cache wrote under the same MediaFileUtils
        // name in the app's files directory; otherwise it streams from its URL.
        if (asset.isCached()) {
            // Uses the application context, so the path does not depend on the activity.
            uri = "file://" + ApplicationContextProvider.getContext().getFileStreamPath(MediaFileUtils.getLocalFileName(asset)).getAbsolutePath();
        } else {
            uri = asset.getUrl();
        }
        return Uri.parse(uri);
    }

    @Override
    public final Uri getFallbackUri() {
        // Replaces the base default, which is the video URI, with the URI VastUtil derives from
        // the asset; player error reports use it.
        return VastUtil.getUri(this.getVideoAsset());
    }

    @Override
    public final long getSkipOffset() {
        // When both are set, ad.skipOffset takes precedence over the media file's "so". With
        // neither set, the result is 0.
        String[] candidates = new String[]{this.videoAsset.getAttribute("so"), this.ad.skipOffset};
        String offsetString = null;
        // The last non-null candidate is used
        for (String candidate : candidates) {
            if (candidate != null) {
                offsetString = candidate;
            }
        }
        if (offsetString != null) {
            // The offset string is resolved against the media duration, as progress offsets are in
            // VastPlaybackTracker.
            TimeOffset offset = TimeOffset.parse(offsetString, MediaUtils.getDuration(this.videoAsset));
            return offset.millis;
        } else {
            return 0;
        }
    }

    @Override
    public final String getVideoId() {
        // The ad's id serves as the video id.
        return this.ad.id;
    }

    @Override
    public final long getVideoDuration() {
        return MediaUtils.getDuration(this.videoAsset);
    }
}
