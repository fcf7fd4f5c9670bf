/*
 * Ad target holding a View. It exposes the view as a WebView only when it is one, and keepAttached
 * always reports false.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

public class ViewTarget extends AdTarget {
   private final View view;

   public ViewTarget(View view) {
      this.view = view;
   }

   public View getView() {
      return this.view;
   }

   public boolean keepAttached() {
      return false;
   }

   @Override
   protected WebView getWebView() {
      return this.view instanceof WebView ? (WebView)this.view : null;
   }
}
