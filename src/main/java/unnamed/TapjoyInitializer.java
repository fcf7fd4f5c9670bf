/*
 * Connects to Tapjoy once and sequences placement requests behind that connection. connect starts
 * at most one attempt at a time. requestPlacement queues placements until the connect listener
 * marks the connection done and requests every queued one. cancelPlacement takes a placement out
 * of the queue.
 */
package unnamed;

import android.content.Context;

import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public final class TapjoyInitializer
{
    /**
     * Guarded by its own monitor in every method that reads or changes it.
     */
    final Set<TJPlacement> pendingPlacements = new HashSet<>();
    boolean connecting = false;
    boolean connected = false;
    
    public final void connect(Context context, String appId)
    {
        if (!connecting && !connected)
        {
            connecting = true;
            Tapjoy.connect(context, appId, new Hashtable(), connectListener);
        }
    }
    
    private final TJConnectListener connectListener = new TJConnectListener()
    {
        @Override
        public void onConnectSuccess()
        {
            try
            {
                connecting = false;
                connected = true;

                // Placements queued while connecting are requested now
                synchronized(pendingPlacements)
                {
                    for (TJPlacement placement : pendingPlacements)
                    {
                        placement.requestContent();
                    }

                    pendingPlacements.clear();
                }
            }
            catch (Throwable ex)
            {
                SdkLog.error("TapjoyInitializationHelper#TJConnectListener.onConnectSuccess", ex);
                ErrorReportingHelper.reportErrorMessage("TapjoyInitializationHelper#TJConnectListener.onConnectSuccess", ex);
            }
        }

        @Override
        public void onConnectFailure()
        {
            // Clearing both flags lets the next connect call try again; queued placements stay
            // queued until a later success or a cancel.
            connecting = false;
            connected = false;
        }
    };
    
    public final void requestPlacement(TJPlacement placement)
    {
        synchronized(pendingPlacements)
        {
            if (!connected)
            {
                pendingPlacements.add(placement);
            }
            else
            {
                placement.requestContent();
            }
        }
    }
    
    public final void cancelPlacement(TJPlacement placement)
    {
        // Only affects a placement still waiting for a connection; one already requested is left
        // as it is.
        if (placement == null) return;
        
        synchronized(pendingPlacements)
        {
            pendingPlacements.remove(placement);
        }
    }
}
