/* Stand-in for the Smaato SDK's ad source handed with each banner response (not served); plain, a type only. */
package com.smaato.soma;

public interface SmaatoAd {
}
