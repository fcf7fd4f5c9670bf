/*
 * Plain holder of three public limits, read and written directly by callers.
 */
package unnamed;

/** Size limits for a native ad's media view. */
public class ViewOptions {
    public int maxWidth;
    public int maxHeight;
    public int minWidthDp;
}
