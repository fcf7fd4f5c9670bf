/*
 * Checks the device block of an error report. The device is set up as Amazon with an advertising
 * id and limit-ad-tracking in Settings.Secure, and the settings carry accepted consent so that
 * device details are included. The test waits for both the advertising info and the consent status
 * before reporting. It then compares the report's fields with values read back from the same
 * Robolectric environment.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import standin.mediation.MediationServer;

@RunWith(RobolectricTestRunner.class)
public class MediationDeviceTest {
    private MediationServer server;

    @After
    public void tearDown() {
        SettingsManager.getInstance().clear();
        // advertisingInfo is a cached singleton field; clearing it makes the next test read the
        // device values again.
        AdvertisingInfoManager.getInstance().advertisingInfo = null;
        server.stop();
    }

    @Test
    public void reportsCarryTheDeviceInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manufacturer and both Secure values are set before init, because the advertising
        // info is read after init and then cached.
        ShadowBuild.setManufacturer("Amazon");
        ContentResolver cr = app.getContentResolver();
        Settings.Secure.putString(cr, "advertising_id", "amzn-ad-1");
        Settings.Secure.putInt(cr, "limit_ad_tracking", 1);
        SettingsManager.getInstance().clear(); // settings and advertising info of an earlier test
        AdvertisingInfoManager.getInstance().advertisingInfo = null;
        // Accepted consent is needed for bua, l and the other details, which declined consent
        // leaves out.
        server = MediationTestServer.start(new JSONObject().put("cs", "ACCEPTED"));

        assertTrue(Mediation.init(app, "app-key-d"));
        MediationTestServer.await(() -> AdvertisingInfoManager.getInstance().getAdvertisingInfo() != null
                && ConsentRecordHolder.getInstance().getRequestParams().status == UserConsentStatus.ACCEPTED);
        ErrorReportingHelper.reportErrorMessage("MediationDeviceTest", new IllegalStateException("x"));
        JSONObject report = MediationConsentTest.awaitErrorReport(server, "MediationDeviceTest");
        JSONObject device = report.getJSONObject("d");
        // ai is sent encoded, so StringCodec.decode turns it back into the id put in
        // Settings.Secure.
        assertEquals("amzn-ad-1", StringCodec.decode(device.getString("ai")));
        // limit_ad_tracking set to 1 comes out as lat true.
        assertTrue(device.getBoolean("lat"));
        assertFalse(device.getString("bua").isEmpty());
        assertEquals("1.0", report.getJSONObject("a").getString("vn"));
        DisplayMetrics metrics = DisplayHelper.getRealDisplayMetrics(app);
        // sw must equal the width of the real display metrics, not of the app window.
        assertEquals(metrics.widthPixels, device.getInt("sw"));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // nt carries the type code of the active network as ConnectivityManager reports it.
        assertEquals(cm.getActiveNetworkInfo().getType(), device.getInt("nt"));
    }
}
