/* Stand-in for the Flurry SDK's FlurryAgent (not served); plain, called members only.
   The session id is set while a session runs. */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    static String apiKey;
    private static String sessionId;

    private FlurryAgent() {
    }

    /**
     * Fixed text, not the SDK's release version.
     */
    public static String getReleaseVersion() {
        return "stand-in";
    }

    public static void setAge(int age) {
    }

    public static void setGender(byte gender) {
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void onStartSession(Context context) {
        sessionId = "session";
    }

    public static void onEndSession(Context context) {
        sessionId = null;
    }

    public static boolean updateFlurryConsent(FlurryConsent consent) {
        return true;
    }

    public static class Builder {
        private FlurryAgentListener listener;

        public Builder withConsent(FlurryConsent consent) {
            return this;
        }

        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        /**
         * Calls onSessionStarted at once, unlike the SDK, which waits for a session to start.
         */
        public void build(Context context, String key) {
            apiKey = key;
            if (listener != null) listener.onSessionStarted();
        }
    }
}
