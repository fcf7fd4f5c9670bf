/*
 * A Realm model whose primary key is fixed at 0, so only one object of this class can exist under
 * that key. getHistoryList returns the list field itself, so callers change the stored list in
 * place.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The root of the translation history: one object with id 0, holding every saved translation in
 * the order saved.
 */
public class HistoryList extends RealmObject {
    @PrimaryKey
    private int id = 0;
    private RealmList<TranslationHistory> historyList = new RealmList<>();

    public RealmList<TranslationHistory> getHistoryList() {
        return historyList;
    }
}
