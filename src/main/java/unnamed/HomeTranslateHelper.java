/*
 * Static helpers that work on Home_translate's fields. They load and save the chosen source and
 * target languages through SessionManager, refresh the labels, start speech input, speak text
 * through the activity's two TextToSpeech engines, and start a translation. loadSessionLanguages
 * fills the language codes that startVoiceInput and onTranslateClick read, so it has to run before
 * them.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.Home_translate;
import toolkit.armeasure.translate.common.SessionManager;

public class HomeTranslateHelper {
    public static void loadSessionLanguages(Home_translate activity) {
        activity.fromLanguageName = SessionManager.getInstance().getFromLangText(activity.getString(R.string.mlhmzorp));
        activity.toLanguageName = SessionManager.getInstance().getToLangText(activity.getString(R.string.wnwjkzrr));
        activity.fromLanguageCode = SessionManager.getInstance().getFromLangCode(activity.getString(R.string.krhmll));
        activity.toLanguageCode = SessionManager.getInstance().getToLangCode(activity.getString(R.string.iyankna));
        activity.speakFromFirst = true;
        updateViews(activity);
    }

    public static void saveLanguages(Home_translate activity) {
        SessionManager.getInstance().saveFromLang(activity.fromLanguageCode, activity.fromLanguageName);
        SessionManager.getInstance().saveToLang(activity.toLanguageCode, activity.toLanguageName);
    }

    public static void updateViews(Home_translate activity) {
        activity.fromLabel.setText(activity.fromLanguageName);
        Home_translate.fromText.setHint("Input or paste text here");
        activity.toLabel.setText(activity.toLanguageName);
        // fromText is a static field of Home_translate, and each refresh makes it non-focusable.
        Home_translate.fromText.setFocusable(false);
    }

    public static void startVoiceInput(Home_translate activity) {

        try {
            // Request code 100 identifies this result when it returns to the activity.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Recognition uses the current source language code.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, activity.fromLanguageCode);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi speak something");
            activity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            // No app handles speech recognition, so this opens the store page of the search app
            // through the market scheme, falling back to the web store when nothing handles that
            // scheme.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(new StringBuilder().append("market://details?id=").append("com.google.android.googlequicksearchbox").toString())));
            } catch (ActivityNotFoundException e1) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(new StringBuilder().append("https://play.google.com/store/apps/details?id=").append("com.google.android.googlequicksearchbox").toString())));
            }
        }
    }

    public static void speak(Home_translate activity, boolean isSpeakFrom, String text) {
        // Null or empty text is replaced by a resource string, chosen by which side is being
        // spoken.
        if (text == null || "".equals(text)) {
            if (isSpeakFrom) {
                text = activity.getString(R.string.rmyubhe);
            } else {
                text = activity.getString(R.string.itejns);
            }
        }

        if (isSpeakFrom) {
            // QUEUE_FLUSH drops whatever the engine is still saying, so each call replaces earlier
            // speech.
            activity.ttsFrom.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            activity.ttsTo.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public static void onTranslateClick(Home_translate activity) {
        KeyboardUtils.hideKeyboard(activity);
        // The emptiness test uses the trimmed text, but the untrimmed text is what gets sent.
        if (!TextUtils.isEmpty(Home_translate.fromText.getText().toString().trim())) {
            // Example: codes "en" and "fr" give the pair "en-fr", which is passed as the lang
            // value of the request.
            String langPair = activity.fromLanguageCode + "-" + activity.toLanguageCode;
            Log.d("Home_translate", "onClick:from_lang_code ------  " + langPair);
            activity.translate(Home_translate.fromText.getText().toString(), langPair);
        } else {
            Toast.makeText(activity, "Please enter text first", Toast.LENGTH_SHORT).show();
        }
    }
}
