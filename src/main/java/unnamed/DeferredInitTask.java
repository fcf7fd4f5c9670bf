/*
 * Holds a runnable gated by a public ready flag that callers set directly. runIfReady runs it
 * under the object's lock, so two runs through it never overlap.
 */
package unnamed;

/**
 * Wraps a task that is only run once it has been marked as ready.
 */
public final class DeferredInitTask {

	public Runnable task;
	public boolean ready;

	public DeferredInitTask(Runnable task) {
		this.task = task;
	}

	/**
	 * Run the task if it is ready
	 */
	public final void runIfReady() {
		// This check skips the lock when not ready, and ready is checked again under the lock. The
		// task runs on every call while ready, not just once.
		if (!this.ready) {
			return;
		}
		synchronized (this) {
			if (this.ready) {
				this.task.run();
			}
		}
	}

}
