/*
 * Manages a "presageDir" folder under the app's files directory, creating it on construction.
 * listFiles returns an empty array when the listing yields null, and createFile returns false if
 * the name already exists. clearFile empties a file.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import kotlin.jvm.internal.Intrinsics;

public final class PresageStorage {

	private final File directory;

	static {
		new ConstructorMarker((byte) 0);
	}

	public PresageStorage(Context context) {

		Intrinsics.checkNotNullParameter(context, "context");

		directory = new File(context.getFilesDir(), "presageDir");
		directory.mkdirs();
	}

	public final File[] listFiles() {

		final File[] files = directory.listFiles();
		return files == null ? new File[0] : files;
	}

	public final boolean createFile(final String fileName) throws IOException {

		Intrinsics.checkNotNullParameter(fileName, "fileName");

		return new File(directory, fileName).createNewFile();
	}

	public static final void clearFile(final File file) {

		Intrinsics.checkNotNullParameter(file, "file");

		try {
			// Opening a PrintWriter on a file truncates it to zero length; an error such as a
			// missing folder goes to ErrorLogger.
			new PrintWriter(file).print("");
		} catch(Exception e) {
			ErrorLogger.INSTANCE.logThrowable(e);
		}
	}

	public static final class ConstructorMarker {

		private ConstructorMarker() {}

		public ConstructorMarker(byte b) {
			this();
		}
	}
}
