/*
 * A WorkManager worker that hands the whole job to the ConfigDownloader singleton and returns its
 * future as the work result.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Downloads a newer waterfall config; enqueued by the application as periodic work.
 */
public class ConfigDownloadWorker extends ListenableWorker {
    public ConfigDownloadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        // The Result the future completes with decides whether WorkManager counts this run as
        // success, failure or retry.
        return ConfigDownloader.getInstance().startDownload(getApplicationContext());
    }
}
