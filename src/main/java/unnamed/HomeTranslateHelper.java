package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.Home_translate;
import toolkit.armeasure.translate.common.SessionManager;

public class HomeTranslateHelper {
    /**
     * Fills the language names and codes from SessionManager, resets speakFromFirst to true, then
     * refreshes the labels.
     */
    public static void loadSessionLanguages(Home_translate home_translate) {
        home_translate.fromLanguageName = SessionManager.getInstance().getFromLangText(home_translate.getString(R.string.mlhmzorp));
        home_translate.toLanguageName = SessionManager.getInstance().getToLangText(home_translate.getString(R.string.wnwjkzrr));
        home_translate.fromLanguageCode = SessionManager.getInstance().getFromLangCode(home_translate.getString(R.string.krhmll));
        home_translate.toLanguageCode = SessionManager.getInstance().getToLangCode(home_translate.getString(R.string.iyankna));
        home_translate.speakFromFirst = true;
        updateViews(home_translate);
    }

    /**
     * Each code is saved together with its name, so the two stay paired.
     */
    public static void saveLanguages(Home_translate home_translate) {
        SessionManager.getInstance().saveFromLang(home_translate.fromLanguageCode, home_translate.fromLanguageName);
        SessionManager.getInstance().saveToLang(home_translate.toLanguageCode, home_translate.toLanguageName);
    }

    public static void updateViews(Home_translate home_translate) {
        home_translate.fromLabel.setText(home_translate.fromLanguageName);
        Home_translate.fromText.setHint("Input or paste text here");
        home_translate.toLabel.setText(home_translate.toLanguageName);
        Home_translate.fromText.setFocusable(false);
    }

    public static void startVoiceInput(Home_translate home_translate) {

        try {
            // Recognition uses the source language code; the result comes back through
            // onActivityResult with request code 100.
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.LANGUAGE", home_translate.fromLanguageCode);
            intent.putExtra("android.speech.extra.PROMPT", "Hi speak something");
            home_translate.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            // With no recognizer installed, the search app's store listing is opened instead:
            // first through the market scheme, then in a browser if no store app handles that.
            try {
                home_translate.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(new StringBuilder().append("market://details?id=").append("com.google.android.googlequicksearchbox").toString())));
            } catch (ActivityNotFoundException e1) {
                home_translate.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(new StringBuilder().append("https://play.google.com/store/apps/details?id=").append("com.google.android.googlequicksearchbox").toString())));
            }
        }
    }

    public static void speak(Home_translate home_translate, boolean isSpeakFrom, String fromString) {
        // Empty or null text falls back to a string resource, chosen by which side is being
        // spoken.
        if (fromString == null || "".equals(fromString)) {
            if (isSpeakFrom) {
                fromString = home_translate.getString(R.string.rmyubhe);
            } else {
                fromString = home_translate.getString(R.string.itejns);
            }
        }

        if (isSpeakFrom) {
            // QUEUE_FLUSH drops anything that engine is still speaking before starting.
            home_translate.ttsFrom.speak(fromString, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            home_translate.ttsTo.speak(fromString, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public static void onTranslateClick(Home_translate home_translate) {
        KeyboardUtils.hideKeyboard(home_translate);
        // Blank or whitespace-only input only shows a toast; the text that is sent is not trimmed.
        if (!TextUtils.isEmpty(Home_translate.fromText.getText().toString().trim())) {
            // Example: codes en and fr give en-fr.
            String langPair = home_translate.fromLanguageCode + "-" + home_translate.toLanguageCode;
            Log.d("Home_translate", "onClick:from_lang_code ------  " + langPair);
            home_translate.translate(Home_translate.fromText.getText().toString(), langPair);
        } else {
            Toast.makeText(home_translate, "Please enter text first", Toast.LENGTH_SHORT).show();
        }
    }
}
