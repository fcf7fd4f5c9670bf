package unnamed;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Constructor;

/**
 * Provides a way to retrieve default user agent strings of the device
 */
public final class UserAgentHelper {
    private static String userAgent;

    /** The device's user agent from the first getter that has one; kept once found. */
    public static String getUserAgent(Context context) {
        if (userAgent == null) {
            String ua = getDefaultUserAgent(context);
            if (ua == null) ua = getLegacyUserAgent(context);
            userAgent = ua;
        }
        return userAgent;
    }

    /** Create a webView and return user agent string, if it is not possible return null */
    public static String getWebViewUserAgent(Context context) {
        try {
            // Creating a WebView loads the WebView provider and can throw off the UI thread or
            // when no WebView is installed. Both cases return null.
            WebView webView = new WebView(context);
            return webView.getSettings().getUserAgentString();
        }
        catch(Throwable e) {
            return null;
        }
    }

    /** Retrieve default user agent string from WebSettings via calling static api method */
    public static String getDefaultUserAgent(Context context) {
        String result = null;
        // The static getter exists from API 17, so older devices get null here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // Reads the default agent without creating a WebView.
                result = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                // explicitly ignore, will be handled by other methods of default user agent retrieval
            }
        }
        return result;
    }

    /** Retrieve the user agent string through the hidden WebSettingsClassic class below API 17 */
    public static String getLegacyUserAgent(Context context) {
        String result = null;
        // Runs only below API 17, the reverse of getDefaultUserAgent.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // get WebView settings class
                Class<?> settingsClass = Class.forName("android.webkit.WebSettingsClassic");

                // get the constructor taking a Context and a WebViewClassic
                Constructor<?> constructor = settingsClass.getDeclaredConstructor(Context.class, Class.forName("android.webkit.WebViewClassic"));
                // The constructor is not public.
                constructor.setAccessible(true);

                // invoke the method and retrieve the result
                Object value = constructor.newInstance(context, null);
                // null is passed for the WebViewClassic argument. Any failure, including a missing
                // class, leaves the result null.
                result = (String) settingsClass.getMethod("getUserAgentString").invoke(value);
            }
            catch(Throwable e) {
                // explicitly ignore the exception
            }
        }
        return result;
    }
}
