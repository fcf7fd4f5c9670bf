package unnamed;

/** The networks whose SDK listeners the AdClient SDK hosts through an AdEventDelegate. */
public enum AdNetwork3 {
    ADCOLONY,
    ADMOB,
    MOBVISTA,
    MY_TARGET,
    OGURY,
    SMAATO,
    START_APP
}
