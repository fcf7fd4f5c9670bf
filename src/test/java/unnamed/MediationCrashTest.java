/*
 * Checks the library's crash handling. After init, an uncaught exception on another thread is
 * written to the crash store and still handed to the default handler set before init. setUp saves
 * the JVM-wide default handler and tearDown restores it, because init installs its own chained
 * handler that would otherwise outlive this test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.mediation.MediationServer;

@RunWith(RobolectricTestRunner.class)
public class MediationCrashTest {
    private MediationServer server;
    private Thread.UncaughtExceptionHandler before;

    @Before
    public void setUp() throws Exception {
        server = MediationTestServer.start();
        before = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        server.stop();
    }

    @Test
    public void crashIsKeptAndHandedOnToThePreviousHandler() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // Installed before init, so init finds this recorder and chains to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Mediation.init(app, "app-key-k"));

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash-in-test");
        });
        crashing.start();
        // join ensures the thread's uncaught handler has finished before the assertions read its
        // results.
        crashing.join();

        assertEquals("crash-in-test", handedOn.get(0).getMessage());
        List<PresageCrash> kept = new CrashFileStore(app).getCrashes();
        // Exactly one crash is expected, so the store must hold no crash from an earlier test.
        assertEquals(1, kept.size());
        assertEquals(app.getPackageName(), kept.get(0).getPackageName());
        assertTrue(kept.get(0).getCrash().contains("crash-in-test"));
    }
}
