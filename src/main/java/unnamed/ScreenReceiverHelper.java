/*
 * Registers, on a background thread, a receiver for screen-off and user-present broadcasts, and
 * completes a future with a worker success result once the attempt ends. ScreenReceiverRegistry
 * holds a registered flag so only one receiver is active at a time. The receiver cancels
 * "screen_task" on screen-off, and on unlock records the unlock time and schedules it again.
 * Thirty seconds after registration a main-thread handler removes the receiver, clears the flag
 * and schedules "fallback_task", so a later call can install a fresh receiver. If registration
 * throws, the flag is cleared and the fallback task is scheduled at once.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.work.ListenableWorker;

public class ScreenReceiverHelper {
    private static ScreenReceiverHelper instance;

    /**
     * Returns before registration has run. The future gets success even when register catches its
     * own exception, so callers cannot tell a failed registration from a working one through this
     * result.
     */
    public ResultFuture<ListenableWorker.Result> registerAsync(Context context) {
        ResultFuture<ListenableWorker.Result> resultFuture = new ResultFuture<>();
        new Thread(() -> registerAndComplete(context, resultFuture)).start();
        return resultFuture;
    }

    private static void registerAndComplete(Context context, ResultFuture<ListenableWorker.Result> resultFuture) {
        ScreenReceiverRegistry registry = ScreenReceiverRegistry.getInstance();
        registry.register(context);
        resultFuture.complete(ListenableWorker.Result.success());
    }

    /**
     * Lazily created with no locking; the helper holds no state of its own, so all shared state
     * lives in ScreenReceiverRegistry.
     */
    public static ScreenReceiverHelper getInstance() {
        if (instance == null) {
            instance = new ScreenReceiverHelper();
        }
        return instance;
    }

    public static class ScreenReceiverRegistry {
        private static ScreenReceiverRegistry instance;
        /**
         * True from the moment a call claims registration until unregister or a registration
         * failure clears it; later calls return early while it is set.
         */
        private boolean registered;

        public static ScreenReceiverRegistry getInstance() {
            if (instance == null) {
                instance = new ScreenReceiverRegistry();
            }
            return instance;
        }

        public void register(Context context) {
            // The check and set happen together under the class lock, so two concurrent callers
            // cannot both go on to register; the actual registration runs outside the lock.
            synchronized (ScreenReceiverRegistry.class) {
                if (registered) {
                    return;
                }
                registered = true;
            }
            try {
                BroadcastReceiver screenReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                            WorkTaskHolder.getInstance().cancel("screen_task");
                            PowerStateManager.getInstance().onScreenOff();
                        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                            PowerStateManager.getInstance().onUserPresent();
                            PreferenceHolder.getStore().putLong(
                                    "last_unlock_time", System.currentTimeMillis());
                            WorkTaskHolder.getInstance().schedule("screen_task");
                        }
                    }
                };
                // On registration the task is scheduled only when the device is online and the
                // task is not already scheduled, so repeated registrations do not queue it twice.
                if (NetworkUtils.isConnected(context) && !WorkTaskHolder.getInstance().isScheduled("screen_task")) {
                    WorkTaskHolder.getInstance().schedule("screen_task");
                }
                context.registerReceiver(screenReceiver, createIntentFilter());
                // The receiver is only kept for a limited time, then removed again
                new Handler(Looper.getMainLooper()).postDelayed(() -> unregister(context, screenReceiver), 30000);
            } catch (Exception e) {
                // Error registering the receiver
                registered = false;
                // Clearing the flag above lets the next register call try again, while the
                // fallback task is scheduled in the meantime.
                WorkTaskHolder.getInstance().schedule("fallback_task");
            }
        }

        /**
         * Clears the flag and schedules the fallback task before unregistering, so both happen
         * even if unregisterReceiver throws for a receiver that is no longer registered.
         */
        private void unregister(Context context, BroadcastReceiver receiver) {
            registered = false;
            WorkTaskHolder.getInstance().schedule("fallback_task");
            context.unregisterReceiver(receiver);
        }

        /**
         * Lists exactly the two actions onReceive handles; any other broadcast is never delivered
         * to the receiver.
         */
        private static IntentFilter createIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            return filter;
        }
    }
}
