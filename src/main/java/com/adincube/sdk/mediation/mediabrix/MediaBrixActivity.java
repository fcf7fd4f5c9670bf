/*
 * Registers a close callback with the shared MediabrixEventListener for as long as the activity
 * lives, and on first creation only asks the MediaBrix API to show the ad for token "t". When the
 * listener reports a close, the activity finishes.
 */
package com.adincube.sdk.mediation.mediabrix;

import android.app.Activity;
import android.os.Bundle;

import com.mediabrix.android.api.MediabrixAPI;

import unnamed.MediabrixEventListener;

/**
 * Hosts a MediaBrix ad: shows the ad of the token given in extra "t" ("at" is its format) and
 * finishes when the ad is closed.
 */
public class MediaBrixActivity extends Activity {
    private final MediabrixEventListener.CloseCallback closeCallback = new MediabrixEventListener.CloseCallback() {
        @Override
        public void onClose() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediabrixEventListener listener = MediabrixEventListener.getInstance();
        // The callbacks collection is shared with the listener, so adding and removing lock on it.
        synchronized (listener.closeCallbacks) {
            listener.closeCallbacks.add(closeCallback);
        }
        // Skipped on recreation, so the ad is not shown a second time.
        if (savedInstanceState == null) {
            MediabrixAPI.getInstance().show(this, getIntent().getStringExtra("t"));
        }
    }

    @Override
    protected void onDestroy() {
        MediabrixEventListener listener = MediabrixEventListener.getInstance();
        synchronized (listener.closeCallbacks) {
            listener.closeCallbacks.remove(closeCallback);
        }
        super.onDestroy();
    }
}
