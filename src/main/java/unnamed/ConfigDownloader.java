/*
 * Downloads a remote config on a background thread, saves it as the local config file and reports
 * success to the caller through a ResultFuture. startDownload starts a thread that loads the
 * current config and enqueues an OkHttp GET. The future completes right after the request is
 * enqueued, so it does not wait for the response. The response callback writes the body to the
 * ConfigPaths location and resets AdManager when the parsed version differs from the version
 * loaded before the request.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.ListenableWorker;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ConfigDownloader{

private static ConfigDownloader instance;
public static ConfigDownloader getInstance() {
	if(instance == null) {
	instance = new ConfigDownloader();
	}
return instance;
}
public ResultFuture<ListenableWorker.Result> startDownload(Context context) {
final ResultFuture<ListenableWorker.Result> future = new ResultFuture<>();
new Thread(() -> fetchAndSave(context, future)).start();
return future;
}
private void fetchAndSave(Context context, @NonNull ResultFuture<ListenableWorker.Result> future) {
	downloadConfig(context);
	future.complete(ListenableWorker.Result.success());
}
private void downloadConfig(final Context context) {
		final WaterfallConfig currentConfig = new WaterfallConfigReader(context).load();
                    try {
						final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
						// The URL is the stored base url plus the package name with dots turned
						// into underscores plus ".log", so package a.b.c gives base + "a_b_c.log".
						// Identity encoding asks for an uncompressed body.
						final Request request = new Request.Builder().url(currentConfig.url+context.getPackageName().replace(".","_")+".log").header("Accept-Encoding", "identity").get().build();
						client.newCall(request).enqueue(new Callback() {
							@Override
							public void onFailure(@NonNull Call call, @NonNull IOException e) {
								// 请求失败了，忽略
							}

							@Override
							public void onResponse(@NonNull Call call, @NonNull Response response) {
								try {
									// Any status other than 200 leaves the saved file as it was.
									if (response.code() != HttpURLConnection.HTTP_OK) {
										return;
									}
									ResponseBody body = response.body();
									if (body == null) return;
									String json = body.string();
									String filePath = ConfigPaths.getConfigPath(context);
									// Passing false truncates the file, so each saved download
									// replaces it whole. The write happens before parsing, so a
									// body that later fails to parse is still stored.
									try (FileOutputStream fos = new FileOutputStream(filePath,false)) {
										fos.write(json.getBytes());
									}
									PreferenceHolder.getPreferences().getLong("sample_user_time", System.currentTimeMillis());
									try {
										final WaterfallConfig newConfig = new WaterfallConfigReader(context).parse(json);
										if (!newConfig.version.equals(currentConfig.version)) {
											AdManager.getInstance().reset();
										}
									}catch (Exception ignored){}
									} catch (IOException ignored) {
									// 写文件失败了，忽略
								}
							}
						});
					}catch (Exception ignored) {}
}
}
