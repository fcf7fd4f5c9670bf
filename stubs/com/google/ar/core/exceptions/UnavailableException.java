/* Stand-in for ARCore's UnavailableException (not served); plain, called members only. */
package com.google.ar.core.exceptions;

public class UnavailableException extends Exception {
}
