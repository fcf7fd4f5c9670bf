/*
 * Makes AbstractFuture's protected set public as complete, so the producer can finish the future
 * from outside.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future completed once by its producer, as a worker's startWork returns it.
 */
public class ResultFuture<T> extends AbstractFuture<T> {
    public void complete(T value) {
        set(value);
    }
}
