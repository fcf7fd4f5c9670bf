/*
 * Builds a TranslateApi client from an OkHttp client with 100-second connect and read timeouts and
 * a logging interceptor, Gson in lenient mode to parse responses, and the RxJava 2 call adapter so
 * the methods return Observables. Each call builds a new client and a new Retrofit instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TranslateApiFactory {

    public static TranslateApi createTranslateApi() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE logs nothing, which keeps the key and the text out of the log; raise it to
        // inspect traffic.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(100L, TimeUnit.SECONDS)
                .connectTimeout(100L, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);

        OkHttpClient client = builder.build();

        // Lenient mode accepts JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The base URL ends in a slash so the relative paths in TranslateApi are appended to it.
        // The system property translate.api.url points the app at another server.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("translate.api.url", "https://translate.yandex.net/api/v1.5/"))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(TranslateApi.class);
    }

}
