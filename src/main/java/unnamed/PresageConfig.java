/*
 * Immutable holder for an SDK version, an API key and an advertising id string; Kotlin checks
 * reject null for each constructor argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PresageConfig {

	private final String sdkVersion;

	private final String apiKey;

	private final String aaid;

	public PresageConfig(
			final String sdkVersion,
			final String apiKey,
			final String aaid) {

		Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
		Intrinsics.checkNotNullParameter(apiKey, "apiKey");
		Intrinsics.checkNotNullParameter(aaid, "aaid");

		this.sdkVersion = sdkVersion;
		this.apiKey = apiKey;
		this.aaid = aaid;
	}

	public final String getAaid() {

		return this.aaid;
	}

	public final String getApiKey() {

		return this.apiKey;
	}

	public final String getSdkVersion() {

		return this.sdkVersion;
	}
}
