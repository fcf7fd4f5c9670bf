/*
 * Tests playback state of a 15 s VAST video in the full-screen activity across looper-clock time,
 * pause and resume, and activity recreation. `start` loads an inline VAST document given as a
 * string and registers the video's duration with the shadow media player. It launches the activity
 * with a listener writing into `events` and returns the controller that the tests pause, resume
 * and recreate. Time passes only through `idle`, which advances the main looper's clock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.adincube.sdk.AdinCubeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationVideoStateTest {
    /**
     * Records "shown", "closed" and "error"; clicks are not recorded.
     */
    final List<String> events = new ArrayList<>();

    /**
     * Advances the main looper's simulated clock, running every task due in that span, without
     * waiting in real time.
     */
    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Shows a 15 s VAST video ad; clicks holds the Linear's VideoClicks, if any. */
    ActivityController<AdinCubeActivity> start(String clicks, RtbDisplaySettings config) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContextProvider.register(app);
        String h = "http://127.0.0.1:9";
        RtbAd ad = new RtbAd();
        ad.id = "s1";
        // Here the VAST document itself is passed instead of a URL, and `clicks` is spliced into
        // the Linear element before MediaFiles.
        VastLoader.load(app, ad, "<VAST version=\"3.0\"><Ad><InLine><Impression>" + h + "/imp</Impression><Creatives><Creative>"
                + "<Linear><Duration>00:00:15</Duration>" + clicks + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\""
                + " width=\"320\" height=\"480\">" + h + "/v.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives>"
                + "</InLine></Ad></VAST>");
        // Info is registered for the remote media URL itself, with 15000 ms matching the 00:00:15
        // Duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(h + "/v.mp4")), new ShadowMediaPlayer.MediaInfo(15000, 0));
        AdinCubeActivity.start(app, 0, ad, config, new AdinCubeActivity.Listener() {
            public void onShown(RtbAd a, Boolean complete) { events.add("shown"); }
            public void onClick(RtbAd a) { }
            public void onClosed(RtbAd a) { events.add("closed"); }
            public void onError(RtbAd a, Throwable error) { events.add("error"); }
        });
        return Robolectric.buildActivity(AdinCubeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** Impression after a clock offset; pause/resume rebuilds the player; recreation keeps what was sent. */
    @Test
    public void impressionOffsetPauseResumeAndRecreation() throws Exception {
        RtbDisplaySettings config = new RtbDisplaySettings();
        // The impression, and with it "shown", is to come at 3 s of playback: none after 2 s, one
        // after 3.5 s.
        config.impressionEvent = "00:00:03";
        ActivityController<AdinCubeActivity> controller = start("", config);
        idle(2000);
        assertEquals("[]", events.toString());
        idle(1500);
        assertEquals("[shown]", events.toString());

        // 3.5 s have played before the pause; 4 s more after the resume gives 7.5 s, short of 15
        // s, so the activity must still be open.
        controller.pause();
        idle(20000);
        controller.resume();
        idle(4000);
        assertFalse(controller.get().isFinishing());
        // After recreation, 9 s more brings playback past the 15 s end and the activity finishes.
        // "shown" is not sent a second time.
        controller.recreate();
        idle(9000);
        assertTrue(controller.get().isFinishing());
        assertEquals("[shown, closed]", events.toString());
    }

    /** A video that ended stays on screen for its click; recreated, it closes instead of playing again. */
    @Test
    public void completedVideoClosesWhenRecreated() throws Exception {
        ActivityController<AdinCubeActivity> controller =
                start("<VideoClicks><ClickThrough>http://example.com/land</ClickThrough></VideoClicks>", new RtbDisplaySettings());
        // 16 s passes the 15 s duration, yet the activity stays open because the ad has a
        // click-through.
        idle(16000);
        assertFalse(controller.get().isFinishing());
        // The ended video is not played again after recreation; the activity finishes within 1 s
        // and reports "closed".
        controller.recreate();
        idle(1000);
        assertTrue(controller.get().isFinishing());
        assertEquals("[shown, closed]", events.toString());
    }
}
