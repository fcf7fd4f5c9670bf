package unnamed;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * Provides the most recent last known location of all providers.
 */
@SuppressWarnings("ResourceType")
public final class LocationHelper {
    /**
     * Returns the most recent last known location of all available providers, if the
     * privacy configuration allows geolocation.
     * Requires android.permission.ACCESS_COARSE_LOCATION or android.permission.ACCESS_FINE_LOCATION.
     * <p>
     * If the location is not found returns null.
     *
     * @param context Application context
     * @return current global location
     */
    public static Location getLocation(Context context) {
        SettingsManager configService = SettingsManager.getInstance();
        MediationSettings privacyConfig = configService.getSettings(true, true);
        // A missing privacy config is treated as not allowed.
        if (privacyConfig == null) {
            return null;
        }
        if (!MediationSettings.isEnabled(privacyConfig, PrivacyFeature.Geolocation)) {
            return null;
        }
        return findLastKnownLocation(context);
    }

    /** Finds location */
    private static Location findLastKnownLocation(Context context) {
        // Either location permission is enough; providers the granted level cannot read are
        // skipped below.
        boolean coarse = PermissionChecker.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean fine = PermissionChecker.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);

        // check access
        if(!coarse && !fine) {
            return null;
        }

        // get an update
        Location location = null;
        // Any failure, such as a missing LocationManager, returns the best location found so far,
        // possibly null.
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Includes disabled providers, which can still report a cached last location.
            List<String> providers = locationManager.getAllProviders();
            if(providers != null) {
                for (String provider : providers) {
                    // Per-provider try, so a SecurityException from one provider does not stop the
                    // others.
                    try {
                        Location quickLocation = locationManager.getLastKnownLocation(provider);
                        if (quickLocation != null) {
                            // The newest fix by time wins, regardless of accuracy or provider.
                            if (location == null || quickLocation.getTime() > location.getTime()) {
                                location = quickLocation;
                            }
                        }
                    } catch (SecurityException e) {
                        // ignore error and continue
                    }
                }
            }
        }
        catch(Throwable t) {
            // keep the location found so far
        }
        return location;
    }
}
