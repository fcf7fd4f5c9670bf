/*
 * Lazily builds one SurfaceView for video output and forwards clicks on it to a set of listeners.
 * getSurfaceView creates the view and its holder on the first call and returns the same view after
 * that. release frees the holder's surface. Before the first getSurfaceView the holder is null, so
 * release does nothing then.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Représenter le player du lecteur
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class VideoPlayerUIContainer implements Releasable, View.OnClickListener {

    private SurfaceView surfaceView = null;
    private SurfaceHolder surfaceHolder = null;
    Context context;
    private RtbAd ad;
    /**
     * Because this is a HashSet, a listener added twice is called only once per click, and the
     * call order is not fixed.
     */
    public Set<ClickListener> clickListeners = new HashSet<>();

    public VideoPlayerUIContainer(Context context, RtbAd ad) {
        this.context = context;
        this.ad = ad;
    }

    /**
     * Release lifecycle
     */
    @Override
    public final void release() {
        // Both checks skip release when the surface was never created.
        if (this.surfaceHolder != null) {
            if (this.surfaceHolder.getSurface() != null) {
                this.surfaceHolder.getSurface().release();
            }
        }
    }

    /**
     * @return la SurfaceView crée si non instanciée, ou la donneé
     */
    public final SurfaceView getSurfaceView() {
        // On later calls the configured view is returned unchanged, so the click listener and
        // screen-on flag are set only once.
        if (this.surfaceView == null) {
            // On crée la SurfaceView
            this.surfaceView = new SurfaceView(this.context);
            this.surfaceView.setZOrderMediaOverlay(true);
            this.surfaceView.setSoundEffectsEnabled(true);
            this.surfaceView.setOnClickListener(this);
            this.surfaceHolder = this.surfaceView.getHolder();
            this.surfaceHolder.setKeepScreenOn(true);
            this.surfaceHolder.setSizeFromLayout();
        }
        return this.surfaceView;
    }

    /**
     * Click handler
     *
     * @param view l'objet d'ou est déclenché l'évenement
     */
    @Override
    public final void onClick(View view) {
        try {
            // Clicks from any view other than this SurfaceView are ignored. An exception from one
            // listener is logged and reported, and it ends the loop, so the remaining listeners
            // miss that click.
            if (view == this.surfaceView) {
                for (ClickListener clickListener : this.clickListeners) {
                    clickListener.onClicked(view);
                }
            }
        } catch (Throwable e) {
            SdkLog.error("VideoPlayerUIContainer.onClick", e);
            ErrorReportingHelper.reportRtbInterstitialError("VideoPlayerUIContainer.onClick", this.ad, e);
        }
    }

    /**
     * Interface pour les evenements click
     */
    public interface ClickListener {

        void onClicked(View view);
    }
}
