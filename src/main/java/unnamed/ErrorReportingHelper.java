package unnamed;

import android.net.Uri;

/** Single point for sending error reports */
public class ErrorReportingHelper {
    /**
     * Resolved once, when the class is initialised.
     */
    private static SettingsManager configService = SettingsManager.getInstance();

    /**
     * While true, both report methods return before touching the config or the policy.
     */
    private static boolean disabled = false;

    /** Send error report */
    private static void sendErrorReport(String eventName, String comment, AdFormat format, BannerSizeKey appBannerSize,
                                        Boolean appRequired, Object adUnit, Throwable exception) {

        // do not report if disabled
        if (disabled) {
            return;
        }

        // Catches Throwable because callers are usually already handling an error, so a failing
        // report must never reach them. onReported runs whether or not the policy allowed the
        // send.
        try {
            // get reporting policy
            ReportingPolicy reportingPolicy = ReportingPolicy.getInstance();

            // send exception report if the policy allows it
            if (reportingPolicy.isAllowed(
                    configService.getSettings(true, true), EventType.Event, ReportingContext.SHOW)) {

                // send the report
                EventReport event = new EventReport();
                event.format = format;
                event.bannerSize = appBannerSize;
                event.appRequired = appRequired;
                event.adName = comment;
                event.adUnit = adUnit;
                // The event name is fixed. The caller's eventName travels as the error code and
                // the comment as the ad name.
                event.eventName = "UNKNOWN_EXCEPTION";
                event.errorCode = eventName;
                event.reason = ThrowableFormatter.format(exception);
                event.schedule();
            }

            // log fact of call
            reportingPolicy.markSent(
                    EventType.Event, ReportingContext.SHOW);

        } catch (Throwable reportFailure) {
            // only log here, do not report
            SdkLog.error("ErrorReportingHelper.report", reportFailure);
        }
    }

    /**
     * Report an error, e.g. exception
     * @param eventName   - event name or code
     * @param comment - comment or ad name
     * @param format     - ad format
     * @param exception  - exception/runtime error object
     */
    public static void reportError(String eventName, String comment, AdFormat format, Throwable exception) {
        // The overloads pass null for any detail they do not carry.
        sendErrorReport(eventName, comment, format, null, null, null, exception);
    }

    /** Report an error, with additional banner size and source identification flags */
    public static void reportErrorWithFlag(String eventName, String comment, AdFormat format, BannerSizeKey bannerSize, Boolean appRequired, Throwable exception) {
        sendErrorReport(eventName, comment, format, bannerSize, appRequired, null, exception);
    }

    /** Report error with additional banner size specification */
    public static void reportErrorWithAdUnit(String eventName, String comment, AdFormat format, BannerSizeKey bannerSize, Throwable exception) {
        sendErrorReport(eventName, comment, format, bannerSize, null, null, exception);
    }

    /** Report error with just a format, banner size and flag as additional details */
    public static void reportErrorForAdUnitWithFlag(String eventName, AdFormat format, BannerSizeKey bannerSize, Boolean appRequired, Throwable exception) {
        sendErrorReport(eventName, null, format, bannerSize, appRequired, null, exception);
    }

    /** Report error with just a format and banner size as additional details */
    public static void reportErrorForAdUnit(String eventName, AdFormat format, BannerSizeKey bannerSize, Throwable exception) {
        // Same as calling sendErrorReport with a null comment, a null flag and a null ad unit.
        reportErrorWithFlag(eventName, null, format, bannerSize, null, exception);
    }

    /** Report an error, e.g. exception */
    public static void reportErrorForFormat(String eventName, AdFormat format, Throwable exception) {
        reportErrorWithFlag(eventName, null, format, null, null, exception);
    }

    /** Report error for an RTB banner */
    public static void reportRtbBannerError(String eventName, RtbBannerRequest request, AdBannerSize size, Throwable exception) {
        // size must not be null. It is dereferenced here, outside the guarded block, so a null
        // would throw to the caller.
        sendErrorReport(eventName, "RTB", AdFormat.BANNER, size.bannerSize, null, request, exception);
    }

    /** Report error for an RTB interstitial */
    public static void reportRtbInterstitialError(String eventName, RtbAd adUnit, Throwable exception) {
        // The flag is sent as false here, whereas the other overloads send null when they have no
        // flag.
        sendErrorReport(eventName, "RTB", AdFormat.INTERSTITIAL, null, false, adUnit, exception);
    }

    /** Report an error without format */
    public static void reportErrorMessage(String eventName, Throwable reason) {
        // Sent with a null format.
        reportErrorForFormat(eventName, null, reason);
    }

    // ----------------------------- Player Error Calls --------------------------------------

    /** Report Player Error */
    public static void reportPlayerError(PlayerException playerError, Uri mediaUri, AdFormat format, BannerSizeKey bannerSize, Boolean appRequired) {
        // Checked before any config or policy access, as in sendErrorReport.
        if (disabled) {
            return;
        }

        // do the reporting
        try {
            ReportingPolicy reportingPolicy = ReportingPolicy.getInstance();
            // The policy is asked about PlayerError events.
            if (reportingPolicy.isAllowed(configService.getSettings(true, true), EventType.PlayerError, ReportingContext.SHOW))
            {
                PlayerErrorReport report = new PlayerErrorReport();
                report.format = format;
                report.bannerSize = bannerSize;
                report.appRequired = appRequired;
                report.error = playerError;
                report.mediaUri = mediaUri;
                report.schedule();
            }
            reportingPolicy.markSent(
                    EventType.PlayerError, ReportingContext.SHOW);
        } catch (Throwable reportFailure) {
            // only log here, do not report
            SdkLog.error("ErrorReportingHelper.report", reportFailure);
        }
    }
}
