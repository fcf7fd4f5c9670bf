/* Stand-in for the Smaato SDK's banner response (not served); plain, called members only. */
package com.smaato.soma;

public class SmaatoAdResponse {
    private final SmaatoStatus status;
    private final int errorCode;
    private final String errorMessage;

    public SmaatoAdResponse(SmaatoStatus status, int errorCode, String errorMessage) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public SmaatoStatus getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
