/* Stand-in for the AdClient (Epom) SDK's AdClientNativeAdBinder (not served); plain, called members
   only: the view id of each kind of view in the host's native layout. */
package com.adclient.android.sdk.nativeads;

import java.util.EnumMap;
import java.util.Map;

public class AdClientNativeAdBinder {
    public enum ViewType {
        MEDIA_VIEW,
        ICON_VIEW,
        PRIVACY_ICON_VIEW,
        TITLE_TEXT_VIEW,
        DESCRIPTION_TEXT_VIEW,
        CALL_TO_ACTION_VIEW,
        AGE_TEXT_VIEW,
        SPONSORED_TEXT_VIEW,
        WARNING_TEXT_VIEW
    }

    private final Map<ViewType, Integer> viewIds = new EnumMap<>(ViewType.class);

    public AdClientNativeAdBinder bindView(ViewType type, int viewId) {
        viewIds.put(type, viewId);
        return this;
    }

    /** 0 for a type that is not bound. */
    public int getViewId(ViewType type) {
        Integer id = viewIds.get(type);
        return id == null ? 0 : id;
    }
}
