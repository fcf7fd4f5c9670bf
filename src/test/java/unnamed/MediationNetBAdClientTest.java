/*
 * Plays the AdClient host's role for more network adapters. view() builds a fresh activity and an
 * AdClientInterstitial whose listener records callbacks into events. Each adapter is attached as
 * the listener of the network SDK's own ad object, and the test loads, shows and closes it before
 * comparing the recorded sequence. view must be called first because it sets activity, which every
 * test then passes to the SDK.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.my.target.ads.InterstitialAd;
import com.smaato.soma.BaseView;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.video.Video;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.presage.common.PresageSdk;
import io.presage.interstitial.PresageInterstitial;

/** The AdClient SDK's part as the README example does it, for Ogury, myTarget, StartApp, Smaato and Mintegral. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetBAdClientTest {
    /**
     * A load is recorded here as "received".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by view() and null until then.
     */
    private Activity activity;

    private AdClientInterstitial view() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdClientInterstitial view = new AdClientInterstitial(activity);
        view.setClientListener(new ClientAdListener() {
            public void onReceivedAd(AbstractAdClientView v) { events.add("received"); }
            public void onFailedToReceiveAd(AbstractAdClientView v) { events.add("failed"); }
            public void onShowAdScreen(AbstractAdClientView v) { events.add("shown"); }
            public void onClosedAd(AbstractAdClientView v) { events.add("closed"); }
            public void onClickedAd(AbstractAdClientView v) { events.add("clicked"); }
            public void onRewardedAd(AbstractAdClientView v) { events.add("rewarded"); }
        });
        return view;
    }

    /**
     * Idling before the dismissal runs callbacks posted by show, so getLatestDialog returns the
     * dialog that show opened. Idling after it delivers "closed" before the assertion.
     */
    private void closeAd() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oguryInterstitial() {
        AdClientInterstitial view = view();
        PresageSdk.init(activity, "ogury-key");
        PresageInterstitial ogury = new PresageInterstitial(activity);
        // The adapter is the SDK's interstitial callback and forwards each event to the view's
        // listener.
        ogury.setInterstitialCallback(new OguryAdapter(view));
        ogury.load();
        shadowOf(Looper.getMainLooper()).idle();
        ogury.show();
        closeAd();
        assertEquals("[received, shown, closed]", events.toString());
    }

    @Test
    public void myTargetRewardedVideoAndNoAd() {
        AdClientInterstitial view = view();
        // The view is marked as rewarded video, and the expected list includes "rewarded" after
        // "shown".
        view.setAdType(AdType.REWARDED_VIDEO);
        view.setRewarded(true);
        MyTargetAdClientInterstitialDelegate delegate = new MyTargetAdClientInterstitialDelegate(view);
        // Two ads share the delegate. The first comes first in the list as "failed", and the
        // second is loaded and shown.
        InterstitialAd none = new InterstitialAd(0, activity);
        none.setListener(delegate);
        none.load();
        InterstitialAd ad = new InterstitialAd(6481, activity);
        ad.setListener(delegate);
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        ad.show();
        // Completion is fed to the delegate directly, which produces "rewarded" before "closed".
        delegate.onVideoCompleted(ad);
        closeAd();
        assertEquals("[failed, received, shown, rewarded, closed]", events.toString());
    }

    @Test
    public void startAppVideoAndInterstitial() {
        AdClientInterstitial view = view();
        StartAppSDK.init(activity, "startapp-id", false);
        // Each pass gets a fresh adapter and ad on the same view, so the video pass's events come
        // first and the interstitial's follow.
        for (boolean video : new boolean[] {true, false}) {
            StartAppAdapter delegate = new StartAppAdapter(view);
            StartAppAd ad = new StartAppAd(activity);
            ad.setVideoListener(delegate);
            if (video) ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, delegate);
            else ad.loadAd(delegate);
            shadowOf(Looper.getMainLooper()).idle();
            ad.showAd(delegate);
            closeAd();
        }
        // only the video reports its completion
        assertEquals("[received, shown, rewarded, closed, received, shown, closed]", events.toString());
    }

    /**
     * Loads a banner with the given ad space id, then clicks it once the looper is idle. The
     * adapter is both its ad listener and its landing page listener.
     */
    private void smaatoBanner(AdClientInterstitial view, String adSpaceId) {
        BaseView banner = new BaseView(activity);
        SmaatoBannerAdapter delegate = new SmaatoBannerAdapter(view);
        banner.setAdSpaceId(adSpaceId);
        banner.addAdListener(delegate);
        banner.setLandingPageListener(delegate);
        banner.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        banner.performClick();
    }

    @Test
    public void smaatoBannerAndNoAd() {
        AdClientInterstitial view = view();
        // An empty ad space id yields only "failed"; the click on that banner adds nothing to the
        // list.
        smaatoBanner(view, "");
        // A filled banner reports "shown" rather than "received", then "clicked".
        smaatoBanner(view, "130626426");
        assertEquals("[failed, shown, clicked]", events.toString());
    }

    @Test
    public void smaatoInterstitialAndVideo() {
        AdClientInterstitial view = view();
        // The interstitial and the video share the view, so their six events form one list.
        Interstitial interstitial = new Interstitial(activity);
        interstitial.setAdSpaceId("130626424");
        interstitial.setInterstitialAdListener(new SmaatoInterstitialAdapter(view));
        interstitial.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.show();
        closeAd();
        Video video = new Video(activity);
        video.setAdSpaceId("130626425");
        video.setVideoAdListener(new SmaatoVideoAdapter(view));
        video.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        video.show();
        closeAd();
        assertEquals("[received, shown, closed, received, shown, closed]", events.toString());
    }

    @Test
    public void mintegralVideo() {
        AdClientInterstitial view = view();
        MTGInterstitialVideoHandler ad = new MTGInterstitialVideoHandler(activity, "mintegral-unit");
        // MobvistaVideoAdapter serves as the Mintegral handler's video listener.
        ad.setInterstitialVideoListener(new MobvistaVideoAdapter(view));
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        ad.show();
        closeAd();
        assertEquals("[received, shown, closed]", events.toString());
    }

    @Test
    public void startAppBanner() {
        AdClientInterstitial view = view();
        StartAppSDK.init(activity, "startapp-id", false);
        // The adapter is given to the constructor. The banner reports "shown" on load, with no
        // "received".
        Banner banner = new Banner(activity, new StartAppBannerAdapter(view));
        banner.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        banner.performClick();
        assertEquals("[shown, clicked]", events.toString());
    }
}
