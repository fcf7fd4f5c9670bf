/* Stand-in for Realm's Sort (not served); plain, called members only. */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
