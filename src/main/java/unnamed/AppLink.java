/*
 * Immutable pair of a URL and a package name; Kotlin parameter checks reject null for either
 * constructor argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AppLink {

	private final String packageName;
	private final String url;

	public AppLink(
			final String url,
			final String packageName) {

		Intrinsics.checkNotNullParameter(url, "url");
		Intrinsics.checkNotNullParameter(packageName, "packageName");

		this.url = url;
		this.packageName = packageName;
	}

	public final String getPackageName() {

		return this.packageName;
	}

	public final String getUrl() {

		return this.url;
	}
}
