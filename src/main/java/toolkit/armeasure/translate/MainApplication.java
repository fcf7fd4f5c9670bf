/*
 * Sets up process-wide state at start: static handles to the application, a shared preferences
 * editor and the screens' shared objects, then Realm and its default root, the ads, and mediation.
 * initAds registers a default placement list and schedules a periodic config download every 12
 * hours under a unique name. KEEP leaves an already queued job as it is, so restarts do not reset
 * its schedule.
 */
package toolkit.armeasure.translate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import unnamed.AdManager;
import unnamed.AdPlacement;
import unnamed.AppContext;
import unnamed.ConfigDownloadWorker;
import unnamed.Drawing;
import unnamed.Folder;
import unnamed.Mediation;
import unnamed.RealmManager;

public class MainApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before the application is created.
     */
    private static MainApplication instance;
    // AR measuring: the folder and the plan handed from one screen to the next
    public static Context mContext;
    public static SharedPreferences.Editor editor;
    public static Activity mActivity;
    public static Activity currentActivity;
    public static Folder currentFolder;
    public static Drawing currentPlan;
    public static ArrayList<Drawing> recentItems;
    /** The translator's language list is fetched once per run of the app. */
    private boolean languagesLoaded;

    public static MainApplication getInstance() {
        return instance;
    }

    public static void initActivity(Activity activity) {
        mActivity = activity;
    }

    public boolean shouldLoadLanguages() {
        // Returns true only on the first call in a process, then false; the flag is set whatever
        // the caller goes on to do.
        boolean load = !languagesLoaded;
        languagesLoaded = true;
        return load;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = this;
        // The same file and mode that ArActivity reads through getSharedPreferences("PREFERENCE"),
        // so edits made here reach it once committed or applied.
        editor = getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit();
        // Realm must be initialized before RealmManager opens any realm.
        Realm.init(this);
        RealmManager.getInstance(this).ensureDefaultRoot();
        initAds();
        Mediation.init(this, getString(R.string.mediation_app_key));
    }

    /** The screens' interstitial waterfall: in order ("w"), AdMob when the config has no placements. */
    private void initAds() {
        AppContext.register(this);
        AdManager.init(this);
        ArrayList<AdPlacement> defaults = new ArrayList<>();
        defaults.add(new AdPlacement("main", "admob", "interstitial-main", 1, 0, 0, false));
        AdManager.getInstance().setTypeAndPlacements("w", defaults);
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("ads_config", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(ConfigDownloadWorker.class, 12, TimeUnit.HOURS).build());
    }
}
