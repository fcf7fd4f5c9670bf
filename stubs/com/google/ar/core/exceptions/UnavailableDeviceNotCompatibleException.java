/* Stand-in for ARCore's UnavailableDeviceNotCompatibleException (not served); plain, called members only. */
package com.google.ar.core.exceptions;

public class UnavailableDeviceNotCompatibleException extends UnavailableException {
}
