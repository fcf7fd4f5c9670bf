/* Stand-in for the AdClient (Epom) SDK's TargetingParams (not served); plain, called members only. */
package com.adclient.android.sdk.type;

import android.location.Location;

import java.util.Collection;

public class TargetingParams {
    private Location location;
    private Collection<String> searchQueries;
    private Collection<String> keywords;

    public Location getLocation() {
        return location;
    }

    public Collection<String> getSearchQueries() {
        return searchQueries;
    }

    public Collection<String> getKeywords() {
        return keywords;
    }
}
