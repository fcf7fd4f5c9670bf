package unnamed;

/** Held by AdMobNetwork next to its consent store; AdMob's consent goes through createAdRequestBuilder. */
public final class AdMobConsentHelper {
}
