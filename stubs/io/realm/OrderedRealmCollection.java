/* Stand-in for Realm's OrderedRealmCollection (not served); plain, called members only. */
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
