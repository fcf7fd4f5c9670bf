package unnamed;

import android.arch.persistence.room.ColumnInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;

/**
 * Constraints are requirements that must be met before a job is run.
 *
 * Jobs that have constraints run when ALL constraints are met (AND not OR).
 *
 * By default, Constraints has no requirements.
 */
public final class Constraints {
    /**
     * One shared instance built through the Builder, so it gets the same API-level gating as any
     * built instance. Any setter call on it is seen by every holder.
     */
    public static final Constraints DEFAULT = new Builder().build();

    @ColumnInfo(name = "required_network_type")
    private RequiredNetworkType requiredNetworkType = RequiredNetworkType.NOT_REQUIRED;

    @ColumnInfo(name = "requires_charging")
    private boolean requiresCharging;

    @ColumnInfo(name = "requires_device_idle")
    private boolean requiresDeviceIdle;

    @ColumnInfo(name = "requires_battery_not_low")
    private boolean requiresBatteryNotLow;

    @ColumnInfo(name = "requires_storage_not_low")
    private boolean requiresStorageNotLow;

    /**
     * -1 means no delay has been set. It stays -1 below API 24 because the Builder value is not
     * copied there.
     */
    @ColumnInfo(name = "trigger_content_update_delay")
    private long triggerContentUpdateDelay = -1;

    @ColumnInfo(name = "trigger_max_content_delay")
    private long triggerMaxContentDelay = -1;

    /**
     * Starts as an empty set, so hasContentUriTriggers() returns false until triggers are added.
     */
    @ColumnInfo(name = "content_uri_triggers")
    private ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

