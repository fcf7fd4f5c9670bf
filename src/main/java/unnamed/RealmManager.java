package unnamed;

import android.app.Activity;
import android.app.Application;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

public class RealmManager {
    /**
     * Both getInstance overloads share this field, so whichever call runs first creates the only
     * instance.
     */
    private static RealmManager INSTANCE = null;

    private final Realm realm;

    public RealmManager(Application app) {
        // A Realm instance is confined to the thread that opened it, so this shared instance may
        // only be used on that thread.
        realm = Realm.getDefaultInstance();
    }

    public static RealmManager getInstance(Activity activity) {
        if (INSTANCE == null) {
            INSTANCE = new RealmManager(activity.getApplication());
        }

        return INSTANCE;
    }

    public static RealmManager getInstance(Application app) {
        if (INSTANCE == null) {
            INSTANCE = new RealmManager(app);
        }

        return INSTANCE;
    }

    public Realm getRealm() {
        return realm;
    }

    public void refresh() {realm.refresh();}

    public void ensureDefaultRoot() {
        RealmResults<HistoryList> roots = findAll(HistoryList.class);

        // A HistoryList is created only when none exists, so repeated calls never add a second
        // root.
        if(roots.size() == 0){
            HistoryList historyList = new HistoryList();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(historyList);
            realm.commitTransaction();
        }
    }

    /**
     * Fetches all instances of a given realm type for the class
     * @param clazz The Class object of a model extending RealmObject
     * @return RealmResults instance of the given model
     */
    public RealmResults findAll(Class<? extends RealmObject> clazz) {
        // The results are live and reflect later commits on this Realm.
        return realm.where(clazz).findAll();
    }

    /**
     * Checks if any instance of a RealmObject exists
     * @param clazz The Class object of a model extending RealmObject
     * @return true if at least one instance was found, false otherwise
     */
    public Boolean exists(Class<? extends RealmObject> clazz) {
        // findFirst returns null when nothing matches, which gives false.
        return realm.where(clazz).findFirst() != null;
    }

    /**
     * Finds the first instance of a given model where the object has a given id
     * @param clazz Class object of a model extending RealmObject
     * @param id id of the model's instance to be fetched
     * @return An instance of clazz with the given id
     */
    public <T extends RealmObject> T findById(Class<T> clazz, int id) {
        // The model must have a field named "id". Returns null when no object has that id.
        return realm.where(clazz).equalTo("id", id).findFirst();
    }

    public RealmResults findByOwnerAndFlag(Class<? extends RealmObject> clazz, int ownerId, String flagName, boolean value) {
        // "owner.id" is a link query, so the model needs an owner link whose target has an int id.
        return realm.where(clazz).equalTo("owner.id", ownerId).equalTo(flagName, value).findAll();
    }

    public RealmResults findSortedByOwner(Class<? extends RealmObject> clazz, int ownerId, String fieldName, Sort sortOrder) {
        // sort returns a new sorted view of the full result set. The field name must exist on the
        // model.
        return realm.where(clazz).equalTo("owner.id", ownerId).findAll().sort(fieldName, sortOrder);
    }
}
