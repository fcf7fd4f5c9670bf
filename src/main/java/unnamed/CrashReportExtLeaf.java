/*
 * Package-private leaf of the CrashReportImpl chain that declares no members of its own.
 */
package unnamed;

class CrashReportExtLeaf extends CrashReportExt {
}
