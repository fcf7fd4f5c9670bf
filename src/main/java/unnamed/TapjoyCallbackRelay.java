/*
 * Turns Tapjoy load callbacks into events for the current AdapterLoadListener, naming the owner
 * adapter in each error. With no listener set, every event is dropped.
 */
package unnamed;

import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;

public final class TapjoyCallbackRelay
{
    private NetworkAdapter owner = null;
    AdapterLoadListener listener = null;
    
    public TapjoyCallbackRelay(NetworkAdapter owner)
    {
        this.owner = owner;
    }
    
    public void notifyReady()
    {
        if (listener != null)
        {
            listener.onAdLoaded();
        }
    }
    
    public void notifyError(TJError error)
    {
        if (listener != null)
        {
            // The message joins code and text with a space, e.g. code 5 and text "x" give "5 x".
            NetworkAdError adError = new NetworkAdError(owner, NetworkAdError.AdErrorCode.UNKNOWN, error.code + " " + error.message);
            listener.onAdError(adError);
        }
    }
    
    public void checkInventory(TJPlacement placement)
    {
        if (!placement.isContentAvailable() && listener != null)
        {
            NetworkAdError adError = new NetworkAdError(owner, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY);
            listener.onAdError(adError);
        }
    }
}
