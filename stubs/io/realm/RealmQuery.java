/* Stand-in for Realm's RealmQuery (not served): equality conditions over the stored objects; called members only. */
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps stored objects whose field values contain each given value; only Integer and Boolean
 * equalTo exist here, unlike Realm's many typed overloads.
 */
public class RealmQuery<E> {
    final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        next:
        for (RealmObject object : realm.table(clazz)) {
            for (Object[] condition : conditions)
                if (!realm.values(object, (String) condition[0]).contains(condition[1])) continue next;
            rows.add((E) object);
        }
        return rows;
    }
}
