/*
 * Package-private BaseCrashReport subclass with no members, extended by CrashReportExt.
 */
package unnamed;

class CrashReportImpl extends BaseCrashReport {
}
