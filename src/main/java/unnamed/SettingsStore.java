/*
 * The persistence contract for the one settings object that SettingsManager caches.
 */
package unnamed;

/**
 * Holds a single MediationSettings. load returns null when nothing usable is stored.
 */
public interface SettingsStore {
    void store(MediationSettings settings);

    void clear();

    MediationSettings load();
}
