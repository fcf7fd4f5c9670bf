/*
 * Keeps the mediation settings in one process-wide manager. A static cache is loaded lazily from a
 * file store, replaced only by newer versions, and read through filters for blocked and limited
 * apps. updateSettings caches a value, notifies listeners and then persists it, while getSettings
 * and the methods built on it read the cache and fall back to the store on first use.
 * checkRequirements is a separate static gate on permissions, key and network.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class SettingsManager {

    /**
     * Created on the first getInstance call; the lock on getInstance keeps two threads from
     * building two managers.
     */
    private static SettingsManager instance;
    /**
     * Static, so it is shared beyond the manager instance; getSettings and updateSettings read and
     * write it under the manager's lock.
     */
    private static MediationSettings cachedSettings;

    public SettingsStore store = null;
    /**
     * Iterated under a lock on this set in updateSettings. As a HashSet, adding the same listener
     * twice keeps one copy, and the call order is unspecified.
     */
    public Set<SettingsListener> listeners = new HashSet<SettingsListener>();

    private SettingsManager() {
        // The store is built with the name "cfg".
        store = new FileSettingsStore("cfg");
    }

    /**
     * Checks run in this order: internet permission, then ad id, then network. The network check
     * runs only when shouldShowToast is true and the network-state permission is granted; without
     * that permission it never fails.
     */
    public static void checkRequirements(Context context, boolean shouldShowToast)
            throws     MissingAppKeyException, MissingInternetPermissionException,
            MissingNetworkStatePermissionException {
        if (!PermissionChecker.isGranted(context, "android.permission.INTERNET")) {
            throw new MissingInternetPermissionException();
        }

        // A null key from AppKeyStore fails with MissingAppKeyException.
        if (AppKeyStore.getKey() == null) {
            throw new MissingAppKeyException();
        }

        // with the network state permission granted, no active network fails the check
        if (shouldShowToast
                && PermissionChecker.isGranted(context, "android.permission.ACCESS_NETWORK_STATE")
                && NetworkInfoHelper.getActiveNetworkInfo(context) == null) {
            throw new MissingNetworkStatePermissionException();
        }
    }

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }

        return instance;
    }

    /**
     * value must not be null, since its version is read in the first comparison.
     */
    public final synchronized void updateSettings(MediationSettings value) {
        // Only a strictly newer version replaces the cache. Example: cached 3 and incoming 3 is
        // ignored, and incoming 4 notifies listeners and is stored. The first value is always
        // accepted.
        if (cachedSettings == null || cachedSettings.version < value.version) {
            cachedSettings = value;
            synchronized (listeners) {
                for (SettingsListener listener : listeners) {
                    listener.onSettingsChanged(value);
                }
            }
            // Persisting comes after the listeners, so a listener that throws leaves the new value
            // cached but not stored, and the later listeners are not called.
            store.store(value);
        }
    }

    /**
     * Returns null without an app context. Settings load from the store on first use. Blocked or
     * limited settings give null unless the matching flag allows them.
     */
    public final synchronized MediationSettings getSettings(boolean allowBlocked, boolean allowLimitedApp) {
        if (ApplicationContextProvider.getContext() == null) return null;
        if (cachedSettings == null) {
            // While the store holds nothing usable, each call tries the store again.
            cachedSettings = store.load();
        }

        if (cachedSettings == null) return null;
        if (cachedSettings.blocked && !allowBlocked) {
            return null;
        }

        if (cachedSettings.limited && !allowLimitedApp) {
            return null;
        }

        return cachedSettings;
    }

    /**
     * Clears only when settings can be loaded at all.
     */
    public final void clear() {
        // Both flags are true, so blocked or limited settings still count. Without an app context
        // or any stored settings, nothing is cleared.
        MediationSettings settings = getSettings(true, true);
        if (settings != null) {
            // Both the cache and the store are emptied, so the next getSettings finds nothing to
            // load.
            cachedSettings = null;
            store.clear();
        }
    }

    /**
     * The argument is passed as allowBlocked. Limited settings always give null here.
     */
    public final Long getVersion(boolean limited) {
        MediationSettings s = getSettings(limited, false);
        if (s == null) return null;
        return s.version;
    }

    /** When the settings in use were received; null without settings. */
    public final Long getTimestamp(boolean allowBlocked) {
        MediationSettings s = getSettings(allowBlocked, true);
        return s == null ? null : s.timestamp;
    }

    public static interface SettingsListener {
        void onSettingsChanged(MediationSettings settings);
    }
}
