/*
 * Works in two modes that share the network name and context. The require methods only record
 * names, and verify() later reads the package's permissions, activities and services in one query,
 * throwing at the first absent entry. The add methods query the package manager at once and
 * collect each absent entry as text in missing, and apply() appends the network-reported issues
 * and throws once with the whole list. Attributes and intent filters passed in are accepted but
 * never compared against the manifest.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Collects the manifest entries a network needs and verifies that the app declares them: either
 * required up front and checked by verify(), or checked as added and reported by apply().
 */
public final class ManifestBuilder {
    private final String network;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private final List<String> activities = new ArrayList<>();
    private final List<String> services = new ArrayList<>();
    /**
     * Text entries such as "permission X", built by the add methods and by apply. The list is
     * never cleared, so a second apply reports them again.
     */
    private final List<String> missing = new ArrayList<>();
    /** Issues the network found itself (e.g. a missing library), reported by apply(). */
    public final List<ManifestIssue> issues = new ArrayList<>();

    public ManifestBuilder(String network, Context context) {
        this.network = network;
        this.context = context;
    }

    public void requirePermission(String permission) {
        permissions.add(permission);
    }

    /**
     * Only the name is kept; the attributes are dropped.
     */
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
            // A single query with all three flags fills requestedPermissions, activities and
            // services together.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new SdkSetupException(network + ": package not found");
        }
        // A null array means nothing of that kind is declared, so any requirement of that kind
        // fails.
        List<String> declared = info.requestedPermissions == null
                ? new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                // Stops at the first absent permission, so each call reports only one gap, and
                // activities are checked only after every permission is found.
                throw new SdkSetupException(network + " needs the permission " + permission);
            }
        }
        List<String> declaredActivities = new ArrayList<>();
        if (info.activities != null) {
            // ActivityInfo names are fully qualified class names, so required names must be fully
            // qualified to match.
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

    public void addPermission(String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // For example, if INTERNET is not requested, "permission android.permission.INTERNET"
            // is added to missing.
            if (info.requestedPermissions == null || !Arrays.asList(info.requestedPermissions).contains(permission)) {
                missing.add("permission " + permission);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts the entry as missing instead of throwing, so the failure
            // surfaces in apply.
            missing.add("permission " + permission);
        }
    }

    public void addMetaData(String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Metadata is missing when the app has no metadata bundle at all or the bundle lacks
            // the key.
            if (info.metaData == null || !info.metaData.containsKey(name)) missing.add("meta-data " + name);
        } catch (PackageManager.NameNotFoundException e) {
            missing.add("meta-data " + name);
        }
    }

    /** The attributes are what the entry should declare; only the activity's presence is checked. */
    public void addActivity(String name, Map<String, String> attributes) {
        try {
            // ComponentName(context, name) uses this app's package, and a component not found
            // makes the lookup throw NameNotFoundException.
            context.getPackageManager().getActivityInfo(new ComponentName(context, name), 0);
        } catch (PackageManager.NameNotFoundException e) {
            missing.add("activity " + name);
        }
    }

    /** The attributes are what the entry should declare; only the service's presence is checked. */
    public void addService(String name, Map<String, String> attributes, Object unused) {
        try {
            context.getPackageManager().getServiceInfo(new ComponentName(context, name), 0);
        } catch (PackageManager.NameNotFoundException e) {
            missing.add("service " + name);
        }
    }

    public void apply() throws SdkSetupException {
        // Each issue is flattened to "message (hint)", so message "lib missing" with hint "add it"
        // gives "lib missing (add it)". issues is then cleared so the same issue is not added
        // twice.
        for (ManifestIssue issue : issues) missing.add(issue.message + " (" + issue.hint + ")");
        issues.clear();
        if (!missing.isEmpty()) {
            // The list prints in List.toString form, for example "[permission A, service B]".
            throw new SdkSetupException("Network " + network + " needs in AndroidManifest.xml: " + missing);
        }
    }

    /**
     * Filled by the network through its setters; a field left unset prints as "null" in apply's
     * text.
     */
    public static final class ManifestIssue {
        String message;
        String hint;

        public void setMessage(String message) {
            this.message = message;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }
}
