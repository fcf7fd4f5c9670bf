/* Stand-in for ARCore's UnavailableArcoreNotInstalledException (not served); plain, called members only. */
package com.google.ar.core.exceptions;

public class UnavailableArcoreNotInstalledException extends UnavailableException {
}
