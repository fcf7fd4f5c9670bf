/* Stand-in for Realm's RealmObjectChangeListener (not served); plain, called members only. */
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T t, ObjectChangeSet changeSet);
}
