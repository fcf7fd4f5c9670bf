/*
 * Holds an API key picked at random from two candidates, plus a helper that closes the on-screen
 * keyboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Random;

public class KeyboardUtils {

    private static String apiKeyFirst  = "YOUR_TRANSLATE_API_KEY";
    public static String apiKeySecond = "YOUR_TRANSLATE_API_KEY";

    private static String[] apiKeys = {apiKeyFirst,apiKeySecond};

    /**
     * The key is picked once, when the class is first initialised: nextInt(2) yields index 0 or 1,
     * and it is not picked again afterwards.
     */
    public static String selectedApiKey = apiKeys[new Random().nextInt(apiKeys.length)];

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        View currentFocusedView = activity.getCurrentFocus();
        // fall back to a new view when no view has focus
        if (currentFocusedView == null) {
            // Makes sure a View exists to supply the window token passed to
            // hideSoftInputFromWindow.
            currentFocusedView = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                0);
    }

}
