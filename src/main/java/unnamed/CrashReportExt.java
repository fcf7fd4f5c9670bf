/*
 * Package-private CrashReportImpl subclass with no members, itself extended by CrashReportExtLeaf.
 */
package unnamed;

class CrashReportExt extends CrashReportImpl {
}
