/*
 * Three network conditions a job can ask for, from none to an unmetered connection.
 */
package unnamed;

/** The network a job needs. */
public enum RequiredNetworkType {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED
}
