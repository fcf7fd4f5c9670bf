package toolkit.armeasure.translate;

import android.app.Application;

import io.realm.Realm;

import unnamed.RealmManager;

public class MainApplication extends Application {
    private static MainApplication instance;
    /** The translator's language list is fetched once per run of the app. */
    private boolean languagesLoaded;

    public static MainApplication getInstance() {
        return instance;
    }

    public boolean shouldLoadLanguages() {
        boolean load = !languagesLoaded;
        languagesLoaded = true;
        return load;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        RealmManager.getInstance(this).ensureDefaultRoot();
    }
}
