/* Stand-in for the AerServ SDK's AerServEventListener (not served); plain, called members only. */
package com.aerserv.sdk;

import java.util.List;

public interface AerServEventListener {
    void onAerServEvent(AerServEvent event, List<Object> args);
}
