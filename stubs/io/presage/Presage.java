/* Stand-in for the Ogury (Presage) SDK's Presage (not served); plain, called members only. */
package io.presage;

import android.content.Context;

public final class Presage {
    private static final Presage instance = new Presage();

    private String apiKey;

    public static Presage getInstance() {
        return instance;
    }

    public void start(String apiKey, Context context) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
