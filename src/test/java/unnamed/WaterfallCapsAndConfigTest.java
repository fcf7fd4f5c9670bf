/*
 * Checks two ways a new waterfall config reaches the ad code: through the download work the
 * application enqueues on start, and through a download started by hand that lifts a reached
 * frequency cap. Each test gets a local ConfigServer over a temporary folder. serve writes the
 * JSON the server answers with, and the URL property points the code under test at that server.
 * Downloads finish off the main thread, so the tests idle the main looper to run posted work and
 * then poll with waitFor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.WaterfallTestSupport.config;
import static unnamed.WaterfallTestSupport.placement;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class WaterfallCapsAndConfigTest {
    /**
     * TemporaryFolder gives each test a new, empty folder and deletes it afterwards, so a file
     * served in one test never carries into the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        server = ConfigServer.start(0, folder.getRoot());
        // The property is set before the test body runs, so every reader and download in the test
        // sees this server's address.
        System.setProperty(WaterfallConfigReader.URL_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        // Cleared so that a later test class does not inherit the address of a server that has
        // been stopped.
        System.clearProperty(WaterfallConfigReader.URL_PROPERTY);
        server.stop();
    }

    private void serve(String json) throws Exception {
        // Files.write truncates an existing file, so each call fully replaces what an earlier
        // serve wrote into the folder given to the server.
        Files.write(new File(folder.getRoot(), "toolkit_armeasure_translate.log").toPath(),
                json.getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times, 100 ms apart, which gives a condition about ten seconds. The
        // assert after the loop checks once more, so a timeout fails the test instead of passing
        // silently.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theWorkerTheAppEnqueuesDownloadsTheConfigOverTheShippedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WaterfallTestSupport.freshStart();
        // First install: no download yet, the shipped config answers.
        assertEquals("1", new WaterfallConfigReader(app).load().version);

        // This is served before the idle below. The work that freshStart's onCreate enqueued is
        // posted to the main looper and runs only when the looper is idled, so the work downloads
        // this version 7.
        serve(config("7", "r", placement("fb", "facebook", "unit-f", 1, 0)));
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh reader is built on each poll, so every check loads the file as it is on disk at
        // that moment.
        waitFor(() -> "7".equals(new WaterfallConfigReader(app).load().version));
        assertEquals("r", new WaterfallConfigReader(app).load().mode);
    }

    @Test
    public void aReachedCapStopsThePlacementUntilANewConfigVersion() throws Exception {
        AdManager manager = WaterfallTestSupport.freshStart();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A limit of 1 means the single show below is enough to reach the cap.
        WaterfallTestSupport.writeConfig(config("1", "w", placement("adm", "admob", "unit-a", 1, 1)));
        InterstitialAdLoader.createInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAdLoader.showInterstitialAd(activity);
        // Dismissing the dialog is what reports the ad as closed and starts the next load.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The close started a new load, which the cap stopped.
        assertTrue(manager.isPlacementCapped("admob_adm"));
        assertFalse(manager.enabled());
        // A restart on the same day keeps the count.
        FrequencyCapStore restarted = new FrequencyCapStore(manager);
        restarted.reset(true);
        assertTrue(restarted.isCapped("admob_adm"));

        // The placement is the same and only the version changes, from 1 to 2, so any lifting of
        // the cap comes from the new version.
        serve(config("2", "w", placement("adm", "admob", "unit-a", 1, 1)));
        ConfigDownloader.getInstance().startDownload(RuntimeEnvironment.getApplication());
        // Polled because startDownload returns before the download and the cap reset have
        // finished.
        waitFor(() -> !manager.isPlacementCapped("admob_adm"));
        InterstitialAdLoader.createInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle runs the network's answer, which is posted to the main looper, before enabled
        // is checked.
        assertTrue(manager.enabled());
    }
}
