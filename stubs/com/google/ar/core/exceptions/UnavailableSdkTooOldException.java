/* Stand-in for ARCore's UnavailableSdkTooOldException (not served); plain, called members only. */
package com.google.ar.core.exceptions;

public class UnavailableSdkTooOldException extends UnavailableException {
}
