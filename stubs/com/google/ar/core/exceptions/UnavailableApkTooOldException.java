/* Stand-in for ARCore's UnavailableApkTooOldException (not served); plain, called members only. */
package com.google.ar.core.exceptions;

public class UnavailableApkTooOldException extends UnavailableException {
}
