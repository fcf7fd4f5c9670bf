package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the shared JSON payload (app, device, SDK, consent, timing) and tries an alternate endpoint
 * before falling back to normal retries.
 */
public abstract class BaseRequest extends NetworkRequest
{
   public AdFormat ad;
   public BannerSizeKey cubeAd;
   public Boolean appRequired;

   /**
    * Top-level keys are "a" app, "d" device and "s" SDK, followed by consent, time and ad-format
    * fields. Identifiers are encoded with the session privacy config.
    */
   public JSONObject buildJson(ConsentRecord consentStatus) throws JSONException
   {
      Context context = ApplicationContextProvider.getContext();

      AppInfo appInfo = new AppInfo();
      appInfo.packageName = context.getPackageName();
      appInfo.versionCode = AppVersionHelper.getVersionCode(context);
      appInfo.versionName = AppVersionHelper.getVersionName(context);

      JSONObject root = new JSONObject();
      JSONObject aObj = new JSONObject();
      {
         aObj.put("pa", appInfo.packageName);
         aObj.put("vc", appInfo.versionCode);
         aObj.put("vn", appInfo.versionName);
      }
      root.put("a", aObj);
      
      MediationSettings session = makeSession();

      // append device params
      {
         DeviceParams deviceParams = new DeviceParams();

         String androidId = null;
         MediationSettings privacyConfig = SettingsManager.getInstance().getSettings(true, true);
         if (privacyConfig != null &&
            MediationSettings.isEnabled(privacyConfig, PrivacyFeature.AndroidId))
         {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
         }
         // The Android ID is read only when a privacy config exists and enables that feature.
         if (androidId != null) deviceParams.androidId = PayloadEncoder.encode(session, androidId);
         
         AdvertisingInfo adInfo = AdvertisingInfoManager.getInstance().getAdvertisingInfo();
         if (adInfo != null) 
         {  
            if (adInfo.id != null) deviceParams.advertisingId = PayloadEncoder.encode(session, adInfo.id);
            deviceParams.limitAdTracking = adInfo.limitAdTracking;
         }
         
         deviceParams.userAgent = UserAgentHelper.getUserAgent(context);
         deviceParams.sessionId = SessionIdHelper.getSessionId();
         deviceParams.osVersion = Build.VERSION.RELEASE;

         // IMEI fields are filled only when a hashed IMEI exists. The SHA-1 of the raw IMEI is
         // encoded, or null when the raw value is unavailable.
         if (DeviceIdHelper.getHashedImei(context) != null)
         {
            deviceParams.hashedImei = PayloadEncoder.encode(session, DeviceIdHelper.getHashedImei(context));
            String v = DeviceIdHelper.getImei(context);
            deviceParams.imeiSha1 = PayloadEncoder.encode(session, (v == null) ? null : HashUtils.hash("SHA-1", v));
         }
         if (DeviceIdHelper.getHashedMacAddress(context) != null)
         {
            deviceParams.hashedMacAddress = PayloadEncoder.encode(session, DeviceIdHelper.getHashedMacAddress(context));
            String v = DeviceIdHelper.getMacAddress(context);
            deviceParams.macAddressSha1 = PayloadEncoder.encode(session, (v == null) ? null : HashUtils.hash("SHA-1", v));
         }
         
         deviceParams.screenWidth = DisplayHelper.getRealDisplayMetrics(context).widthPixels;
         deviceParams.screenHeight = DisplayHelper.getRealDisplayMetrics(context).heightPixels;
         DisplayMetrics metrics = DisplayHelper.getRealDisplayMetrics(context);
         // Uses the larger of the two dpi values; 420.5 and 422.0 give 422.
         deviceParams.dpi = (int) Math.max(metrics.xdpi, metrics.ydpi);
         deviceParams.density = DisplayHelper.getRealDisplayMetrics(context).density;
         NetworkInfo activeNetworkInfo = NetworkInfoHelper.getActiveNetworkInfo(context);
         // Null when there is no active network. JSONObject.put with a null value removes the key,
         // so it is left out.
         deviceParams.networkType = (activeNetworkInfo == null) ? null : activeNetworkInfo.getType();
         NetworkInfo activeNetworkInfo2 = NetworkInfoHelper.getActiveNetworkInfo(context);
         deviceParams.networkSubtype = (activeNetworkInfo2 == null) ? null : activeNetworkInfo2.getSubtype();

         deviceParams.networkOperator = ((TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE)).getNetworkOperator();
         deviceParams.networkOperatorName = ((TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE)).getNetworkOperatorName();

         {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
            String cc = tm.getSimCountryIso();
            // Falls back from SIM country to network country (skipped on CDMA phones) and then to
            // the locale country. The result is upper-cased and cut to two letters, so "usa"
            // becomes "US".
            if ((cc == null || cc.length() == 0) && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) cc = tm.getNetworkCountryIso();
            if (cc == null || cc.length() == 0) cc = context.getResources().getConfiguration().locale.getCountry();
            if (cc != null) cc = cc.toUpperCase(Locale.US);
            if (cc != null && cc.length() > 2) cc = cc.substring(0, 2);
            deviceParams.countryCode = cc;
         }

         {
            Locale locale = context.getResources().getConfiguration().locale;
            String lang = locale.getLanguage();
            // Uses the resource locale's language and falls back to the default locale.
            if (lang == null) lang = Locale.getDefault().getLanguage();
            deviceParams.languageCode = lang;
         }

         deviceParams.manufacturer = Build.MANUFACTURER;
         deviceParams.model = Build.MODEL;
         deviceParams.product = Build.PRODUCT;
         deviceParams.cpuAbi = Build.CPU_ABI;

         UserConsentStatus s = consentStatus.status;

         JSONObject dObj = new JSONObject();
         {
            dObj.put("s", deviceParams.sessionId);
            dObj.put("v", deviceParams.osVersion);
            if (deviceParams.hashedImei != null)
            { 
               dObj.put("im", deviceParams.hashedImei); 
               dObj.put("is", deviceParams.imeiSha1); 
            }
            if (deviceParams.hashedMacAddress != null)
            {
               dObj.put("mm", deviceParams.hashedMacAddress); 
               dObj.put("ms", deviceParams.macAddressSha1);
            }
            dObj.put("sw", deviceParams.screenWidth);
            dObj.put("sh", deviceParams.screenHeight);
            dObj.put("sd", deviceParams.dpi);
            dObj.put("sdf", deviceParams.density);
            dObj.put("nt", deviceParams.networkType);
            dObj.put("nst", deviceParams.networkSubtype);
            
            dObj.put("ma", deviceParams.manufacturer);
            dObj.put("mo", deviceParams.model);
            dObj.put("p", deviceParams.product);
            dObj.put("cp", deviceParams.cpuAbi);
            
            // A null advertising ID leaves the "ai" key out.
            dObj.put("ai", deviceParams.advertisingId);
            dObj.put("lat", deviceParams.limitAdTracking);
            
            // Android ID, user agent, country, language and operator fields are sent only with an
            // accepted consent status. The other device fields are always sent.
            if (s != null && s.isAccepted()) 
            { 
               if (deviceParams.androidId != null) dObj.put("a", deviceParams.androidId); 
               dObj.put("bua", deviceParams.userAgent);
               dObj.put("c", deviceParams.countryCode); 
               dObj.put("l", deviceParams.languageCode); 
               dObj.put("no", deviceParams.networkOperator);
               dObj.put("non", deviceParams.networkOperatorName);
            }
         }
         root.put("d", dObj);
      }

      //append SDK params
      {
         new SdkInfo.Builder();

         SdkInfo deviceParams = new SdkInfo();
         
         deviceParams.packageName=AdIdStore.getKey();
         deviceParams.version= "2.7.8";
         deviceParams.platform= "Java";


         JSONObject dObj = new JSONObject();
         dObj.put("pk", deviceParams.packageName);
         dObj.put("v", deviceParams.version);
         dObj.put("t", deviceParams.platform);
         
         root.put("s", dObj);

      }

      // Consent value and detail are added only when a status is known.
      if (consentStatus.status != null)
      {
         root.put("c", consentStatus.status.value);
         root.put("cn", consentStatus.detail);
      }

      // "lct" comes from the registry timestamp, while "t" is the device clock when the payload is
      // built.
      root.put("lct", getCurrentTime());

      // Ad fields are added only when an ad format is set; "ast" also needs cubeAd.
      if (ad != null) 
      { 
         root.put("at", ad.value); 
         if (cubeAd != null) { root.put("ast", cubeAd.value); }
         root.put("ar", appRequired); 
      }
      root.put("t", System.currentTimeMillis());
      
      return root;      
   }

