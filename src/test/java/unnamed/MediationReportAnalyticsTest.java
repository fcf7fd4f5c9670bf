/*
 * Checks which plain event names the waterfall sends to analytics. WaterfallTestSupport.freshStart
 * returns a new AdManager, and a config with one placement is written. Analytics.tracked is
 * cleared just before requestAd, so only this request's events count. Idling runs the posted load.
 * Names with an underscore followed by a digit are set aside, and the rest must be exactly
 * adv_start then adv_loaded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.WaterfallTestSupport.config;
import static unnamed.WaterfallTestSupport.placement;

import android.app.Activity;
import android.os.Looper;

import com.microsoft.appcenter.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The waterfall adapters' events reach App Center analytics through AdAnalyticsReporter. */
@RunWith(RobolectricTestRunner.class)
public class MediationReportAnalyticsTest {
    @Test
    public void adapterEventsAreTrackedUnderTheirNames() throws Exception {
        AdManager manager = WaterfallTestSupport.freshStart();
        Robolectric.buildActivity(Activity.class).setup();
        WaterfallTestSupport.writeConfig(config("1", "w", placement("up", "upltv", "unit-u", 1, 0)));
        // Cleared after setup, so events tracked by freshStart or by writing the config do not
        // count.
        Analytics.tracked.clear();
        manager.requestAd(null);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> plain = new ArrayList<>();
        for (String name : Analytics.tracked) {
            // Drops any name with an underscore followed by a digit anywhere in it. "adv_loaded"
            // is kept, since a letter follows its underscore.
            if (!name.matches(".*_\\d.*")) plain.add(name);
        }
        assertEquals(List.of("adv_start", "adv_loaded"), plain);
    }
}
