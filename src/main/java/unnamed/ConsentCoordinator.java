/*
 * Keeps one consent source and pushes its answer out whenever something may have changed. This
 * happens at init, when a new source is set, when the source reports a change, and when server
 * settings change. apply does nothing until the source is ready. It then sets each registered
 * network's handler status and stores a request-wide record. The provider field is read under the
 * lock and used outside it.
 */
package unnamed;

import android.content.Context;

/**
 * Hands the consent of the chosen source (the server's settings by default, or vendor ids the host
 * app sets through an ExternalConsentProvider) to every network's ConsentHandler, and to the
 * reports as their ConsentRecord ("c" status, "cn" the source's session).
 */
public final class ConsentCoordinator implements ProviderListener, SettingsManager.SettingsListener {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final ConsentCoordinator instance = new ConsentCoordinator();
    private ConsentProvider provider;

    public static ConsentCoordinator getInstance() {
        return instance;
    }

    /** Uses this source from now on (set before init, it is applied at init). */
    public void setProvider(ConsentProvider provider) {
        // Only the field swap is locked; the listener, init and apply run outside the lock.
        synchronized (this) {
            this.provider = provider;
        }
        provider.setListener(this);
        provider.init();
        // Without an app context apply is skipped; start applies it later.
        if (ApplicationContextProvider.getContext() != null) apply(provider);
    }

    /** Called at init: follows the server's settings and applies the current source. */
    void start() {
        SettingsManager settingsManager = SettingsManager.getInstance();
        synchronized (settingsManager.listeners) {
            // Added under the listener collection's own lock, which SettingsManager shares with
            // other listeners.
            settingsManager.listeners.add(this);
        }
        ConsentProvider p;
        synchronized (this) {
            p = provider;
        }
        // Falls back to the default source only when the host has set none.
        if (p == null) setProvider(new DefaultConsentProvider());
        else apply(p);
    }

    @Override
    public void onProviderChanged(ConsentProvider provider) {
        apply(provider);
    }

    @Override
    public void onSettingsChanged(MediationSettings settings) {
        ConsentProvider p;
        synchronized (this) {
            p = provider;
        }
        if (p != null) apply(p);
    }

    /** A network's consent under the current source; no status before the source is ready. */
    ConsentRecord recordFor(ConsentHandler handler) {
        ConsentProvider p;
        synchronized (this) {
            p = provider;
        }
        // An unset or not-ready source gives a record with both fields null.
        if (p == null || !p.isReady()) return new ConsentRecord(null, null);
        // A null handler asks the source with a null consent string, the same request apply uses
        // for the request-wide record.
        return new ConsentRecord(p.getConsent(handler == null ? null : handler.getConsentString()), p.getSessionId());
    }

    private void apply(ConsentProvider p) {
        if (!p.isReady()) return;
        Context context = ApplicationContextProvider.getContext();
        NetworkRegistry registry = NetworkRegistry.getInstance();
        // Every registered network is visited, and networks without a ConsentHandler are skipped.
        for (String name : registry.networkInfo.keySet()) {
            ConsentHandler handler = registry.getNetwork(name).getConsent();
            if (handler != null) handler.setConsentStatus(context, p.getConsent(handler.getConsentString()));
        }
        // The request-wide record is set after the per-network statuses, from a null consent
        // string.
        ConsentRecordHolder.getInstance().setRequestParams(new ConsentRecord(p.getConsent(null), p.getSessionId()));
    }
}
