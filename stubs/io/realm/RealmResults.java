/* Stand-in for Realm's RealmResults (not served): a live view, run again after each commit; called members only. */
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long seen = -1;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        // The query runs again only when the realm's version has changed since the last read;
        // Realm's own results update themselves when the realm refreshes.
        if (seen != query.realm.version) {
            rows = query.run();
            if (sortField != null) {
                Collections.sort(rows, (a, b) -> ((Comparable<Object>) query.realm.values(a, sortField).get(0))
                        .compareTo(query.realm.values(b, sortField).get(0)));
                if (sortOrder == Sort.DESCENDING) Collections.reverse(rows);
            }
            seen = query.realm.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query, fieldName, sortOrder);
    }
}
