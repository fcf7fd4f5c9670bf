/*
 * Shared helpers for the translator tests. One local translation server is kept in a static field
 * for the whole test JVM. A polling wait runs queued main-looper work, and a forced layout pass
 * makes RecyclerView rows exist.
 */
package toolkit.armeasure.translate.translator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import translateserver.TranslateServer;

/** Runs the translation server stand-in on 127.0.0.1 for the translator tests; waits on the main looper; lays out list rows. */
final class TranslatorServer {
    private static TranslateServer server;

    static void start() throws IOException {
        // Port 0 lets the system pick a free port; the null check keeps one server for every
        // class, while the property is set on each call so the app always reads this server's url.
        if (server == null) server = new TranslateServer(0);
        System.setProperty(TranslateServer.URL_PROPERTY, server.url());
    }

    /** Row i of a list, after laying the list out. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Only positions that fit in the 1600-pixel-high layout get a holder; for any other index
        // findViewHolderForAdapterPosition returns null and this line throws.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 30 seconds, idling the main looper between checks so
        // callbacks posted from background threads can run; a condition already true returns at
        // once without idling.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
