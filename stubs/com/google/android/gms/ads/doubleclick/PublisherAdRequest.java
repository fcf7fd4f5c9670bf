/* Stand-in for the Play services ads SDK's doubleclick PublisherAdRequest (not served); plain, called members only. */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public static class Builder {
        public Builder setGender(int gender) {
            return this;
        }

        public Builder setBirthday(java.util.Date birthday) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, android.os.Bundle extras) {
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        /**
         * Every setter drops its value in this stub, unlike the SDK's builder, which sends them
         * with the request.
         */
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
