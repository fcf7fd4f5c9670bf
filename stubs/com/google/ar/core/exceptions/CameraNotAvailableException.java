/* Stand-in for ARCore's CameraNotAvailableException (not served); plain, called members only. */
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {
}
