/* Stand-in for the Smaato SDK's response status (not served); plain, called members only. */
package com.smaato.soma;

public enum SmaatoStatus {
    SUCCESS,
    ERROR
}
