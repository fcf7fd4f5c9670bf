/*
 * Each constant carries the numeric code that VastTracker.fill writes into error URLs; only code
 * matters, and the constants are not in numeric order.
 */
package unnamed;

/** VAST error codes, sent in the [ERRORCODE] macro of the error URLs. */
public enum VastErrorCode {
    XML_PARSING_ERROR(100),
    WRAPPER_ERROR(300),
    WRAPPER_LIMIT_REACHED(302),
    NO_ADS_AFTER_WRAPPER(303),
    LINEARITY_ERROR(201),
    MEDIA_FILE_NOT_FOUND(401),
    NO_SUPPORTED_MEDIA_FILE(403),
    PROBLEM_DISPLAYING_MEDIA_FILE(405),
    UNDEFINED_ERROR(900);

    public final int code;

    VastErrorCode(int code) {
        this.code = code;
    }
}
