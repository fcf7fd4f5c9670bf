/* Stand-in for the Facebook Audience Network SDK's Ad (not served); plain, called members only. */
package com.facebook.ads;

public interface Ad {
}
