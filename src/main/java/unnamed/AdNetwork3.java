package unnamed;

/** The networks whose SDK listeners the AdClient SDK hosts through an AdEventDelegate. */
public enum AdNetwork3 {
    ADCOLONY,
    MOBVISTA,
    MY_TARGET,
    OGURY,
    SMAATO,
    START_APP
}