    /**
     * Leaves every field at its declared default: no network needed, all flags false, both delays
     * -1 and an empty trigger set.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Constraints() {
    }

    /**
     * Internal only constructor.  Use {@link Builder#build()}.
     *
     * @param builder a Builder
     */
    Constraints(Builder builder) {
        requiresCharging = builder.requiresCharging;
        // The idle requirement is dropped below API 23, even if the builder asked for it.
        requiresDeviceIdle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && builder.requiresDeviceIdle;
        requiredNetworkType = builder.requiredNetworkType;
        requiresBatteryNotLow = builder.requiresBatteryNotLow;
        requiresStorageNotLow = builder.requiresStorageNotLow;

        // Trigger data is taken only on API 24 and up. Below that the fields keep their defaults
        // (empty set, -1), so builder values are silently ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUriTriggers = builder.contentUriTriggers;
            triggerContentUpdateDelay = builder.triggerContentUpdateDelay;
            triggerMaxContentDelay = builder.triggerMaxContentDelay;
        }
    }

    /**
     * Creates a copy of {@link Constraints}. The trigger delays are not copied.
     *
     * @param other A {@link Constraints} instance
     */
    public Constraints(@NonNull Constraints other) {
        // The delays stay at -1, so the copy is not equal to an original whose delays were set,
        // because equals compares them.
        requiresCharging = other.requiresCharging;
        requiresDeviceIdle = other.requiresDeviceIdle;
        requiredNetworkType = other.requiredNetworkType;
        requiresBatteryNotLow = other.requiresBatteryNotLow;
        requiresStorageNotLow = other.requiresStorageNotLow;
        // The reference is assigned, not cloned, so both instances share one ContentUriTriggers
        // object and a change to it shows in both.
        contentUriTriggers = other.contentUriTriggers;
    }

    /**
     * @return The required {@link RequiredNetworkType}
     */
    @NonNull
    public RequiredNetworkType getRequiredNetworkType() {
        return requiredNetworkType;
    }

    /**
     * Sets the required {@link RequiredNetworkType}
     *
     * @param requiredNetworkType The {@link RequiredNetworkType} required for the job to run
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setRequiredNetworkType(@NonNull RequiredNetworkType requiredNetworkType) {
        this.requiredNetworkType = requiredNetworkType;
    }

    /**
     * @return {@code true} if the device must be charging for the job to run.
     */
    public boolean getRequiresCharging() {
        return requiresCharging;
    }

    /**
     * Sets whether the device must be charging for the job to run.
     *
     * @param requiresCharging {@code true} for the job to run only when the device is charging
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setRequiresCharging(boolean requiresCharging) {
        this.requiresCharging = requiresCharging;
    }

    /**
     * @return {@code true} if the device must be idle for the job to run.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    public boolean getRequiresDeviceIdle() {
        return requiresDeviceIdle;
    }

    /**
     * Sets whether the device must be idle for the job to run.
     *
     * @param requiresDeviceIdle {@code true} for the job to run only when the device is idle
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setRequiresDeviceIdle(boolean requiresDeviceIdle) {
        this.requiresDeviceIdle = requiresDeviceIdle;
    }

    /**
     * @return {@code true} if the battery level on the device must not be low for the job to run.
     */
    public boolean getRequiresBatteryNotLow() {
        return requiresBatteryNotLow;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setRequiresBatteryNotLow(boolean requiresBatteryNotLow) {
        this.requiresBatteryNotLow = requiresBatteryNotLow;
    }

    /**
     * @return {@code true} if the storage on the device must not be low for the job to run
     */
    public boolean getRequiresStorageNotLow() {
        return requiresStorageNotLow;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setRequiresStorageNotLow(boolean requiresStorageNotLow) {
        this.requiresStorageNotLow = requiresStorageNotLow;
    }

    /**
     * @return The duration in milliseconds to wait after a content URI trigger has been detected
     *         to start the relevant job.  If no value has been set, this is -1.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public long getTriggerContentUpdateDelay() {
        return triggerContentUpdateDelay;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setTriggerContentUpdateDelay(long triggerContentUpdateDelay) {
        this.triggerContentUpdateDelay = triggerContentUpdateDelay;
    }

    /**
     * @return The maximum content delay in milliseconds.  If no value has been set, this is -1.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public long getTriggerMaxContentDelay() {
        return triggerMaxContentDelay;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setTriggerMaxContentDelay(long triggerMaxContentDelay) {
        this.triggerMaxContentDelay = triggerMaxContentDelay;
    }

    /**
     * Sets a {@link ContentUriTriggers} set.
     *
     * @param contentUriTriggers A {@link ContentUriTriggers} set
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setContentUriTriggers(@Nullable ContentUriTriggers contentUriTriggers) {
        this.contentUriTriggers = contentUriTriggers;
    }

    /**
     * @return A set of content URI triggers
     */
    @NonNull
    @RequiresApi(Build.VERSION_CODES.N)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ContentUriTriggers getContentUriTriggers() {
        return contentUriTriggers;
    }

    /**
     * @return {@code true} if {@link Constraints}
     *         has content uri triggers set.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean hasContentUriTriggers() {
        // Based only on the size, so an empty but non-null set counts as no triggers.
        return contentUriTriggers.size() > 0;
    }

    /**
     * Covers every persisted field. A new field must be added here and in hashCode together, or
     * equal objects could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Constraints that = (Constraints) o;
        if (requiresCharging != that.requiresCharging) return false;
        if (requiresDeviceIdle != that.requiresDeviceIdle) return false;
        if (requiresBatteryNotLow != that.requiresBatteryNotLow) return false;
        if (requiresStorageNotLow != that.requiresStorageNotLow) return false;
        if (triggerContentUpdateDelay != that.triggerContentUpdateDelay) return false;
        if (triggerMaxContentDelay != that.triggerMaxContentDelay) return false;
        if (requiredNetworkType != that.requiredNetworkType) return false;
        return contentUriTriggers.equals(that.contentUriTriggers);
    }

    /*
        For hashCode, long values use (int)(value ^ (value >>> 32)).
        This is how Long.hashCode() is implemented.
     */
    @Override
    public int hashCode() {
        // An enum's hashCode is identity based, so this result differs between processes. It is
        // meaningful only in memory.
        int result = requiredNetworkType.hashCode();
        result = 31 * result + (requiresCharging ? 1 : 0);
        result = 31 * result + (requiresDeviceIdle ? 1 : 0);
        result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        // Example: the default -1 gives 0xFFFFFFFFFFFFFFFF ^ 0x00000000FFFFFFFF =
        // 0xFFFFFFFF00000000, which casts to 0. An unset delay therefore adds 0.
        result = 31 * result + (int) (triggerContentUpdateDelay ^ (triggerContentUpdateDelay >>> 32));
        result = 31 * result + (int) (triggerMaxContentDelay ^ (triggerMaxContentDelay >>> 32));
        result = 31 * result + contentUriTriggers.hashCode();
        return result;
    }

    /**
     * Builder for {@link Constraints}.
     */
    public static final class Builder {
        /**
         * Package-private so the Constraints(Builder) constructor can read them directly.
         */
        boolean requiresCharging;
        boolean requiresDeviceIdle;
        RequiredNetworkType requiredNetworkType;
        boolean requiresBatteryNotLow;
        boolean requiresStorageNotLow;
        ContentUriTriggers contentUriTriggers;
        long triggerContentUpdateDelay;
        long triggerMaxContentDelay;

        /**
         * These values match the field defaults declared in Constraints.
         */
        public Builder() {
            requiresCharging = false;
            requiresDeviceIdle = false;
            requiredNetworkType = RequiredNetworkType.NOT_REQUIRED;
            requiresBatteryNotLow = false;
            requiresStorageNotLow = false;
            triggerContentUpdateDelay = -1;
            triggerMaxContentDelay = -1;
            contentUriTriggers = new ContentUriTriggers();
        }

        @NonNull
        public Constraints build() {
            // Each call gives a new Constraints, but on API 24 and up it shares this builder's
            // ContentUriTriggers object.
            return new Constraints(this);
        }
    }
}
