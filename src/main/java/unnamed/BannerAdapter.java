package unnamed;

import android.view.View;

public interface BannerAdapter extends AdHost
{
  // Callbacks:
  void setListener(final BannerListener2 listener);

  // Banner Ad stuff
  AdSizePixels getSize() throws UnsupportedSizeException;
  /**
   * The implementations here return null until loadAd has created the view.
   */
  View getView();
}
