/*
 * Names the networks that an AdEventDelegate is built for and writes in its failure log line.
 */
package unnamed;

/** The networks whose SDK listeners the AdClient SDK hosts through an AdEventDelegate. */
public enum AdClientNetwork {
    ADCOLONY,
    ADMOB,
    MOBVISTA,
    MY_TARGET,
    OGURY,
    SMAATO,
    START_APP
}
