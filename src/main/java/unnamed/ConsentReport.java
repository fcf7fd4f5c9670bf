/*
 * Namespace-only holder of the answers a consent form's result can take. The private constructors
 * keep both classes from being instantiated.
 */
package unnamed;

/** A consent form's result as the report names it. */
public final class ConsentReport {
    private ConsentReport() {
    }

    public static final class Decision {
        private Decision() {
        }

        public enum Answer {
            FULL_APPROVAL,
            PARTIAL_APPROVAL,
            REFUSAL,
            NO_ANSWER
        }
    }
}
