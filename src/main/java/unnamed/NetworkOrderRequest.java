/*
 * Keeps at most one Request in flight in current: loadAd starts one unless one is running, and
 * cancel marks it canceled and forgets it. The Request posts the network-order JSON, parses it
 * with NetworkOrder.fromJson and passes the result to done, or reports failure from onComplete.
 * done drops any request that is no longer current, then on the main looper clears current,
 * records ready and error and calls the listener.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The MediationController of one format: asks the server for the format's network order and
 * hands the response to the listener on the main looper.
 */
public class NetworkOrderRequest implements MediationController {
    private final AdFormat format;
    private MediationListener listener;
    /**
     * Non-null exactly while a request is loading; isLoading reads this.
     */
    private Request current;
    private AdException error;
    private boolean ready;

    public NetworkOrderRequest(AdFormat format) {
        this.format = format;
    }

    @Override
    public synchronized void cancel() {
        if (current != null) {
            synchronized (current) {
                // canceled is set under the request's monitor; clearing current afterwards makes
                // done drop any later result from it.
                current.canceled = true;
            }
            current = null;
        }
    }

    @Override
    public void setListener(MediationListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void loadAd(BannerSizeKey bannerSize) {
        // A call while loading is ignored, so the running request's listener calls still arrive.
        if (isLoading()) return;
        // Earlier results are cleared before the new request is scheduled.
        ready = false;
        error = null;
        current = new Request();
        current.adFormat = format;
        current.adSize = bannerSize;
        current.appRequired = false;
        current.schedule();
    }

    @Override
    public boolean initialize(boolean reset, String name, NativeAdLoadOptions config) {
        // Only a reset cancels; the method always reports success.
        if (reset) cancel();
        return true;
    }

    @Override
    public synchronized boolean isReady() {
        return ready;
    }

    @Override
    public synchronized boolean isLoading() {
        return current != null;
    }

    @Override
    public synchronized AdException getError() {
        return error;
    }

    /** The request counts as loading until its response is handed on (on the main looper). */
    private synchronized void done(final Request request, final NetworkOrder response, final AdException e) {
        // A result from a canceled or replaced request is dropped here.
        if (request != current) return;
        MainThreadPoster.post("NetworkOrderRequest.done", new Runnable() {
            @Override
            public void run() {
                synchronized (NetworkOrderRequest.this) {
                    // Checked again on the main looper, since cancel or a new loadAd may have run
                    // after the post.
                    if (request != current) return;
                    current = null;
                    ready = response != null;
                    error = e;
                }
                if (listener == null) return;
                // onResponse comes only with a response, and always before onResult.
                if (response != null) listener.onResponse(response);
                listener.onResult(response != null, e);
            }
        });
    }

    final class Request extends BaseRequest implements NetworkRequest.Callback {
        Request() {
            setCallback(this);
        }

        @Override
        public void sendRequest() throws IOException, JSONException, ClientErrorException, EmptyResponseException, ParseException, ServerErrorException {
            JSONObject json = SettingsRequest.readJson(postJson(Endpoints.getNetworkOrderUrl(), buildJson()));
            NetworkOrder response;
            try {
                response = NetworkOrder.fromJson(json);
            } catch (JSONException e) {
                // JSON that does not fit NetworkOrder is rethrown as ParseException with the
                // JSONException as cause.
                throw new ParseException(e);
            }
            done(this, response, null);
        }

        @Override
        public void onComplete(NetworkRequest request) {
            // A failure carries the attempt count, for example "Network order request failed after
            // 3 tries".
            done(this, null, new AdException("Network order request failed after " + getAttempts() + " tries"));
        }

        @Override
        public String getName() {
            return "NetworkOrder";
        }
    }
}
