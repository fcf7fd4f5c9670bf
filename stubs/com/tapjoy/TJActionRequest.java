/* Stand-in for the Tapjoy SDK's TJActionRequest (not served); plain, called members only. */
package com.tapjoy;

public interface TJActionRequest {
}
