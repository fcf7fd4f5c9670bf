/*
 * Turns a list of collected errors into one unchecked throw. A lone checked exception is wrapped
 * in a RuntimeException. Two or more travel as suppressed exceptions on one RuntimeException whose
 * message gives the count, e.g. 3 exceptions occurred.
 */
package unnamed;

import java.util.List;

public final class Exceptions {
    /** Rethrows a single error as it is, several together, nothing for none. */
    public static void throwIfAny(List<? extends Throwable> errors) {
        if (errors == null || errors.isEmpty()) return;
        if (errors.size() == 1) {
            Throwable t = errors.get(0);
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
        RuntimeException all = new RuntimeException(errors.size() + " exceptions occurred");
        for (Throwable t : errors) all.addSuppressed(t);
        throw all;
    }
}
