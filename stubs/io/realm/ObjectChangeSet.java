/* Stand-in for Realm's ObjectChangeSet (not served); plain, called members only. */
package io.realm;

public interface ObjectChangeSet {
    boolean isDeleted();

    boolean isFieldChanged(String fieldName);
}
