package unnamed;

import java.util.HashMap;

public interface LanguageCodeSource {
    /**
     * Implementations return the code map as a HashMap with String keys and Integer values.
     */
    HashMap<String, Integer> getLanguageCodes();
}
