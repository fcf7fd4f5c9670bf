/*
 * Declares one no-argument, no-result destroy method for implementing types to supply.
 */
package unnamed;

public interface Destroyable {
    void destroy();
}
