/*
 * Maps a language code to the two-letter country code of a flag that stands for that language, so
 * each language can be shown with a flag image. hasCountryCode builds on toCountryCode and treats
 * its empty-string result as meaning there is no flag. Both methods are static and keep no state.
 */
package unnamed;

public class CountryCodeMapper {

    /**
     * Returns the ISO 3166 country code whose flag represents the given ISO 639 language code.
     * The result is used with `com.haipq.android.flagkit.FlagImageView` to draw the flag.
     * Languages without an available flag map to an empty string.
     * @param language A string representing language
     * @return A string representing ISO 3166
     */
    public static String toCountryCode(String language) {
        // The switch matches the exact, case-sensitive string, so only the listed codes are found.
        // For example, "zh-TW" gives "CN" just like "zh", while "EN" or "pt-BR" match no case and
        // fall through to the empty result. A null language throws NullPointerException here,
        // because a switch on a String calls its hashCode.
        switch (language) {
            case "af": return "AF";
            case "sq": return "AL";
            case "am": return "ET";
            // Several languages share one flag, and a language spoken in many countries gets a
            // single flag, so the mapping cannot be reversed. For example, "IN" comes from "hi",
            // "gu", "kn", "ml", "mr", "te" and "sd".
            case "ar": return "AE";
            case "hy": return "AM";
            case "az": return "AZ";
            case "eu": return "ES";
            case "be": return "BY";
            case "bn": return "BD";
            case "bs": return "BA";
            case "bg": return "BG";
            case "ca": return "AD";
            case "ceb": return "PH";
            case "ny": return "ZM";
            case "zh": return "CN";
            case "zh-TW": return "CN";
            case "co": return "IT";
            case "hr": return "HR";
            case "cs": return "CZ";
            case "da": return "DK";
            case "nl": return "NL";
            case "en": return "GB";
            // This case and "hmn" below are listed but given no flag, so they return the same
            // empty string as an unknown code, and hasCountryCode reports false for them.
            case "eo": return "";
            case "et": return "EE";
            case "tl": return "PH";
            case "fi": return "FI";
            case "fr": return "FR";
            case "fy": return "NL";
            case "gl": return "ES";
            case "ka": return "GE";
            case "de": return "DE";
            case "el": return "GR";
            case "gu": return "IN";
            case "ht": return "HT";
            case "ha": return "GH";
            case "haw": return "US";
            case "iw": return "IL";
            case "hi": return "IN";
            case "hmn": return "";
            case "hu": return "HU";
            case "is": return "IS";
            case "ig": return "NG";
            case "id": return "ID";
            case "ga": return "IE";
            case "it": return "IT";
            case "ja": return "JP";
            case "jw": return "ID";
            case "kn": return "IN";
            case "kk": return "KZ";
            case "km": return "KH";
            case "ko": return "KR";
            case "ku": return "TR";
            case "ky": return "KG";
            case "lo": return "LA";
            case "la": return "EU";
            case "lv": return "LV";
            case "lt": return "LT";
            case "lb": return "LU";
            case "mk": return "MK";
            case "mg": return "MG";
            case "ms": return "MY";
            case "ml": return "IN";
            case "mt": return "MT";
            case "mi": return "NZ";
            case "mr": return "IN";
            case "mn": return "MN";
            case "my": return "MM";
            case "ne": return "NP";
            case "no": return "NO";
            case "ps": return "AF";
            case "fa": return "IR";
            case "pl": return "PL";
            case "pt": return "PT";
            case "pa": return "PK";
            case "ro": return "RO";
            case "ru": return "RU";
            case "sm": return "PF";
            case "gd": return "GB";
            case "sr": return "RS";
            case "st": return "ZA";
            case "sn": return "ZW";
            case "sd": return "IN";
            case "si": return "LK";
            case "sk": return "SK";
            case "sl": return "SI";
            case "so": return "SO";
            case "es": return "ES";
            case "su": return "ID";
            case "sw": return "TZ";
            case "sv": return "SE";
            case "tg": return "UZ";
            case "ta": return "LK";
            case "te": return "IN";
            case "th": return "TH";
            case "tr": return "TR";
            case "uk": return "UA";
            case "ur": return "PK";
            case "uz": return "UZ";
            case "vi": return "VN";
            case "cy": return "GB";
            case "xh": return "ZA";
            case "yi": return "BA";
            case "yo": return "NG";
            case "zu": return "ZA";
        }
            // This line is reached only when no case returned, and it gives the same result as the
            // explicit empty cases.
            return "";
        }

    /**
     * Displays whether a language has a flag representation or not
     * @param language A string parameter representing language
     * @return A boolean indicating whether language has flag
     */

    public static boolean hasCountryCode(String language){
        // Returns true exactly when the switch yields a non-empty code. For example, "de" gives
        // "DE" and so true, while "eo" gives "" and so false. A null input still throws
        // NullPointerException.
        return !toCountryCode(language).equals("");

    }
}
