/*
 * Registers the application context, then hands ConsentCoordinator an ExternalConsentProvider
 * whose accepted or declined ids hold the network's vendor id. The consent committed to the SDK's
 * MetaData is read right after each setProvider call. So setProvider must push the consent before
 * it returns, not later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.unity3d.ads.metadata.MetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's consent reaches a network's SDK through the network's consent handler. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetBConsentTest {
    @Test
    public void unityAdsGetsTheConsentOfItsVendorId() {
        ApplicationContextProvider.register(RuntimeEnvironment.getApplication());
        ExternalConsentProvider external = new ExternalConsentProvider();
        external.acceptedIds.add("unity-technologies");
        // Until this call the provider's lists are not read by the coordinator, so the ids are
        // filled before it.
        ConsentCoordinator.getInstance().setProvider(external);
        assertEquals(true, MetaData.committed.get("gdpr.consent"));

        // The same provider object is passed again with the id moved from accepted to declined.
        // This checks that a second setProvider call re-commits the consent, now as false. The id
        // is cleared from accepted so it sits in one list only.
        external.acceptedIds.clear();
        external.declinedIds.add("unity-technologies");
        ConsentCoordinator.getInstance().setProvider(external);
        assertEquals(false, MetaData.committed.get("gdpr.consent"));
    }
}
