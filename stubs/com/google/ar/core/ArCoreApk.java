/* Stand-in for ARCore's ArCoreApk (not served); plain, called members only. The system property
 * "arcore.availability" (an Availability name) sets what the device reports; default SUPPORTED_INSTALLED. */
package com.google.ar.core;

import android.app.Activity;
import android.content.Context;

import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;

public class ArCoreApk {
    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public enum Availability {
        UNKNOWN_ERROR, UNKNOWN_CHECKING, UNKNOWN_TIMED_OUT, UNSUPPORTED_DEVICE_NOT_CAPABLE,
        SUPPORTED_NOT_INSTALLED, SUPPORTED_APK_TOO_OLD, SUPPORTED_INSTALLED
    }

    public enum InstallStatus {
        INSTALLED, INSTALL_REQUESTED
    }

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    public Availability checkAvailability(Context context) {
        // Read from a system property on each call; a name that is not an Availability makes
        // valueOf throw IllegalArgumentException.
        return Availability.valueOf(System.getProperty("arcore.availability", "SUPPORTED_INSTALLED"));
    }

    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall)
            throws UnavailableDeviceNotCompatibleException, UnavailableUserDeclinedInstallationException {
        Availability availability = checkAvailability(activity);
        if (availability == Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE) {
            throw new UnavailableDeviceNotCompatibleException();
        }
        // Nothing is installed and no decline is thrown in this stub; ARCore opens its install
        // flow.
        return availability == Availability.SUPPORTED_INSTALLED ? InstallStatus.INSTALLED : InstallStatus.INSTALL_REQUESTED;
    }
}
