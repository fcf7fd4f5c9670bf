/*
 * Starts outside activities for the settings actions; each goes through open, which turns a
 * missing handler into a short toast instead of a crash.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import toolkit.armeasure.translate.R;

/**
 * The settings screen's outside actions: share the app, write to the developer, rate the app
 * (also from the translator's menu), open the terms.
 */
public class AppLinks {

    public static void inviteFriends(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name followed by the app's store page address.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser lets the user pick the sharing app each time.
        open(activity, Intent.createChooser(intent, activity.getString(R.string.invite_friends)));
    }

    public static void sendFeedback(Activity activity) {
        // SENDTO with a mailto URI matches only mail apps, addressed to the feedback string
        // resource.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        open(activity, intent);
    }

    public static void rateApp(Activity activity) {
        // The store app's page, or its web page without a store app.
        try {
            // Started directly, not through open, so a missing store app reaches the web fallback
            // instead of a toast.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            open(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static void openTermsOfUse(Activity activity) {
        open(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_of_use_url))));
    }

    /**
     * Shared by the actions so a device with no matching app sees a toast rather than an uncaught
     * ActivityNotFoundException.
     */
    private static void open(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open this", Toast.LENGTH_SHORT).show();
        }
    }
}
