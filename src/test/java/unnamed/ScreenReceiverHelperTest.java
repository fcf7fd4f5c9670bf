package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreenReceiverHelperTest {

    @Test
    public void aRefusedRegistrationFallsBackAndLeavesNoRemovalForLater() {
        ScreenReceiverHelper.ScreenReceiverRegistry.getInstance().register(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
                throw new IllegalStateException("Too many receivers");
            }
        });
        assertTrue(WorkTaskHolder.getInstance().isScheduled("fallback_task"));
        // the receiver's removal, 30 s on, must not run for a receiver never registered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }
}
