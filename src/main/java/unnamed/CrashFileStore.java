/*
 * Persists uncaught crashes as files and reads them back as PresageCrash values. saveCrash creates
 * a crash_-prefixed file through PresageStorage, then writes the package name and stack trace to
 * that name under the presageDir folder of the app's files directory. getCrashes lists
 * PresageStorage's files, keeps those with the crash_ prefix and splits each back into package
 * name and trace. Every failure goes to ErrorLogger rather than being thrown.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each uncaught crash as a file in PresageStorage: the package name on the first line, then
 * the stack trace. Never throws, so the crash handler always hands on.
 */
public final class CrashFileStore {
	private final Context context;

	public CrashFileStore(Context context) {
		// Prefers the application context, so a store kept by a crash handler does not hold onto
		// an Activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public final void saveCrash(Throwable crash) {
		try {
			PresageStorage storage = new PresageStorage(context);
			// Appending nanoTime to the millisecond time keeps two crashes in the same millisecond
			// from sharing a file name.
			String name = "crash_" + System.currentTimeMillis() + "_" + System.nanoTime();
			storage.createFile(name);
			try (PrintWriter out = new PrintWriter(new FileWriter(new File(new File(context.getFilesDir(), "presageDir"), name)))) {
				out.println(context.getPackageName());
				crash.printStackTrace(out);
			}
		} catch (Exception e) {
			ErrorLogger.INSTANCE.logThrowable(e);
		}
	}

	/** The crashes kept so far. */
	public final List<PresageCrash> getCrashes() {
		List<PresageCrash> crashes = new ArrayList<>();
		for (File file : new PresageStorage(context).listFiles()) {
			if (!file.getName().startsWith("crash_")) continue;
			try (BufferedReader in = new BufferedReader(new FileReader(file))) {
				String packageName = in.readLine();
				StringBuilder text = new StringBuilder();
				for (String line; (line = in.readLine()) != null; ) text.append(line).append('\n');
				// A file with no first line is skipped. Trace lines are rejoined with \n, so a
				// non-empty trace always ends with a newline.
				if (packageName != null) crashes.add(new PresageCrash(text.toString(), packageName));
			} catch (Exception e) {
				ErrorLogger.INSTANCE.logThrowable(e);
			}
		}
		return crashes;
	}
}
