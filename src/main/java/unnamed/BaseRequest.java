/*
 * Builds the common JSON body shared by ad-related requests and adds host failover to retries.
 * buildJson gathers app info, device params, SDK info, consent and ad format into one root object;
 * subclasses call super.buildJson and add their own keys before posting. Identifier values are
 * passed through PayloadEncoder with the settings from makeSession, and several device fields are
 * written only when consent is accepted. retryOrFinish switches to an alternate endpoint first,
 * rescheduling without spending an attempt, before falling back to the backoff logic in
 * NetworkRequest.
 */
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

public abstract class BaseRequest extends NetworkRequest
{
   /**
    * These three fields also feed the error report in onError and the log name built by
    * describe().
    */
   public AdFormat adFormat;
   public BannerSizeKey adSize;
   public Boolean appRequired;

   /**
    * Returns a fresh root with keys a (app), d (device), s (SDK), c and cn when a consent status
    * exists, lct, optional ad keys and t. The consent argument must be non-null because its status
    * is read unconditionally.
    */
   public JSONObject buildJson(ConsentRecord consent) throws JSONException
   {
      Context context = ApplicationContextProvider.getContext();

      AppInfo appInfo = new AppInfo();
      appInfo.packageName = context.getPackageName();
      appInfo.versionCode = AppVersionHelper.getVersionCode(context);
      appInfo.versionName = AppVersionHelper.getVersionName(context);

      JSONObject root = new JSONObject();
      JSONObject appJson = new JSONObject();
      {
         appJson.put("pa", appInfo.packageName);
         appJson.put("vc", appInfo.versionCode);
         appJson.put("vn", appInfo.versionName);
      }
      root.put("a", appJson);
      
      // Settings are fetched once here and reused to encode every identifier below.
      MediationSettings session = makeSession();

      // append device params
      {
         DeviceParams deviceParams = new DeviceParams();

         String androidId = null;
         // The Android ID is read only when settings exist and enable the AndroidId privacy
         // feature; otherwise it stays null and key a is never written.
         MediationSettings privacyConfig = SettingsManager.getInstance().getSettings(true, true);
         if (privacyConfig != null &&
            MediationSettings.isEnabled(privacyConfig, PrivacyFeature.AndroidId))
         {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
         }
         if (androidId != null) deviceParams.androidId = PayloadEncoder.encode(session, androidId);
         
         AdvertisingInfo adInfo = AdvertisingInfoManager.getInstance().getAdvertisingInfo();
         // Without advertising info, advertisingId and limitAdTracking keep their DeviceParams
         // defaults but are still put as ai and lat.
         if (adInfo != null) 
         {  
            if (adInfo.id != null) deviceParams.advertisingId = PayloadEncoder.encode(session, adInfo.id);
            deviceParams.limitAdTracking = adInfo.limitAdTracking;
         }
         
         deviceParams.userAgent = UserAgentHelper.getUserAgent(context);
         deviceParams.sessionId = SessionIdHelper.getSessionId();
         deviceParams.osVersion = Build.VERSION.RELEASE;

         // Each identifier block runs only when a hashed value exists; the raw value is then SHA-1
         // hashed through HashUtils and encoded too, and a null raw value is passed to the encoder
         // as null.
         if (DeviceIdHelper.getHashedImei(context) != null)
         {
            deviceParams.hashedImei = PayloadEncoder.encode(session, DeviceIdHelper.getHashedImei(context));
            String imei = DeviceIdHelper.getImei(context);
            deviceParams.imeiSha1 = PayloadEncoder.encode(session, (imei == null) ? null : HashUtils.hash("SHA-1", imei));
         }
         if (DeviceIdHelper.getHashedMacAddress(context) != null)
         {
            deviceParams.hashedMacAddress = PayloadEncoder.encode(session, DeviceIdHelper.getHashedMacAddress(context));
            String macAddress = DeviceIdHelper.getMacAddress(context);
            deviceParams.macAddressSha1 = PayloadEncoder.encode(session, (macAddress == null) ? null : HashUtils.hash("SHA-1", macAddress));
         }
         
         deviceParams.screenWidth = DisplayHelper.getRealDisplayMetrics(context).widthPixels;
         deviceParams.screenHeight = DisplayHelper.getRealDisplayMetrics(context).heightPixels;
         DisplayMetrics metrics = DisplayHelper.getRealDisplayMetrics(context);
         // dpi keeps the larger of the two axis densities, truncated; for example xdpi 401.5 and
         // ydpi 403.4 give 403.
         deviceParams.dpi = (int) Math.max(metrics.xdpi, metrics.ydpi);
         deviceParams.density = DisplayHelper.getRealDisplayMetrics(context).density;
         NetworkInfo activeNetworkInfo = NetworkInfoHelper.getActiveNetworkInfo(context);
         // Type and subtype stay null when there is no active network; org.json removes a key when
         // it is put with a null value, so nt and nst are then absent.
         deviceParams.networkType = (activeNetworkInfo == null) ? null : activeNetworkInfo.getType();
         NetworkInfo subtypeNetworkInfo = NetworkInfoHelper.getActiveNetworkInfo(context);
         deviceParams.networkSubtype = (subtypeNetworkInfo == null) ? null : subtypeNetworkInfo.getSubtype();

         deviceParams.networkOperator = ((TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE)).getNetworkOperator();
         deviceParams.networkOperatorName = ((TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE)).getNetworkOperatorName();

         {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
            String countryCode = telephonyManager.getSimCountryIso();
            // Country falls back from the SIM value to the network value (skipped on CDMA phones),
            // then to the configuration locale, and is upper-cased in Locale.US and cut to two
            // letters; a SIM value of "us" becomes "US".
            if ((countryCode == null || countryCode.length() == 0) && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) countryCode = telephonyManager.getNetworkCountryIso();
            if (countryCode == null || countryCode.length() == 0) countryCode = context.getResources().getConfiguration().locale.getCountry();
            if (countryCode != null) countryCode = countryCode.toUpperCase(Locale.US);
            if (countryCode != null && countryCode.length() > 2) countryCode = countryCode.substring(0, 2);
            deviceParams.countryCode = countryCode;
         }

         {
            // Language comes from the configuration locale and falls back to the default locale
            // only when getLanguage returns null.
            Locale locale = context.getResources().getConfiguration().locale;
            String lang = locale.getLanguage();
            if (lang == null) lang = Locale.getDefault().getLanguage();
            deviceParams.languageCode = lang;
         }

         deviceParams.manufacturer = Build.MANUFACTURER;
         deviceParams.model = Build.MODEL;
         deviceParams.product = Build.PRODUCT;
         deviceParams.cpuAbi = Build.CPU_ABI;

         UserConsentStatus status = consent.status;

         JSONObject deviceJson = new JSONObject();
         {
            deviceJson.put("s", deviceParams.sessionId);
            deviceJson.put("v", deviceParams.osVersion);
            if (deviceParams.hashedImei != null)
            { 
               deviceJson.put("im", deviceParams.hashedImei); 
               deviceJson.put("is", deviceParams.imeiSha1); 
            }
            if (deviceParams.hashedMacAddress != null)
            {
               deviceJson.put("mm", deviceParams.hashedMacAddress); 
               deviceJson.put("ms", deviceParams.macAddressSha1);
            }
            deviceJson.put("sw", deviceParams.screenWidth);
            deviceJson.put("sh", deviceParams.screenHeight);
            deviceJson.put("sd", deviceParams.dpi);
            deviceJson.put("sdf", deviceParams.density);
            deviceJson.put("nt", deviceParams.networkType);
            deviceJson.put("nst", deviceParams.networkSubtype);
            
            deviceJson.put("ma", deviceParams.manufacturer);
            deviceJson.put("mo", deviceParams.model);
            deviceJson.put("p", deviceParams.product);
            deviceJson.put("cp", deviceParams.cpuAbi);
            
            deviceJson.put("ai", deviceParams.advertisingId);
            deviceJson.put("lat", deviceParams.limitAdTracking);
            
            // The Android ID, user agent, country, language and operator fields are sent only when
            // a consent status exists and reports accepted.
            if (status != null && status.isAccepted()) 
            { 
               if (deviceParams.androidId != null) deviceJson.put("a", deviceParams.androidId); 
               deviceJson.put("bua", deviceParams.userAgent);
               deviceJson.put("c", deviceParams.countryCode); 
               deviceJson.put("l", deviceParams.languageCode); 
               deviceJson.put("no", deviceParams.networkOperator);
               deviceJson.put("non", deviceParams.networkOperatorName);
            }
         }
         root.put("d", deviceJson);
      }

      //append SDK params
      {
         new SdkInfo.Builder();

         SdkInfo sdkInfo = new SdkInfo();
         
         // pk carries the key from AppKeyStore, stored here in the packageName field.
         sdkInfo.packageName=AppKeyStore.getKey();
         sdkInfo.version= "2.7.8";
         sdkInfo.platform= "Java";


         JSONObject sdkJson = new JSONObject();
         sdkJson.put("pk", sdkInfo.packageName);
         sdkJson.put("v", sdkInfo.version);
         sdkJson.put("t", sdkInfo.platform);
         
         root.put("s", sdkJson);

      }

      // Both consent keys are skipped when no status is recorded, even if a detail exists.
      if (consent.status != null)
      {
         root.put("c", consent.status.value);
         root.put("cn", consent.detail);
      }

      // lct comes from the overridable getCurrentTime, while t below is always the device clock in
      // milliseconds.
      root.put("lct", getCurrentTime());

      // Ad fields are added only when an ad format is set; "ast" also needs adSize.
      if (adFormat != null) 
      { 
         root.put("at", adFormat.value); 
         if (adSize != null) { root.put("ast", adSize.value); }
         root.put("ar", appRequired); 
      }
      root.put("t", System.currentTimeMillis());
      
      return root;      
   }