   protected MediationSettings makeSession() 
   {
      return SettingsManager.getInstance().getSettings(true, false);
   }

   public final JSONObject buildJson() throws JSONException 
   {
      // Uses the stored request params as the consent record.
      return buildJson(SettingsHolder.getInstance().getRequestParams());
   }
   
   protected Long getCurrentTime() {
      return SettingsManager.getInstance().getTimestamp(true);
   }
   
   @Override
   protected void onError(Throwable e)
   {
      ErrorReportingHelper.reportErrorForAdUnitWithFlag("GenericAdinCubeRequest.run", ad, cubeAd, appRequired, e);
   }

   @Override
   protected final void retryOrFinish(boolean alwaysRetry)
   {
      if (Endpoints.hasAlternate())
      {
         Endpoints.switchToAlternate();
         // The decrement cancels schedule()'s increment, so a host switch keeps the attempt
         // number. Each failure switches again while an alternate exists, and backoff applies only
         // once none is left.
         attempts--; // switching to the alternate host does not count as an attempt

         schedule();
      }
      else
      {
         super.retryOrFinish(alwaysRetry);
      }
   }
   
   @Override
   protected final String describe()
   {
      String left = super.describe();
      
      // Log names take the form "Name - ad - cubeAd" when those are set.
      if (ad != null)
      {
         left = left + " - " + ad.value;
         if (cubeAd != null) left = left + " - " + cubeAd.value;
      }
      return left;
   }

   /**
    * Posts the payload; 4xx is a client error and 5xx a retryable server error.
    */
   protected final void post(URL url, JSONObject content) throws IOException, ClientErrorException, ServerErrorException
   {
      HttpURLConnection con = postJson(url, content);
      try
      {
         int code = con.getResponseCode();
         if (code >= 400 && code < 500) throw new ClientErrorException(code);
         if (code >= 500) throw new ServerErrorException("Server Error : " + code);
      }
      finally
      {
         con.disconnect();
      }
   }
}
