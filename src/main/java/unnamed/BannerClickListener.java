/*
 * Receives banner clicks; count is a flag passed along by the reporting adapter.
 */
package unnamed;

public interface BannerClickListener
{
  // Callbacks:
  void onClick(final BannerAdapter adapter, final boolean count);
}
