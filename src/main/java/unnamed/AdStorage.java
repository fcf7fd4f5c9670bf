package unnamed;

/**
 * Holds a single MediationSettings. load returns null when nothing usable is stored.
 */
public interface AdStorage {
    void store(MediationSettings settings);

    void clear();

    MediationSettings load();
}
