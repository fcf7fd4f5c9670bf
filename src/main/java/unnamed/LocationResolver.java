/*
 * Resolves a location, preferring LocationHelper's device location and falling back to the
 * request's, then hands any location found to onLocationResolved, which does nothing here.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

public class LocationResolver
{
  public void resolve(
      Context context,
      UserInfo request)
  {
    Location location = LocationHelper.getLocation(context);
    if((location == null) && (request != null)) {
      location = request.location;
    }

    if(location != null) {
      this.onLocationResolved(location);
    }

    return;
  }

  public void onLocationResolved(Location location)
  {
    return;
  }
}
