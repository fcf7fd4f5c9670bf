package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Part B natives: Mobvista, myTarget and PubNative report their loads and hand out ads with their assets. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetBNativeTest {
    private final List<String> events = new ArrayList<>();

    private AdAdapterInterface load(String name, String keys, String placement) throws Exception {
        AdAdapterInterface ad = (AdAdapterInterface) MediationNetBInterstitialTest.configured(name, keys)
                .createNativeAd(RuntimeEnvironment.getApplication());
        ad.setConfig(new JSONObject(placement));
        ad.setErrorListener(new AdEventListener3() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdError(AdError2 error) { events.add("error " + error.code); }
        });
        ad.setAdType(2);
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void mobvistaReportsItsBatch() throws Exception {
        AdAdapterInterface ad = load("Mobvista", "\"ai\":\"1\",\"k\":\"key\"", "{\"ui\":\"21\",\"ri\":\"r\"}");
        assertEquals("[loaded]", events.toString());
        assertTrue(ad.isReady());
        NativeAd2 first = ad.getAds().get(0);
        assertEquals(2, ad.getAds().size());
        assertEquals("http://127.0.0.1/21-0/icon.png", first.getIcon().getUrl());
        assertEquals("http://127.0.0.1/21-0/image.png", first.getCover().getUrl());
    }

    @Test
    public void myTargetAdKeepsTitleAndCover() throws Exception {
        AdAdapterInterface ad = load("MailRu", "", "{\"si\":6481}");
        assertEquals("[loaded]", events.toString());
        NativeAd2 only = ad.getAds().get(0);
        assertEquals("Ad 6481", only.getTitle());
        assertEquals("http://127.0.0.1/image.png", only.getCover().getUrl());
        assertFalse(only.hasError());
    }

    @Test
    public void pubNativeFillsItsAdsFromTheRequest() throws Exception {
        AdAdapterInterface ad = load("PubNative", "\"k\":\"token\"", "{\"z\":\"3\",\"c\":false}");
        assertEquals("[loaded]", events.toString());
        assertEquals(2, ad.getAds().size());
        assertEquals("Ad 3-1", ad.getAds().get(1).getTitle());
    }

    @Test
    public void noFillReachesTheLoadCallback() throws Exception {
        load("Mobvista", "\"ai\":\"1\",\"k\":\"key\"", "{\"ui\":\"\",\"ri\":\"r\"}");
        load("MailRu", "", "{\"si\":0}");
        load("PubNative", "\"k\":\"token\"", "{\"z\":\"\",\"c\":false}");
        assertEquals("[error NO_MORE_INVENTORY, error NO_MORE_INVENTORY, error NO_MORE_INVENTORY]", events.toString());
    }
}
