/*
 * A Realm model of one saved translation. The constructor sets the fields once, and afterwards
 * only the favourite flag changes, through its setter.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;

/**
 * One saved translation: both languages (code and name), both texts, and the favourite flag.
 * owner is the HistoryList that holds it, which queries reach as "owner.id".
 */
public class TranslationHistory extends RealmObject {
    private String fromLangCode, fromLangText, fromText, toLangCode, toLangText, toText;
    private boolean isFavories;
    /**
     * Realm fills owner from HistoryList objects whose historyList field links here. The field
     * must be final, and this code never assigns it.
     */
    @LinkingObjects("historyList")
    private final RealmResults<HistoryList> owner = null;

    /**
     * Realm needs a public no-argument constructor to create instances itself.
     */
    public TranslationHistory() {
    }

    /**
     * New entries start as not favourite, since boolean fields default to false.
     */
    public TranslationHistory(String fromLangCode, String fromLangText, String fromText, String toLangCode, String toLangText, String toText) {
        this.fromLangCode = fromLangCode;
        this.fromLangText = fromLangText;
        this.fromText = fromText;
        this.toLangCode = toLangCode;
        this.toLangText = toLangText;
        this.toText = toText;
    }

    public String getFromLangCode() {
        return fromLangCode;
    }

    public String getFromLangText() {
        return fromLangText;
    }

    public String getFromText() {
        return fromText;
    }

    public String getToLangCode() {
        return toLangCode;
    }

    public String getToLangText() {
        return toLangText;
    }

    public String getToText() {
        return toText;
    }

    public boolean isFavories() {
        return isFavories;
    }

    public void setFavories(boolean favories) {
        isFavories = favories;
    }
}
