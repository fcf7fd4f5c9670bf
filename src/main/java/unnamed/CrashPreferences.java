/*
 * Keeps upload URLs by key in the app-private "crashreport" SharedPreferences file. Writes use
 * apply, so they are committed asynchronously, and reads return "" for keys never saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class CrashPreferences {

	private final SharedPreferences prefs;

	static {
		new ConstructorMarker((byte) 0);
	}

	public CrashPreferences(Context context) {

		Intrinsics.checkNotNullParameter(context, "context");

		prefs = context.getSharedPreferences("crashreport", Context.MODE_PRIVATE);
	}

	public final void saveUploadUrl(final String key, final String uploadUrl) {

		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(uploadUrl, "uploadUrl");

		prefs.edit().putString(key, uploadUrl).apply();
	}

	public final String getUploadUrl(final String key) {

		Intrinsics.checkNotNullParameter(key, "key");

		final String value = prefs.getString(key, "");

		// Guarantees callers a non-null string even if the stored value comes back null.
		return value != null ? value : "";
	}

	public final static class ConstructorMarker {

		private ConstructorMarker() {}

		public ConstructorMarker(byte b) {
			this();
		}
	}
}
