/*
 * Wraps one BroadcastReceiver for screen on and off broadcasts, with register and unregister
 * guarded by a flag so that neither acts twice. The listener gets true for SCREEN_ON and false for
 * any other action received. The format and size serve only to tag errors the listener throws.
 */
package com.adincube.sdk.util.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.AdFormat;
import unnamed.BannerSizeKey;
import unnamed.ErrorReportingHelper;

/**
 * Screen on/off monitor: register() registers the receiver (SCREEN_ON/OFF can only be registered
 * in code), unregister() unregisters it; listener hears each change.
 */
public class ScreenStateMonitor {

	public interface OnScreenStateChangedListener {
		void onScreenStateChanged(boolean isOn);
	}

	public OnScreenStateChangedListener listener;

	private final Context context;
	private final AdFormat format;
	private final BannerSizeKey size;
	private boolean registered = false;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			try {
				if (listener != null) listener.onScreenStateChanged(Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
			} catch (Throwable t) {
				ErrorReportingHelper.reportErrorForAdUnit("ScreenStateMonitor.onReceive", format, size, t);
			}
		}
	};

	public ScreenStateMonitor(Context context, AdFormat format, BannerSizeKey size) {
		this.context = context;
		this.format = format;
		this.size = size;
	}

	public synchronized void register() {
		// Synchronized with the flag, so a second call or a null context does nothing.
		if (registered || context == null) return;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		context.registerReceiver(receiver, filter);
		registered = true;
	}

	public synchronized void unregister() {
		if (!registered) return;
		context.unregisterReceiver(receiver);
		registered = false;
	}
}
