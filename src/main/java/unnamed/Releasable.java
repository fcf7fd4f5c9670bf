/*
 * One method frees the resources the implementer holds.
 */
package unnamed;

/** A part of the video screen that holds resources until released. */
public interface Releasable {
    void release();
}
