/* Stand-in for the InMobi SDK's InMobiAdRequestStatus (not served); plain, called members only. */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final StatusCode code;

    public InMobiAdRequestStatus(StatusCode code) {
        this.code = code;
    }

    public StatusCode getStatusCode() {
        return code;
    }

    public enum StatusCode {
        AD_ACTIVE, REQUEST_INVALID, MISSING_REQUIRED_DEPENDENCIES, INTERNAL_ERROR, REQUEST_PENDING,
        SDK_NOT_INITIALIZED, NETWORK_UNREACHABLE, NO_FILL, REQUEST_TIMED_OUT, SERVER_ERROR,
        AD_NO_LONGER_AVAILABLE
    }
}
