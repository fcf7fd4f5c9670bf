/* Stand-in for the Play services ads SDK's AdRequest (not served); plain, called members only. */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder setBirthday(java.util.Date birthday) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, android.os.Bundle extras) {
            return this;
        }

        /**
         * The birthday and extras are dropped in this stub, unlike the SDK, which sends them.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
