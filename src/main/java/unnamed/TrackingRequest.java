/*
 * Sends a GET to a stored URL with up to five attempts. Only 5xx responses raise an error and
 * trigger a retry, while 4xx responses end the request like a success.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class TrackingRequest extends NetworkRequest
{
   public String url;

   public TrackingRequest()
   {
      setMaxAttempts(5);
   }

   @Override
   public final void sendRequest() throws IOException, ServerErrorException
   {
      HttpURLConnection con = null;

      try
      {
         // url must be a valid absolute URL; a MalformedURLException is an IOException, so run
         // retries it like other I/O failures.
         URL url = new URL(this.url);
         con = super.openConnection(url, "GET");

         int code = con.getResponseCode();
         if (code >= 500)
         {
            throw new ServerErrorException("Server Error : " + code);
         }
      }
      finally
      {
         if (con != null)
         {
            con.disconnect();
         }
      }
   }

   @Override
   public final String getName()
   {
      return "Tracking";
   }
}
