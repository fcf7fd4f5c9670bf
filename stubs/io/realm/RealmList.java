/* Stand-in for Realm's RealmList (not served): a plain list; objects added to a stored list are stored on commit. */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
}
