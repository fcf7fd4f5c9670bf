/*
 * Plays the AdClient host's part for YandexNativeAdAdapter. hostNativeAd makes an AdClientNativeAd
 * whose renderer uses the test's binder and whose listener records received, failed with its
 * reason, and clicked. layout builds one view per ViewType under a LinearLayout; add gives each
 * view a generated id and binds it in the binder. An adapter's load reports through the host ad's
 * listener after the main looper idles. Its assets can then be read by AssetType, and renderView
 * fills and wires the bound views.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.nativeads.view.AdClientIconView;
import com.adclient.android.sdk.nativeads.view.AdClientMediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Yandex native: does the AdClient (Epom) host's part, which that SDK (not served) does:
 * its native ad with the app's layout and listener, the network adapter made as the host would,
 * loaded, its assets read and the ad rendered into the layout.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationNetBYandexTest {
    private final List<String> events = new ArrayList<>();
    /**
     * One binder per test instance, shared by the renderer and by add. The ids bound in layout are
     * the ones the renderer looks up. In the failure test no layout is built, so the binder holds
     * no views.
     */
    private final AdClientNativeAdBinder binder = new AdClientNativeAdBinder();

    private AdClientNativeAd hostNativeAd() {
        AdClientNativeAd nativeAd = new AdClientNativeAd();
        nativeAd.setRenderer(new AdClientNativeAdRenderer(binder));
        nativeAd.setClientNativeAdListener(new ClientNativeAdListener() {
            // The loaded flag is ignored; only the arrival of the callback is recorded.
            public void onReceivedAd(AdClientNativeAd ad, boolean loaded) { events.add("received"); }
            public void onFailedToReceiveAd(AdClientNativeAd ad, String reason) { events.add("failed: " + reason); }
            public void onClickedAd(AdClientNativeAd ad) { events.add("clicked"); }
        });
        return nativeAd;
    }

    /** The app's native layout, each view bound by its type. */
    private LinearLayout layout(Activity activity) {
        LinearLayout base = new LinearLayout(activity);
        // The media and icon slots use the SDK's own view classes, the privacy icon a plain
        // ImageView and the call to action a Button. The remaining slots below are TextViews.
        add(base, ViewType.MEDIA_VIEW, new AdClientMediaView(activity));
        add(base, ViewType.ICON_VIEW, new AdClientIconView(activity));
        add(base, ViewType.PRIVACY_ICON_VIEW, new ImageView(activity));
        add(base, ViewType.CALL_TO_ACTION_VIEW, new Button(activity));
        for (ViewType type : new ViewType[]{ViewType.TITLE_TEXT_VIEW, ViewType.DESCRIPTION_TEXT_VIEW,
                ViewType.AGE_TEXT_VIEW, ViewType.SPONSORED_TEXT_VIEW, ViewType.WARNING_TEXT_VIEW}) {
            add(base, type, new TextView(activity));
        }
        new FrameLayout(activity).addView(base);
        return base;
    }

    private void add(LinearLayout base, ViewType type, View view) {
        // generateViewId gives each view a distinct id, so a binder lookup by type finds exactly
        // one view in base.
        view.setId(View.generateViewId());
        binder.bindView(type, view.getId());
        base.addView(view);
    }

    @Test
    public void yandexNativeLoadsRendersAndIsClicked() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout base = layout(activity);
        YandexNativeAdAdapter adapter = new YandexNativeAdAdapter(activity, hostNativeAd(), "api-key", "block-1");
        adapter.load();
        // The load's result is posted to the main looper, so idling delivers "received" before the
        // assets are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The title asset carries the block id passed to the adapter, for example "block-1" gives
        // "Ad of block-1".
        assertEquals("Ad of block-1", adapter.getAsset(AssetType.TITLE_TEXT));
        assertTrue(adapter.getAsset(AssetType.ICON_IMAGE) instanceof ImageAsset);

        // renderView writes the assets into the views the binder maps, so the bound title TextView
        // shows the same title.
        adapter.renderView(base);
        TextView title = (TextView) base.findViewById(binder.getViewId(ViewType.TITLE_TEXT_VIEW));
        assertEquals("Ad of block-1", title.getText().toString());
        // Clicking the bound call-to-action view must reach the host listener, giving exactly
        // received then clicked.
        base.findViewById(binder.getViewId(ViewType.CALL_TO_ACTION_VIEW)).performClick();
        assertEquals("[received, clicked]", events.toString());
    }

    @Test
    public void yandexNativeFailsWithoutFillOrWithoutItsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty block id gets no fill, reported through this ad's listener.
        new YandexNativeAdAdapter(activity, hostNativeAd(), "api-key", "").load();
        shadowOf(Looper.getMainLooper()).idle();
        // no view is bound to this host's layout
        new YandexNativeAdAdapter(activity, hostNativeAd(), "api-key", "block-1").load();
        shadowOf(Looper.getMainLooper()).idle();
        // Each adapter has its own host ad, but both listeners write into events, so the two
        // failures appear in load order: first no fill, then the missing views.
        assertEquals("[failed: Error code: no fill, failed: [YANDEX] [NATIVE]: required views not present]",
                events.toString());
    }
}
