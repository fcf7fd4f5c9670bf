/* Stand-in for ARCore's UnavailableUserDeclinedInstallationException (not served); plain, called members only. */
package com.google.ar.core.exceptions;

public class UnavailableUserDeclinedInstallationException extends UnavailableException {
}
