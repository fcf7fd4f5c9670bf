/* Stand-in for Realm's RealmObject (not served); plain, called members only. */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements RealmModel, Serializable {

    /**
     * Works outside a transaction here; Realm throws there.
     */
    public final void deleteFromRealm() {
        Realm.getDefaultInstance().delete(this);
    }
}
