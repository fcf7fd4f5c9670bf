/*
 * Decides whether a finished waterfall config has outlived its maximum age, counted from the app's
 * install time.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class ConfigGate
{
    public ConfigGate(final WaterfallConfig config)
    {
        this.config = config;
    }

    public boolean isExpired(Context context)
    {
        if(!this.config.done) {
            return false;
        }

        // maxAge is in seconds; with 3600 the config expires 3,600,000 ms after install.
        final long expiresAt = InstallTimeUtil.getInstallTime(context) + TimeUnit.SECONDS.toMillis(this.config.maxAge);
        return System.currentTimeMillis() >= expiresAt;
    }


    private final WaterfallConfig config;
}
