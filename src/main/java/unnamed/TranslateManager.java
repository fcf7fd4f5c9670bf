/*
 * Runs translation and language-list requests on the io scheduler and delivers their results on
 * the Android main thread. Each request's disposable goes into one shared CompositeDisposable, so
 * dispose can cancel all pending requests together. Callers supply start, result, error and
 * finally callbacks, and the finally action runs after success, error or cancellation.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import toolkit.armeasure.translate.YandexAPI.callback.ResponseLanguages;
import toolkit.armeasure.translate.YandexAPI.callback.TranslateResponse;

public class TranslateManager {


    private CompositeDisposable disposables;
    private TranslateApi api;


    public TranslateManager() {
        this.disposables = new CompositeDisposable();
        this.api = TranslateApiFactory.createTranslateApi();
    }

    public void translate(String text, String lang,
                          Consumer<? super Disposable> onStart,
                          Consumer<? super TranslateResponse> onResult,
                          Consumer<? super Throwable> onError, Action onFinally) {
        // The key is read from KeyboardUtils.selectedApiKey on each call, so a changed key applies
        // to the next request.
        disposables.add(api.translate(KeyboardUtils.selectedApiKey, text, lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(onStart)
                .doFinally(onFinally)
                .subscribe(onResult, onError));
    }

    public void loadLanguages(Consumer<? super Disposable> onStart,
                              Consumer<? super ResponseLanguages> onResult,
                              Consumer<? super Throwable> onError, Action onFinally) {
        // The "en" value is sent as the ui field.
        disposables.add(api.getLanguages(KeyboardUtils.selectedApiKey, "en")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(onStart)
                .doFinally(onFinally)
                .subscribe(onResult, onError));
    }

    // Cancels the requests still running, so their callbacks no longer reach a closed screen.
    public void dispose() {
        // clear, unlike dispose on the composite, leaves it usable, so this manager can still
        // start requests afterwards.
        disposables.clear();
    }

}
