package unnamed;

/**
 * Holds a single Settings2. load returns null when nothing usable is stored.
 */
public interface AdStorage {
    void store(Settings2 response);

    void clear();

    Settings2 load();
}
