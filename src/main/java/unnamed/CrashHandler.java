/*
 * Handles uncaught exceptions by first saving the throwable through the crash store and then
 * passing it to the previous handler, if one was given. Saving first matters because the previous
 * handler often ends the process. Anything thrown by either step goes to ErrorLogger instead of
 * propagating.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private final CrashFileStore crashFileStore;
	private final Thread.UncaughtExceptionHandler defaultHandler;

	public static final ConstructorMarker Companion = new ConstructorMarker((byte)0);

	public CrashHandler(
		final CrashFileStore crashFileStore,
		final Thread.UncaughtExceptionHandler defaultHandler
	) {

		Intrinsics.checkNotNullParameter(crashFileStore, "crashFileStore");

		this.crashFileStore = crashFileStore;
		this.defaultHandler = defaultHandler;
	}

	@Override
	public final void uncaughtException(
		final Thread thread,
		final Throwable exception
	) {

		Intrinsics.checkNotNullParameter(thread, "thread");
		Intrinsics.checkNotNullParameter(exception, "exception");

		try {
			// If saving throws, the catch is reached before delegation, so the previous handler is
			// not called for this crash.
			this.crashFileStore.saveCrash(exception);
			if (this.defaultHandler != null) {
				this.defaultHandler.uncaughtException(thread, exception);
			}
		} catch (Exception e) {
			ErrorLogger.INSTANCE.logThrowable(e);
		}
	}

	public final static class ConstructorMarker {
		private ConstructorMarker() {
		}

		public ConstructorMarker(byte b) {
			this();
		}
	}
}
