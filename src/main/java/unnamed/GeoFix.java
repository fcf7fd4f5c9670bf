/*
 * Plain holder for one location fix: coordinates, accuracy, time, provider.
 */
package unnamed;

public final class GeoFix
{
   public static final class Builder {}

   public double latitude;
   public double longitude;
   public float accuracy;
   public long timestamp;
   public String provider;
}
