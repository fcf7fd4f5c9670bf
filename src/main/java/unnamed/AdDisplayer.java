/*
 * Base for full-screen ad screens shown inside an Activity. show stores the activity, ad and
 * settings, primes the click gate, restores saved state and builds a container through
 * createContainer, which adds the subclass's createContent view with its createLayoutParams. The
 * container becomes the activity's content view and can fade in. The close button, the back key
 * and hide all run onClose, then hideAd, which fades out when animated and then calls the finish
 * listener and finishes the activity. notifyFinished uses finishListener with no null check, so it
 * must be set before any close path runs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public abstract class AdDisplayer {
   public RtbAd ad;
   public RtbDisplaySettings displaySettings;
   public boolean animated;
   public ShownListener shownListener = null;
   /**
    * Null until the close button is first tapped; later taps on the button are then ignored.
    */
   protected Long closeTime;
   protected ErrorListener errorListener = null;
   public com.adincube.sdk.f.FullscreenAdContainer container;
   protected ClickGate clickGate = new ClickGate();
   protected Activity activity;
   protected FinishListener finishListener = null;
   protected CloseHandler closeListener;
   /**
    * Passed to the container in show; 0 unless a subclass or caller changes it before show.
    */
   public int layoutMode = 0;
   /**
    * Read once, when the displayer is constructed, from the SettingsManager singleton.
    */
   public MediationSettings config = SettingsManager.getInstance().getSettings(true, true);

   public void startTracking() {
      this.clickGate.start();
   }

   public final void setClickGateListener(ClickGate.Listener clickGateListener) {
      this.clickGate.listener = clickGateListener;
   }

   public void onSaveInstanceState(Bundle outState) {
   }

   public final void setErrorListener(ErrorListener errorListener) {
      this.errorListener = errorListener;
   }

   public final void setFinishListener(FinishListener finishListener) {
      this.finishListener = finishListener;
   }

   public final void setCloseListener(CloseHandler closeListener) {
      this.closeListener = closeListener;
   }

   public void setAnimated(boolean animated) {
      this.animated = animated;
   }

   protected final void hide() {
      this.hideAd(true);
   }

   public void onRestore(Bundle savedInstanceState) {
   }

   /**
    * The fields are assigned before onRestore and createContainer, because those and the subclass
    * hooks read the activity, ad and settings. The returned view is the same container set as the
    * content view.
    */
   public View show(Activity activity, Bundle savedInstanceState, RtbAd ad, RtbDisplaySettings displaySettings) {
      this.activity = activity;
      this.ad = ad;
      this.displaySettings = displaySettings;
      this.clickGate.ad = this.ad;
      this.clickGate.setAdConfig(this.displaySettings);
      if (savedInstanceState != null) {
         this.onRestore(savedInstanceState);
      }

      this.container = this.createContainer();
      this.container.setLayoutMode(this.layoutMode);
      ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      activity.setContentView(this.container, lp);
      // A 400 ms fade from fully transparent to opaque.
      if (this.animated) {
         AlphaAnimation aa = new AlphaAnimation(0.0F, 1.0F);
         aa.setDuration(400L);
         this.container.startAnimation(aa);
      }

      return this.container;
   }

   /**
    * Animates only when a container exists, animation is on and the user started the close.
    * Animations must start on the main thread, so calls from other threads are posted there. Every
    * other case finishes at once without a fade.
    */
   public final void hideAd(final boolean userInitiated) {
      if (this.container != null && this.animated && userInitiated) {
         if (Looper.myLooper() == Looper.getMainLooper()) {
            this.animateHide();
         } else {
            MainThreadPoster.post("AdDisplayer.hideAd", new Runnable() {
               public final void run() {
                  AdDisplayer.this.animateHide();
               }
            });
         }
      } else {
         this.notifyFinished();
         this.finishActivity();
      }
   }

   /**
    * A 350 ms fade-out. fillAfter keeps the view transparent until the activity finishes in
    * onAnimationEnd. If setting up the animation throws, the error is logged and reported and the
    * activity is not finished here.
    */
   final void animateHide() {
      try {
         AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
         fadeOut.setDuration(350L);
         fadeOut.setFillAfter(true);
         fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public final void onAnimationStart(Animation animationIn) {
            }

            public final void onAnimationRepeat(Animation animationIn) {
            }

            public final void onAnimationEnd(Animation animation) {
               try {
                   AdDisplayer.this.notifyFinished();
                   AdDisplayer.this.finishActivity();
               } catch (Throwable e) {
                  ErrorReportingHelper.reportRtbInterstitialError("AdDisplayer.hideAd.onAnimationEnd", AdDisplayer.this.ad, e);
                  SdkLog.error("AdDisplayer#AnimationListener.onAnimationEnd() Exception : ", e);
               }

            }
         });
         this.container.startAnimation(fadeOut);
      } catch (Throwable e) {
         SdkLog.error("AdDisplayer.animateHideAd", e);
         ErrorReportingHelper.reportErrorForFormat("AdDisplayer.animateHideAd", AdFormat.INTERSTITIAL, e);
      }

   }

   /**
    * Consumes back only when the container exists and closeButton.isEnabled() returns true; otherwise the activity
    * handles it.
    */
   public final boolean onBackPressed() {
      if (this.container != null && this.container.closeButton.isEnabled()) {
         this.onClose();
         this.hide();
         return true;
      } else {
         return false;
      }
   }

   protected void onClose() {
   }

   /**
    * Throws NullPointerException if no finish listener was set.
    */
   protected final void notifyFinished() {
      this.finishListener.onFinish();
   }

   /**
    * overridePendingTransition(0, 0) removes the exit transition, so only the fade-out is seen.
    */
   @SuppressLint({"NewApi"})
   protected void finishActivity() {
      this.activity.finish();
      this.activity.overridePendingTransition(0, 0);
   }

   @SuppressLint({"NewApi"})
   public com.adincube.sdk.f.FullscreenAdContainer createContainer() {
      com.adincube.sdk.f.FullscreenAdContainer mainContainer = new com.adincube.sdk.f.FullscreenAdContainer(this.activity);
      CloseButtonDrawable closeButton = new CloseButtonDrawable(this.activity);
      closeButton.setBounds(0, 0, closeButton.getIntrinsicWidth(), closeButton.getIntrinsicHeight());
      mainContainer.closeButton = closeButton;
      mainContainer.closeButton.setCallback(mainContainer.closeButtonCallback);
      mainContainer.setCloseButtonEnabled(true);

      // The closeTime check makes repeated taps run onClose and hide once; only this button path
      // sets and checks closeTime.
      mainContainer.closeButtonClickListener = new com.adincube.sdk.f.FullscreenAdContainer.OnCloseButtonClickListener() {
         public final void onCloseButtonClicked() {
            try {
               if (AdDisplayer.this.closeTime == null) {
                  AdDisplayer.this.closeTime = System.currentTimeMillis();
                  AdDisplayer.this.onClose();
                  AdDisplayer.this.hide();
               }
            } catch (Throwable e) {
               SdkLog.error("AdDisplayer#OnCloseButtonClickListener.onCloseButtonClicked()", e);
            }

         }
      };
      // The subclass content is added after the close button is wired, inside the container, using
      // the subclass's layout params.
      View content = this.createContent();
      ViewGroup.LayoutParams lp = this.createLayoutParams();
      mainContainer.addView(content, lp);
      return mainContainer;
   }

   public abstract View createContent();

   public abstract ViewGroup.LayoutParams createLayoutParams();

   /**
    * No-op lifecycle hooks that subclasses may override.
    */
   public void onPause() {    }
   public void onResume() {    }

   public interface ErrorListener {
      void onError(Throwable error);
   }

   public interface FinishListener {
      void onFinish();
   }

   public interface ShownListener {
      void onShown(RtbAd ad, Boolean complete);
   }
}
