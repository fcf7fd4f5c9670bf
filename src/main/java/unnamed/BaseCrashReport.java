package unnamed;

/** Common base of the crash report kinds. */
public abstract class BaseCrashReport {
}
