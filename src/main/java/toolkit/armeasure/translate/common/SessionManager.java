/*
 * Stores the chosen source and target languages and the cached language list in the application's
 * "translate_session" preferences. Each code and name pair is written in a single edit. The list
 * is stored as a JSON string made by Gson and read back with a TypeToken for the generic list
 * type.
 */
package toolkit.armeasure.translate.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.models.YandexLanguageModel;

/**
 * The translator's saved choices (source and target language) and the cached language list, kept
 * in the application's shared preferences, so every instance sees the same data.
 */
public class SessionManager {
    private static final String FROM_CODE = "from_lang_code", FROM_NAME = "from_lang_name",
            TO_CODE = "to_lang_code", TO_NAME = "to_lang_name", LANGUAGES = "languages_yandex";
    private final SharedPreferences preferences;

    public SessionManager() {
        preferences = MainApplication.getInstance().getSharedPreferences("translate_session", Context.MODE_PRIVATE);
    }

    public static SessionManager getInstance() {
        // Returns a new object on every call rather than one shared instance.
        return new SessionManager();
    }

    /**
     * Each getter returns the given default until the matching save has run.
     */
    public String getFromLangCode(String defaultCode) {
        return preferences.getString(FROM_CODE, defaultCode);
    }

    public String getFromLangText(String defaultName) {
        return preferences.getString(FROM_NAME, defaultName);
    }

    public String getToLangCode(String defaultCode) {
        return preferences.getString(TO_CODE, defaultCode);
    }

    public String getToLangText(String defaultName) {
        return preferences.getString(TO_NAME, defaultName);
    }

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so a
     * getter called right after sees the new pair.
     */
    public void saveFromLang(String code, String name) {
        preferences.edit().putString(FROM_CODE, code).putString(FROM_NAME, name).apply();
    }

    public void saveToLang(String code, String name) {
        preferences.edit().putString(TO_CODE, code).putString(TO_NAME, name).apply();
    }

    public void saveLanguages(List<YandexLanguageModel> languages) {
        // Gson writes the inherited name field as well as code, so both come back when the list is
        // read.
        preferences.edit().putString(LANGUAGES, new Gson().toJson(languages)).apply();
    }

    /**
     * The cached list, or null when none has been saved.
     */
    public List<YandexLanguageModel> getLanguagesYandex() {
        return new Gson().fromJson(preferences.getString(LANGUAGES, null),
                new TypeToken<List<YandexLanguageModel>>() {
                }.getType());
    }
}
