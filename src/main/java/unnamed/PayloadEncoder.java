/*
 * One static call that runs each non-null value through StringCodec.encode, whatever settings are
 * passed.
 */
package unnamed;

/** The encoding of device identifiers in request payloads: StringCodec's. Null stays null. */
public final class PayloadEncoder {
    public static String encode(MediationSettings settings, String value) {
        return value == null ? null : StringCodec.encode(value);
    }
}
