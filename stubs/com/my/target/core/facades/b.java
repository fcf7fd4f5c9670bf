/* Stand-in for the myTarget SDK's obfuscated com.my.target.core.facades.b (not served); plain,
   called members only: its nested listener type a, which NativeAd.setListener takes. */
package com.my.target.core.facades;

public class b {
    public interface a {
    }
}
