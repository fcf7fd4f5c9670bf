/*
 * Holds an ad's view and its listener set and tears them down once. destroy sets a flag, drops the
 * view, clears the listeners under the set's lock and asks NativeAdCoordinator to dismiss the ad
 * object.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class AdContainer
{
  private NativeAdData adObject;
  private ViewGroup view;
  Set<Listener> listeners = new HashSet<Listener>();
  private boolean destroyed;
  
  public void removeListener(Listener l)
  {
    synchronized (this.listeners)
    {
      this.listeners.remove(l);
    }
  }
  
  public void destroy()
  {
    if (!this.destroyed)
    {
      this.destroyed = true;
      
      this.view = null;
      
      synchronized (this.listeners)
      {
        this.listeners.clear();
      }
      
      NativeAdCoordinator.getInstance().dismiss(this.adObject);
    }
  }
  
  public boolean isDestroyed()
  {
    return this.destroyed;
  }
  
  public interface Listener
  {
  }
}
