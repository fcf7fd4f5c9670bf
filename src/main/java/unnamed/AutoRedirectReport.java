/*
 * Reports an auto-redirect event for an RTB ad. It extends the shared request JSON with the ad id,
 * campaign id, transaction uid and timings, then POSTs it to the auto-redirect endpoint. Responses
 * of 4xx and 5xx become exceptions, which NetworkRequest.run uses to decide between a retry and
 * completion.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutoRedirectReport extends BaseRequest
{
   public String transactionUid;
   public RtbAd adInfo;
   public Long timeSinceAdLoad;
   public Long timeBeforeRedirectClick;
   
   @Override
   public final JSONObject buildJson(ConsentRecord consent) throws JSONException
   {
      JSONObject root = super.buildJson(consent);

      // adInfo must be set before sending, since its id and campaignId are read without a null
      // check.
      root.put("i", adInfo.id);
      root.put("c", adInfo.campaignId);
      root.put("tu", transactionUid);
      root.put("tsal", timeSinceAdLoad);
      // The redirect-click delay is optional and is left out of the JSON when null, while tsal is
      // always put.
      if (timeBeforeRedirectClick != null)
      {
         root.put("tbrc", timeBeforeRedirectClick);
      }

      return root;
   }

   @Override
   public final void sendRequest() throws IOException, JSONException, ClientErrorException, ServerErrorException
   {
      HttpURLConnection con = null;

      try
      {
         URL url = Endpoints.getAutoRedirectUrl();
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
      return "AutoRedirectReport";
   }
}
