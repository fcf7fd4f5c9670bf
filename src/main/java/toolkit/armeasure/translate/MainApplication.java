package toolkit.armeasure.translate;

import android.app.Application;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.AdManager;
import unnamed.AdPlacement;
import unnamed.AppContext;
import unnamed.ConfigDownloadWorker;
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
        initAds();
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
