/*
 * Receives a consent provider entry and a consent answer as separate notifications.
 */
package unnamed;

public interface ConsentCallback {
   void onProviderResult(ProviderEntry entry);

   void onAnswer(ConsentAnswer answer);
}