   /**
    * Supplies the settings used to encode identifiers in buildJson; subclasses may override it to
    * encode with other settings.
    */
   protected MediationSettings makeSession() 
   {
      return SettingsManager.getInstance().getSettings(true, false);
   }

   /**
    * Reads the current consent record from ConsentRecordHolder; the subclasses' sendRequest
    * methods call this overload.
    */
   public final JSONObject buildJson() throws JSONException 
   {
      return buildJson(ConsentRecordHolder.getInstance().getRequestParams());
   }
   
   protected Long getCurrentTime() {
      return SettingsManager.getInstance().getTimestamp(true);
   }
   
   @Override
   protected void onError(Throwable e)
   {
      // Only unexpected throwables reach this from NetworkRequest.run; the report includes the ad
      // format, size and app-required flag.
      ErrorReportingHelper.reportErrorForAdUnitWithFlag("GenericAdinCubeRequest.run", adFormat, adSize, appRequired, e);
   }

   @Override
   protected final void retryOrFinish(boolean alwaysRetry)
   {
      // While an alternate host exists, the request switches to it and is rescheduled at once,
      // with no backoff sleep.
      if (Endpoints.hasAlternate())
      {
         Endpoints.switchToAlternate();
         // schedule() below increments attempts again, so this decrement cancels it out.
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
      
      // Log names take the form "Name - adFormat - adSize" when those are set.
      if (adFormat != null)
      {
         left = left + " - " + adFormat.value;
         if (adSize != null) left = left + " - " + adSize.value;
      }
      return left;
   }

   /**
    * Posts the payload; 4xx is a client error and 5xx a retryable server error.
    */
   protected final void post(URL url, JSONObject content) throws IOException, ClientErrorException, ServerErrorException
   {
      // postJson either returns a connection or throws, so con is non-null inside the try and is
      // always disconnected.
      HttpURLConnection con = postJson(url, content);
      try
      {
         int code = con.getResponseCode();
         // Codes below 400 return normally.
         if (code >= 400 && code < 500) throw new ClientErrorException(code);
         if (code >= 500) throw new ServerErrorException("Server Error : " + code);
      }
      finally
      {
         con.disconnect();
      }
   }
}
