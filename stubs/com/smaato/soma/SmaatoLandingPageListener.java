/* Stand-in for the Smaato SDK's banner landing-page listener (not served); plain, called members only. */
package com.smaato.soma;

public interface SmaatoLandingPageListener {
    void onWillOpenLandingPage(BaseView view);

    void onWillCloseLandingPage(BaseView view);
}
