/*
 * Checks that native ads load and carry their assets, for the Mobvista, MailRu and PubNative
 * networks. The load helper builds a new activity and passes the network's name, keys and
 * placement to MediationTestServer.natives, which returns the ads handed to the host. The tests
 * cast each ad to MediatedNativeAd to read its title, icon, cover and ad-choices flag. The asset
 * URLs are checked only by their endings, so the host part of each URL does not matter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Natives, from the host's native load: Mobvista, myTarget and PubNative hand out ads with their assets. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetBNativeTest {
    /**
     * Each call gets its own activity, so the several loads in noFillReachesTheLoadCallback do not
     * share one.
     */
    private static List<NativeAdData> load(String name, String keys, String placement) throws Exception {
        return MediationTestServer.natives(Robolectric.buildActivity(Activity.class).setup().get(), name, keys, placement);
    }

    @Test
    public void mobvistaReportsItsBatch() throws Exception {
        List<NativeAdData> ads = load("Mobvista", "\"ai\":\"1\",\"k\":\"key\"", "{\"ui\":\"21\",\"ri\":\"r\"}");
        MediatedNativeAd first = (MediatedNativeAd) ads.get(0);
        // The placement's one load must give a batch of two ads.
        assertEquals(2, ads.size());
        // The first ad's icon and cover share the "21-0" segment, which pairs the unit id 21 with
        // the first ad, index 0.
        assertTrue(first.getIcon().getUrl().endsWith("/21-0/icon.png"));
        assertTrue(first.getCover().getUrl().endsWith("/21-0/image.png"));
    }

    @Test
    public void myTargetAdKeepsTitleAndCover() throws Exception {
        MediatedNativeAd only = (MediatedNativeAd) load("MailRu", "", "{\"si\":6481}").get(0);
        // The title carries the slot id 6481 from the placement config.
        assertEquals("Ad 6481", only.getTitle());
        assertTrue(only.getCover().getUrl().endsWith("/image.png"));
        assertFalse(only.hasAdChoicesIcon());
    }

    @Test
    public void pubNativeFillsItsAdsFromTheRequest() throws Exception {
        List<NativeAdData> ads = load("PubNative", "\"k\":\"token\"", "{\"z\":\"3\",\"c\":false}");
        assertEquals(2, ads.size());
        // The ad at index 1 of zone 3 is titled "Ad 3-1", so the titles follow the order the ads
        // were handed out in.
        assertEquals("Ad 3-1", ((MediatedNativeAd) ads.get(1)).getTitle());
    }

    @Test
    public void noFillReachesTheLoadCallback() throws Exception {
        // An empty unit id, a zero slot or an empty zone each give no fill, which reaches the
        // caller as an empty list rather than an exception.
        assertTrue(load("Mobvista", "\"ai\":\"1\",\"k\":\"key\"", "{\"ui\":\"\",\"ri\":\"r\"}").isEmpty());
        assertTrue(load("MailRu", "", "{\"si\":0}").isEmpty());
        assertTrue(load("PubNative", "\"k\":\"token\"", "{\"z\":\"\",\"c\":false}").isEmpty());
    }
}
