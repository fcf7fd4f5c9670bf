/* Stand-in for the Avocarrot SDK's NativeAssetsConfig (not served); plain, called members only. */
package com.avocarrot.sdk.nativeassets;

public class NativeAssetsConfig {
    public static class Builder {
        /**
         * The prefetch flags are ignored, unlike the SDK.
         */
        public Builder prefetchIcon(boolean prefetch) {
            return this;
        }

        public Builder prefetchImage(boolean prefetch) {
            return this;
        }

        public Builder prefetchAdChoiceIcon(boolean prefetch) {
            return this;
        }
    }
}
