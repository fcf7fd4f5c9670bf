/*
 * Retrofit declaration of two form-encoded POST calls to the translation service, each returning
 * an RxJava Observable; the paths are relative to the base URL set in TranslateApiFactory.
 */
package unnamed;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import toolkit.armeasure.translate.YandexAPI.callback.ResponseLanguages;
import toolkit.armeasure.translate.YandexAPI.callback.TranslateResponse;

public interface TranslateApi {

    /**
     * lang carries a language pair such as "en-fr", which HomeTranslateHelper builds.
     */
    @FormUrlEncoded
    @POST("tr.json/translate")
    Observable<TranslateResponse> translate(@Field("key") String key,
                                      @Field("text") String text,
                                      @Field("lang") String lang);

    @FormUrlEncoded
    @POST("tr.json/getLangs")
    Observable<ResponseLanguages> getLanguages(@Field("key") String key, @Field("ui") String uiLanguage);

}
