/*
 * Value type, a SealedBase subtype, pairing crash text with a package name. Equality, hash and
 * toString all use both fields, so two instances with the same crash and package compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PresageCrash extends SealedBase {

	private final String crash;

	private final String packageName;

	public PresageCrash(
			final String crash,
			final String packageName) {

		super((byte) 0);
		Intrinsics.checkNotNullParameter(crash, "crash");
		Intrinsics.checkNotNullParameter(packageName, "packageName");

		this.crash = crash;
		this.packageName = packageName;
	}

	public final String getCrash() {
		return this.crash;
	}

	public final String getPackageName() {
		return this.packageName;
	}

	@Override
	public final boolean equals(final Object that) {
		if (this != that) {
			if (that instanceof PresageCrash) {
				final PresageCrash presageCrash = (PresageCrash) that;
				// Intrinsics.areEqual tolerates nulls, comparing two nulls as equal and otherwise
				// delegating to equals.
				if (Intrinsics.areEqual((Object) this.crash, (Object) presageCrash.crash) && Intrinsics.areEqual((Object) this.packageName, (Object) presageCrash.packageName)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		String str = this.crash;
		// Combines the two hashes as crash hash times 31 plus package hash, treating a null field
		// as 0.
		int result = (str != null ? str.hashCode() : 0) * 31;
		str = this.packageName;
		return result + (str != null ? str.hashCode() : 0);
	}

	@Override
	public final String toString() {
		return "PresageCrash(crash=" + this.crash + ", packageName=" + this.packageName + ")";
	}
}
