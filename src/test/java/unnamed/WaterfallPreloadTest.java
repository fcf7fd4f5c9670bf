/*
 * Checks the order in which the waterfall tries placements, and what happens when placements fail.
 * Most tests write a config straight to the config file, then load, show once and read back which
 * placement was shown. The last test calls AdManager.requestAd directly with a recording callback.
 * It checks that failing and unknown networks are skipped, and that a list with no loadable
 * placement ends in onFailed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.WaterfallTestSupport.config;
import static unnamed.WaterfallTestSupport.placement;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterfallPreloadTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        WaterfallTestSupport.freshStart();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Loads, shows, and tells which placement was shown: each has a cap of one show. */
    private boolean[] shownAfterLoad(String json, String... keys) throws Exception {
        WaterfallTestSupport.writeConfig(json);
        AdManager manager = InterstitialAdLoader.createInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails early when no placement could load, before the show result is read.
        assertTrue(manager.enabled());
        InterstitialAdLoader.showInterstitialAd(activity);
        boolean[] shown = new boolean[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // Every placement passed here has a limit of 1, so one show caps it. Capped therefore
            // means it was the placement shown.
            shown[i] = manager.isPlacementCapped(keys[i]);
        }
        return shown;
    }

    @Test
    public void inOrderTheLowestWeightIsTriedFirst() throws Exception {
        // Mode w with weights 2 and 1: facebook_fb has the lower weight, so it loads first and is
        // shown, and admob_adm stays uncapped.
        boolean[] shown = shownAfterLoad(config("1", "w",
                placement("adm", "admob", "unit-a", 2, 1),
                placement("fb", "facebook", "unit-f", 1, 1)), "admob_adm", "facebook_fb");
        assertFalse(shown[0]);
        assertTrue(shown[1]);
    }

    @Test
    public void byWeightAFailedPlacementMovesOn() throws Exception {
        // Mode r with weights 5 and 1: even when admob_adm is tried first, its empty unit makes it
        // fail, so facebook_fb must be the placement shown.
        boolean[] shown = shownAfterLoad(config("1", "r",
                placement("adm", "admob", "", 5, 1),
                placement("fb", "facebook", "unit-f", 1, 1)), "facebook_fb");
        assertTrue(shown[0]);
    }

    @Test
    public void failedAndUnknownPlacementsMoveOnAndAllFailingEndsInOnFailed() throws Exception {
        // The placements are tried by weight 1, 2, 3. The unknown network and the admob entry with
        // an empty unit fail, so facebook at weight 3 is the one that loads.
        WaterfallTestSupport.writeConfig(config("1", "w",
                placement("x", "nosuchnetwork", "unit-x", 1, 0),
                placement("adm", "admob", "", 2, 0),
                placement("fb", "facebook", "unit-f", 3, 0)));
        AdManager manager = AdManager.getInstance();
        List<String> events = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }

            @Override
            public void onClosed() {
                events.add("closed");
            }

            @Override
            public void onFailed() {
                events.add("failed");
            }
        };
        manager.requestAd(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.enabled());

        // Drops the facebook ad loaded above, so that enabled below reflects only the second
        // request.
        manager.clearCurrentAd();
        // The same list without facebook leaves only failing placements, so the request must end
        // in onFailed.
        WaterfallTestSupport.writeConfig(config("1", "w",
                placement("x", "nosuchnetwork", "unit-x", 1, 0),
                placement("adm", "admob", "", 2, 0)));
        manager.requestAd(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.enabled());
        // Exactly one loaded and one failed event are expected; nothing was shown, so there is no
        // closed event.
        assertEquals(List.of("loaded", "failed"), events);
    }
}
