/* Stand-in for the Amazon Mobile Ads SDK's AdProperties (not served); plain, called members only. */
package com.amazon.device.ads;

public class AdProperties {
}
