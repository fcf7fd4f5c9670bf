package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Collects the manifest entries a network needs; apply() throws when the app's manifest lacks
 * any of them.
 */
public final class ManifestBuilder {
    private final String network;
    private final Context context;
    private final List<String> missing = new ArrayList<>();

    public ManifestBuilder(String network, Context context) {
        this.network = network;
        this.context = context;
    }

    public void addPermission(String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null || !Arrays.asList(info.requestedPermissions).contains(permission)) {
                missing.add("permission " + permission);
            }
        } catch (PackageManager.NameNotFoundException e) {
            missing.add("permission " + permission);
        }
    }

    public void addMetaData(String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || !info.metaData.containsKey(name)) missing.add("meta-data " + name);
        } catch (PackageManager.NameNotFoundException e) {
            missing.add("meta-data " + name);
        }
    }

    /** The attributes are what the entry should declare; only the activity's presence is checked. */
    public void addActivity(String name, Map<String, String> attributes) {
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context, name), 0);
        } catch (PackageManager.NameNotFoundException e) {
            missing.add("activity " + name);
        }
    }

    public void apply() throws SdkSetupException {
        if (!missing.isEmpty()) {
            throw new SdkSetupException("Network " + network + " needs in AndroidManifest.xml: " + missing);
        }
    }
}
