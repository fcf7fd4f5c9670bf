package toolkit.armeasure.translate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import unnamed.Drawing;
import unnamed.Folder;

public class MainApplication extends Application {
    private static MainApplication instance;
    // AR measuring: the folder and the plan handed from one screen to the next
    public static Context mContext;
    public static SharedPreferences.Editor editor;
    public static Activity mActivity;
    public static Activity currentActivity;
    public static Folder currentFolder;
    public static Drawing currentPlan;
    public static ArrayList<Drawing> recentItems;

    public static MainApplication getInstance() {
        return instance;
    }

    public static void initActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = this;
        editor = getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit();
    }
}
