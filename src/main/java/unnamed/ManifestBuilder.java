package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Collects the manifest entries a network needs and verifies that the app declares them.
 */
public final class ManifestBuilder {
    private final String network;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private final List<String> activities = new ArrayList<>();
    private final List<String> services = new ArrayList<>();

    public ManifestBuilder(String network, Context context) {
        this.network = network;
        this.context = context;
    }

    public void requirePermission(String permission) {
        permissions.add(permission);
    }

    public void requireActivity(String activity, Map<String, String> attributes) {
        activities.add(activity);
    }

    /** The attributes (and the intent filters, if any) are what the entry should declare. */
    public void requireService(String service, Map<String, String> attributes, Object intentFilters) {
        services.add(service);
    }

    public void verify() throws SdkSetupException {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new SdkSetupException(network + ": package not found");
        }
        List<String> declared = info.requestedPermissions == null
                ? new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                throw new SdkSetupException(network + " needs the permission " + permission);
            }
        }
        List<String> declaredActivities = new ArrayList<>();
        if (info.activities != null) {
            for (ActivityInfo activity : info.activities) declaredActivities.add(activity.name);
        }
        for (String activity : activities) {
            if (!declaredActivities.contains(activity)) {
                throw new SdkSetupException(network + " needs the activity " + activity);
            }
        }
        List<String> declaredServices = new ArrayList<>();
        if (info.services != null) {
            for (ServiceInfo service : info.services) declaredServices.add(service.name);
        }
        for (String service : services) {
            if (!declaredServices.contains(service)) {
                throw new SdkSetupException(network + " needs the service " + service);
            }
        }
    }
}
