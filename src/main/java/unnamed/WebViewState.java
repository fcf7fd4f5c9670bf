/*
 * Three fixed states; value is the lowercase string quoted into the page's state-change call.
 */
package unnamed;

/** MRAID-like states of an HTML ad, as told to its page. */
public enum WebViewState {
    LOADING("loading"),
    DEFAULT("default"),
    HIDDEN("hidden");

    public final String value;

    WebViewState(String value) {
        this.value = value;
    }
}
