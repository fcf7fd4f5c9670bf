/*
 * Declares two constants with no fields or methods of their own.
 */
package unnamed;

/** Keys of a network's custom parameters in the AdClient SDK's config (the JSON names are the constants' names). */
public enum AdNetworkParameter {
    APPLICATION_ID,
    PUBLISHER_ID
}
