/*
 * Adds banner-specific parts to NetworkAdapter: a click listener, a size and a displayable view.
 */
package unnamed;

import android.view.View;

public interface BannerAdapter extends NetworkAdapter
{
  // Callbacks:
  void setListener(final BannerClickListener listener);

  // Banner Ad stuff
  DpSize getSize() throws UnsupportedSizeException;
  View getView();
}
