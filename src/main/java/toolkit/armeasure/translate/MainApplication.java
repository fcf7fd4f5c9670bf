package toolkit.armeasure.translate;

import android.app.Application;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.AdManager;
import unnamed.AdPlacement;
import unnamed.AppContext;
import unnamed.ConfigDownloadWorker;

public class MainApplication extends Application {
    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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
