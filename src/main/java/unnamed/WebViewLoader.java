/*
 * Loads a URL or inline content into a WebView on the main thread. load packs the arguments into a
 * Request and either runs loadInUiThread directly on the main looper or posts it there.
 * loadInUiThread counts the load and picks loadUrl or loadDataWithBaseURL depending on whether
 * data is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicInteger;

public final class WebViewLoader
{
   private WebView webView;
   private AtomicInteger loadCount = new AtomicInteger(0);
   
   public WebViewLoader(WebView webView)
   {
      this.webView = webView;
   }
   
   public final void load(String url, String data, String mimeType, String encoding)
   {
      final Request request = new Request();
      request.url = url;
      request.data = data;
      request.mimeType = mimeType;
      request.encoding = encoding;
      
      // WebView methods must be called on the UI thread, so calls from other threads hop through a
      // main-looper Handler.
      if (Looper.myLooper() == Looper.getMainLooper())
      {
         loadInUiThread(request);
      }
      else
      {
         new Handler(Looper.getMainLooper()).post(new Runnable()
         {
            @Override
            public final void run()
            {
               loadInUiThread(request);
            }
         });
      }
   }
   
   final void loadInUiThread(Request request)
   {
      try
      {
         loadCount.incrementAndGet();
         
         // When data is present, url serves as the base URL and the history URL is null.
         if (request.data == null)
            webView.loadUrl(request.url);
         else
            webView.loadDataWithBaseURL(request.url, request.data, request.mimeType, request.encoding, null);
      }
      catch(Throwable e)
      {
         SdkLog.error("WebViewLoader.loadContentInUiThread", e);
         ErrorReportingHelper.reportErrorMessage("WebViewLoader.loadContentInUiThread", e);
      }
   }
   
   static final class Request
   {
      public String url;
      public String data;
      public String mimeType;
      public String encoding;
   }
}
