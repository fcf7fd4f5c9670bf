/*
 * Set of content URIs that trigger a job. Two instances are equal exactly when their URI sets are
 * equal, and hashCode follows the set so it stays consistent with equals.
 */
package unnamed;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/** The content URIs whose changes trigger a job. */
public final class ContentUriTriggers {
    private final Set<Uri> uris = new HashSet<>();

    public int size() {
        return uris.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContentUriTriggers && uris.equals(((ContentUriTriggers) o).uris);
    }

    @Override
    public int hashCode() {
        return uris.hashCode();
    }
}
