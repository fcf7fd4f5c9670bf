/* Stand-in for the StartApp SDK's Ad (not served); plain, called members only. */
package com.startapp.android.publish.adsCommon;

public class Ad {
    private boolean ready;
    private String errorMessage;

    public boolean isReady() {
        return ready;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    protected void setResult(boolean ready, String errorMessage) {
        this.ready = ready;
        this.errorMessage = errorMessage;
    }
}
