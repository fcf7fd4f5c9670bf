package unnamed;

/**
 * The networks of the AdClient layer, as their adapters report events under them.
 */
public enum AdNetwork3 {
    ADCOLONY,
    ADMOB,
    MOBVISTA,
    MY_TARGET,
    OGURY,
    SMAATO,
    START_APP
}
