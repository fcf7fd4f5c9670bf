/*
 * Starts three local servers on free ports, points the app at them through system properties, then
 * launches HomeFolderActivity and prints the visible view tree of the screen and of every dialog
 * still showing. The servers must be up and the properties set before MainApplication.onCreate
 * runs again in launch. All three are stopped once after the class. print walks the tree depth
 * first and writes one indented line per visible text, field, image or clickable view.
 */
package ar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import configserver.ConfigServer;
import standin.mediation.MediationServer;
import translateserver.TranslateServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import toolkit.armeasure.translate.activity.HomeFolderActivity;

/**
 * The start (see README): launches the app under Robolectric — MainApplication, the launcher and
 * the stand-in servers (ad config, translation, mediation) — and prints what the screen shows. Not a
 * test; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ArStart {
    private static ConfigServer server;
    private static TranslateServer translateServer;
    private static MediationServer mediationServer;

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 lets each server take any free port, and url() then reports the one it got.
        server = ConfigServer.start(0, new File("stubs/configserver/files"));
        System.setProperty("ads.config.url", server.url());
        translateServer = new TranslateServer(0);
        System.setProperty(TranslateServer.URL_PROPERTY, translateServer.url());
        mediationServer = new MediationServer("stubs/standin/mediation/banner-native-data.json", 0);
        System.setProperty("mediation.endpoint", mediationServer.url());
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        translateServer.stop();
        mediationServer.stop();
    }

    @Test
    public void launch() {
        // the manifest's normal permissions, granted at install on a device (the host grants none):
        // the app's start runs again with them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        RuntimeEnvironment.getApplication().onCreate();
        HomeFolderActivity home = Robolectric.buildActivity(HomeFolderActivity.class).setup().get();
        // Idling the main looper runs work posted during start-up, such as showing dialogs, before
        // the tree is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("=== dialog");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String control = view.isClickable() ? "[control] " : "";
        if (view instanceof EditText) {
            System.out.println(indent + control + "field: " + ((EditText) view).getHint() + " = " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + control + ((TextView) view).getText());
        } else if (view instanceof ImageView && (view.isClickable() || view.getContentDescription() != null)) {
            System.out.println(indent + control + "image: " + view.getContentDescription());
        } else if (view.isClickable()) {
            // Ids of 0 or less, such as View.NO_ID, have no resource entry name to look up, so
            // only the class name is printed.
            System.out.println(indent + control + view.getClass().getSimpleName()
                    + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : ""));
        } else {
            // Nothing was printed for this view, so two spaces are removed and its children print
            // at the level this view would have had. indent always has at least two spaces here,
            // because launch passes two and each level adds two.
            indent = indent.substring(2);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
