/*
 * Native ad assets: an icon and a cover image, each with its type, URL, width and height.
 */
package unnamed;

public interface NativeAdData {

   NativeImage getIcon();

   NativeImage getCover();

   public interface NativeImage {
      NativeImage.ImageType getImageType();

      Integer getHeight();

      String getUrl();

      Integer getWidth();

      enum ImageType {
         ICON,
         COVER;

      }
   }
}
