/* Stand-in for Realm's RealmModel (not served); plain, called members only. */
package io.realm;

public interface RealmModel {
}
