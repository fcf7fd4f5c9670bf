/*
 * Reports a click by adding the click name and, when an ad is set, its id to the shared request
 * JSON. It then POSTs the body to the click endpoint. Responses of 4xx and 5xx become exceptions,
 * which NetworkRequest.run turns into a retry or completion.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickReport extends BaseRequest
{
   public RtbAd adInfo;
   public String clickName;
   
   @Override
   public final JSONObject buildJson(ConsentRecord consentStatus) throws JSONException
   {
      JSONObject root = super.buildJson(consentStatus);

      root.put("n", clickName);
      // A missing ad is allowed here; only the i key is left out, while n is put even when null.
      if (adInfo != null) root.put("i", adInfo.id);

      return root;
   }

   @Override
   public final void sendRequest() throws IOException, JSONException, ClientErrorException, ServerErrorException
   {
      HttpURLConnection con = null;

      try
      {
         URL url = Endpoints.getClickUrl();
         JSONObject content = buildJson();
         con = super.postJson(url, content);

         int code = con.getResponseCode();
         if (code >= 400 && code < 500)
         {
            throw new ClientErrorException(code);
         }
         else if (code >= 500)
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
      return "Click";
   }
}
