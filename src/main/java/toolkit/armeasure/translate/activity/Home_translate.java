/*
 * Runs the main translation screen: text that is typed, spoken or read from a camera photo goes
 * into fromText, is sent through TranslateManager for the chosen language pair, and the result is
 * shown in toText, read aloud and appended to the Realm history. The language names and codes live
 * in public fields shared with HomeTranslateHelper, which loads, saves and applies them. Every
 * change of pair re-creates both TextToSpeech engines and updates the flags. Language pickers,
 * speech input and the camera all return through onActivityResult by request code, and a static
 * instance field lets helper code reach the live activity.
 */
package toolkit.armeasure.translate.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.YandexAPI.callback.LangsCode;
import toolkit.armeasure.translate.YandexAPI.callback.ResponseLanguages;
import toolkit.armeasure.translate.YandexAPI.callback.TranslateResponse;
import toolkit.armeasure.translate.common.SessionManager;
import toolkit.armeasure.translate.models.YandexLanguageModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

import unnamed.AdManager;
import unnamed.AppLinks;
import unnamed.TranslateManager;
import unnamed.HomeTranslateHelper;
import unnamed.OcrHelper;
import unnamed.KeyboardUtils;
import unnamed.UiUtils;
import unnamed.ImageUtils;
import unnamed.CountryCodeMapper;
import unnamed.RealmManager;
import unnamed.HistoryList;
import unnamed.TranslationHistory;
import unnamed.InterstitialAdLoader;
import unnamed.AdMobBannerAd;

public class Home_translate extends AppCompatActivity implements TextToSpeech.OnInitListener, View.OnClickListener {
    /**
     * Set in onCreate and read by the camera and favorite paths, so it points at the most recently
     * created activity.
     */
    public static Home_translate instance;
    private TranslateManager translator;
    private AdManager interstitialAd;
    private SessionManager sessionManager;
    private CompositeDisposable disposables;

    public TextView translateButton;
    public ImageView swapLanguageButton, useCameraButton, copyToClipboardButton, favoriteButton, clearButton,
            menuButton;
    public CircleImageView flagFrom, flagTo;
    public RelativeLayout fromLayout, translateLayout, translatorLayout, historyLayout, favoriteLayout,
            settingsLayout, rateLayout, switchLayout;

    /**
     * ttsFrom reads the source text and ttsTo the target text; each gets its language only when
     * its engine finishes initializing, so both are rebuilt whenever a code changes.
     */
    public TextToSpeech ttsFrom, ttsTo;
    /**
     * Static so TranslateHelper.translateInput can read it without an activity reference;
     * bindViews reassigns it each time an activity is created.
     */
    public static EditText fromText;
    public ImageView speakFromButton,fromMicButton, speakToButton, shareTranslatedButton;
    public TextView fromLabel, toLabel, toText;

    /**
     * Holds the first text of the last successful translation; the clear button resets it together
     * with both text fields.
     */
    String translatedText = "";
    public String lastInput = "";

    public String toLanguageName = "";
    public String toLanguageCode = "";
    public String fromLanguageName = "";
    public String fromLanguageCode = "";
    /**
     * Passed as-is when speaking the source and inverted when speaking the target; set back to
     * true whenever a new source language is picked.
     */
    public boolean speakFromFirst = true;
    private boolean paused = false;
    public boolean menuOpen;
    public LinearLayout menuLayout;
    ProgressDialog progressDialog;


    MediaPlayer mediaPlayer = new MediaPlayer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_screen);
        instance = this;

        progressDialog = new ProgressDialog(this);

        sessionManager = new SessionManager();
        disposables = new CompositeDisposable();
        translator = new TranslateManager();


        bindViews();
        // Runs before initTextToSpeech and updateFlags, so both read the language code fields as
        // they stand after the session languages are loaded.
        HomeTranslateHelper.loadSessionLanguages(this);
        initTextToSpeech();
        updateFlags();


        // The language list is fetched only when MainApplication asks for it; handleLanguages
        // stores the result through SessionManager.
        if (MainApplication.getInstance().shouldLoadLanguages())
            loadLanguages();

        translateLayout = findViewById(R.id.realeTranslate);
        // Tapping this layout closes the screen.
        translateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only created here; it is shown on every onResume through showInterstitialAd.
        interstitialAd = InterstitialAdLoader.createInterstitialAd();

    }





    @Override
    protected void onResume() {
        super.onResume();


        // Requested on every resume, which includes coming back from the language picker, history,
        // favorite and settings screens.
        showInterstitialAd();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismissing here keeps a translation still running when the screen leaves from holding
        // the dialog up; clear, unlike dispose, leaves the container usable after the next resume.
        progressDialog.dismiss();
        if (disposables != null && !disposables.isDisposed())
            disposables.clear();
    }

    @Override
    public void onClick(View view) {
        // Every view bound in bindViews routes its click here and is told apart by id.
        switch (view.getId()) {

            case R.id.copyToClipboardBtn:
                // A false result means the clipboard write threw, so no confirmation toast is
                // shown.
                if (!copyToClipboard(getApplicationContext(), toText.getText().toString())) {
                    return;
                }
                Toast.makeText(getApplicationContext(), getString(R.string.etizla), Toast.LENGTH_SHORT).show();
                break;

            case R.id.flagFrom:
                Intent fromIntent = new Intent(Home_translate.this, SelectLanguageActivity.class);
                fromIntent.putExtra("lang", "from");
                // The request codes 201 and 202 tell onActivityResult which side the chosen
                // language belongs to.
                startActivityForResult(fromIntent, 201);
                break;

            case R.id.flagTo:
                Intent toIntent = new Intent(Home_translate.this, SelectLanguageActivity.class);
                toIntent.putExtra("lang", "to");
                startActivityForResult(toIntent, 202);

                break;

            case R.id.fromMic:

                HomeTranslateHelper.startVoiceInput(Home_translate.this);
                break;

            case R.id.img_clear:
                translatedText = "";
                fromText.setText("");
                toText.setText("");
                break;

            case R.id.img_favorite:
                saveToFavorite(instance);
                break;


            case R.id.img_menu:
                // The menu and the input area replace each other: opening the menu swaps the icon
                // and hides the input layout, closing it reverses both.
                menuOpen = !menuOpen;
                if (menuOpen) {

                    menuButton.setImageDrawable(getResources().getDrawable(R.drawable.pdrzlflwlvhdlgmmtk));
                    menuLayout.setVisibility(View.VISIBLE);
                    fromLayout.setVisibility(View.GONE);

                } else {
                    menuButton.setImageDrawable(getResources().getDrawable(R.drawable.tkdsmgsvybt));
                    menuLayout.setVisibility(View.GONE);
                    fromLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.img_share_text_translated:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, toText.getText().toString());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;

            case R.id.layout_favorite:
                startActivity(new Intent(this, ChoiceActivity.class));

                break;
            case R.id.layout_history:
                startActivity(new Intent(this, HistoryActivity.class));

                break;
            case R.id.layout_rate:
                // The market scheme needs a store app; without one the web address is opened
                // instead.
                AppLinks.rateApp(this);
                break;
            case R.id.layout_settings:
                startActivity(new Intent(this, PropertiesActivity.class));


                break;
            case R.id.layout_translator:
                // Closes the menu unconditionally, whatever menuOpen was before.
                menuButton.setImageDrawable(getResources().getDrawable(R.drawable.tkdsmgsvybt));
                menuLayout.setVisibility(View.GONE);
                fromLayout.setVisibility(View.VISIBLE);
                menuOpen = false;
                break;

            case R.id.speakFrom:

                HomeTranslateHelper.speak(Home_translate.this, speakFromFirst, fromText.getText().toString());
                break;

            case R.id.speakTo:

                // The target text is spoken with the inverted flag, so the source and target
                // buttons always pass opposite values.
                HomeTranslateHelper.speak(Home_translate.this, invert(speakFromFirst), toText.getText().toString());
                break;

            case R.id.swapLanguageBtn:
                swapLanguages();
                break;
            case R.id.toText:
                if (!Home_translate.this.copyToClipboard(getApplicationContext(), toText.getText().toString()))
                    return;
                Toast.makeText(getApplicationContext(), getString(R.string.etizla), Toast.LENGTH_SHORT).show();
                break;

            case R.id.translateBtn:
                // Once a translation starts, the clear button gives way to the speak button again,
                // the reverse of what the touch listener in bindViews does.
                HomeTranslateHelper.onTranslateClick(Home_translate.this);
                clearButton.setVisibility(View.GONE);
                speakFromButton.setVisibility(View.VISIBLE);
                break;


            case R.id.useCameraBtn:

                // Without camera permission both branches request it under code 19, handled in
                // onRequestPermissionsResult; the rationale branch shows a toast first.
                if (ContextCompat.checkSelfPermission(Home_translate.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        Toast.makeText(getApplicationContext(), "Permission denied!", Toast.LENGTH_SHORT).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 19);

                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 19);
                    }
                } else {
                    OcrHelper.dispatchCameraIntent(Home_translate.instance);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both speech engines and calls dispose on the translator when the screen is
        // destroyed.
        ttsFrom.shutdown();
        ttsTo.shutdown();
        translator.dispose();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 19: {
                // An empty result array means the permission request was interrupted, and it is
                // treated like a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // camera permission granted: take the picture
                    OcrHelper.dispatchCameraIntent(Home_translate.instance);

                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        fromLabel = findViewById(R.id.fromLabel);
        fromText = findViewById(R.id.fromText);
        fromMicButton = findViewById(R.id.fromMic);
        clearButton = findViewById(R.id.img_clear);
        favoriteButton = findViewById(R.id.img_favorite);
        speakFromButton = findViewById(R.id.speakFrom);


        toLabel = findViewById(R.id.toLabel);
        toText = findViewById(R.id.toText);
        speakToButton = findViewById(R.id.speakTo);

        menuButton = findViewById(R.id.img_menu);
        menuLayout = findViewById(R.id.layout_menu);
        fromLayout = findViewById(R.id.layout_from);

        translateButton = findViewById(R.id.translateBtn);
        swapLanguageButton = findViewById(R.id.swapLanguageBtn);
        useCameraButton = findViewById(R.id.useCameraBtn);
        copyToClipboardButton = findViewById(R.id.copyToClipboardBtn);
        flagFrom = findViewById(R.id.flagFrom);
        flagTo = findViewById(R.id.flagTo);

        translatorLayout = findViewById(R.id.layout_translator);
        historyLayout = findViewById(R.id.layout_history);
        favoriteLayout = findViewById(R.id.layout_favorite);
        settingsLayout = findViewById(R.id.layout_settings);
        rateLayout = findViewById(R.id.layout_rate);
        switchLayout = findViewById(R.id.layout_switch);

        shareTranslatedButton = findViewById(R.id.img_share_text_translated);



        // Lets a long translation scroll inside the view instead of growing past it.
        toText.setMovementMethod(new ScrollingMovementMethod());

        fromText.setOnEditorActionListener((v, actionId, event) -> {
            // Either an Enter key event or the keyboard's Done action starts a translation;
            // returning false leaves the default action handling in place.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                HomeTranslateHelper.onTranslateClick(Home_translate.this);
                clearButton.setVisibility(View.GONE);
                speakFromButton.setVisibility(View.VISIBLE);
            }
            return false;
        });

        // Touching the input shows the clear button in place of the speak button; returning false
        // lets the EditText still handle the touch for focus and cursor.
        fromText.setOnTouchListener((v, event) -> {
            fromText.setFocusableInTouchMode(true);
            clearButton.setVisibility(View.VISIBLE);
            speakFromButton.setVisibility(View.GONE);
            return false;
        });


        favoriteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        copyToClipboardButton.setOnClickListener(this);
        swapLanguageButton.setOnClickListener(this);
        fromMicButton.setOnClickListener(this);
        speakToButton.setOnClickListener(this);
        translateButton.setOnClickListener(this);
        toText.setOnClickListener(this);
        useCameraButton.setOnClickListener(this);
        flagFrom.setOnClickListener(this);
        flagTo.setOnClickListener(this);
        speakFromButton.setOnClickListener(this);

        translatorLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        shareTranslatedButton.setOnClickListener(this);

        AdMobBannerAd.loadBannerWithFallback(this, (RelativeLayout) findViewById(R.id.adViewBanner));
    }



    public void showInterstitialAd() {

        InterstitialAdLoader.showInterstitialAd(this);

    }

    private void updateFlags(){
        // A flag is shown only when CountryCodeMapper knows the code; otherwise the view is set to
        // GONE so it takes no space in the layout.
        if(CountryCodeMapper.hasCountryCode(fromLanguageCode)) {
            flagFrom.setVisibility(View.VISIBLE);
            flagFrom.setImageDrawable(UiUtils.getFlagDrawable(this, fromLanguageCode));
        }else{
            flagFrom.setVisibility(View.GONE);
        }
        if(CountryCodeMapper.hasCountryCode(toLanguageCode)) {
            flagTo.setVisibility(View.VISIBLE);
            flagTo.setImageDrawable(UiUtils.getFlagDrawable(this, toLanguageCode));
        }else{
            flagTo.setVisibility(View.GONE);
        }
    }

    private void initTextToSpeech() {
        // Old engines are shut down before new ones are created; both are always created together,
        // so checking ttsFrom alone also covers ttsTo.
        if (ttsFrom != null) {
            ttsFrom.shutdown();
            ttsTo.shutdown();
        }
        // The locale is applied later in the init listeners, so the language code fields are read
        // when each engine becomes ready, not at this call.
        ttsFrom = new TextToSpeech(getApplicationContext(), new FromTtsInitListener());
        ttsTo = new TextToSpeech(getApplicationContext(), new ToTtsInitListener());

    }

    /**
     * Sets ttsFrom to the source code once its engine is ready; if that language lacks data, is
     * unsupported, or building the locale throws (new Locale rejects a null code), the engine
     * falls back to Locale.UK.
     */
    class FromTtsInitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                try {
                    int result = ttsFrom.setLanguage(new Locale(fromLanguageCode));

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        ttsFrom.setLanguage(Locale.UK);
                    }
                } catch (Exception e) {
                    ttsFrom.setLanguage(Locale.UK);
                }
            } else
                Log.e("error", "Initialization Failed!");
        }
    }

    /**
     * Works like FromTtsInitListener, but for ttsTo and the target language code.
     */
    class ToTtsInitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                try {
                    int result = ttsTo.setLanguage(new Locale(toLanguageCode));

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        ttsTo.setLanguage(Locale.UK);
                    }
                } catch (Exception e) {
                    ttsTo.setLanguage(Locale.UK);
                }

            } else
                Log.e("error", "Initilization Failed!");
        }
    }

    /**
     * Swaps names, codes and both texts, so the previous translation becomes the new input:
     * English "hello" to French "bonjour" becomes French "bonjour" to English "hello".
     * speakFromFirst is left unchanged.
     */
    private void swapLanguages() {
        String name = fromLanguageName;
        fromLanguageName = toLanguageName;
        toLanguageName = name;

        String code = fromLanguageCode;
        fromLanguageCode = toLanguageCode;
        toLanguageCode = code;

        String translated = toText.getText().toString();
        toText.setText(fromText.getText().toString());
        fromText.setText(translated);

        HomeTranslateHelper.updateViews(this);
        HomeTranslateHelper.saveLanguages(this);
        // Both engines must be rebuilt because each engine's locale is set only during its init.
        initTextToSpeech();
        updateFlags();

    }

    /**
     * Activity-level listener that only logs a failed status; neither engine created in
     * initTextToSpeech uses it.
     */
    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS)
            Log.e("TTS", "Initialization failed");
    }




    @SuppressLint("StaticFieldLeak")
    private void loadLanguages() {
        // Only the success and error callbacks do any work; the subscribe and completion callbacks
        // are empty.
        translator.loadLanguages(disposable -> {
        }, this::handleLanguages, this::handleError, new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public void translate(String text, String languagePair) {

        // same source and target language: show the input unchanged
        if (fromLanguageCode.equals(toLanguageCode)) {
            UiUtils.setHtmlText(toText, text);
            HomeTranslateHelper.speak(this, invert(speakFromFirst), toText.getText().toString());
        } else {

            translator.translate(text, toLanguageCode,
                    disposable -> showProgress(),
                    this::handleTranslation,
                    this::handleError,
                    this::hideProgress);

        }
    }


    /**
     * Serializes LangsCode to JSON and reads it back as a string map, so each property becomes one
     * language: a pair "en" to "English" becomes YandexLanguageModel("English", "en"). A null
     * response stores nothing.
     */
    private void handleLanguages(ResponseLanguages responseLanguages) {
        if (responseLanguages != null) {
            List<YandexLanguageModel> list = new ArrayList<>();
            LangsCode langsCode = responseLanguages.getLangs();

            String json = new Gson().toJson(langsCode);
            Map<String, String> map = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());

            Log.d("Home_translate", "handleResponse: size " + map.size());

            for (Map.Entry<String, String> entry : map.entrySet()) {

                String code = entry.getKey();
                String name = entry.getValue();
                list.add(new YandexLanguageModel(name, code));

            }
            // The whole list is handed to SessionManager in a single call.
            sessionManager.saveLanguages(list);
        }

    }

    private void handleTranslation(TranslateResponse translateResponse) {
        if (translateResponse != null) {
            // Only a response code of 200 counts as success, and only the first element of the
            // returned text list is used.
            if (translateResponse.getCode() == 200) {
                translatedText = translateResponse.getText().get(0);
                UiUtils.setHtmlText(toText,translatedText);
                HomeTranslateHelper.speak(this, invert(speakFromFirst), toText.getText().toString());
                // History records the text currently in the input field together with the language
                // pair at this moment.
                saveHistory(fromText.getText().toString(), translatedText);

            } else {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void handleError(Throwable throwable) {

        Log.e("Home_translate", "handleGGError: " + throwable.getLocalizedMessage());
        Toast.makeText(getApplicationContext(), getString(R.string.sswzhz), Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends to the HistoryList with id 0; Realm objects may only be changed inside a write
     * transaction, hence the begin and commit around the add.
     */
    private void saveHistory(String input, String translation) {
        Realm realm = RealmManager.getInstance(this).getRealm();
        TranslationHistory translationHistory = new TranslationHistory(fromLanguageCode, fromLanguageName, input, toLanguageCode, toLanguageName, translation);

        HistoryList historyList = RealmManager.getInstance(this).findById(HistoryList.class, 0);

        realm.beginTransaction();
        historyList.getHistoryList().add(translationHistory);
        realm.commitTransaction();
    }

    /**
     * Marks only the newest history entry, the last in the list, as favorite. Nothing happens when
     * the list is empty or that entry is already a favorite, so the toast appears only on a real
     * change.
     */
    public static void saveToFavorite(Home_translate activity) {
        Realm realm = RealmManager.getInstance(activity).getRealm();
        HistoryList historyList = RealmManager.getInstance(activity).findById(HistoryList.class, 0);

        if (historyList.getHistoryList().size() > 0) {
            TranslationHistory lastHistoryItem = historyList.getHistoryList().get(historyList.getHistoryList().size() - 1);

            if (!lastHistoryItem.isFavories()) {
                realm.beginTransaction();
                lastHistoryItem.setFavories(true);
                realm.commitTransaction();

                Toast.makeText(activity,"Saved to favorite", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showProgress() {
        progressDialog.setMessage(getString(R.string.fwnkhpvz));
        progressDialog.show();
    }

    private void hideProgress() {
        progressDialog.dismiss();
    }


    @SuppressLint("WrongConstant")
    public boolean copyToClipboard(Context context, String text) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
            } else {
                ((android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("copy", text));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 100 and 123 carry speech results, 201 and 202 the chosen source and
        // target languages, 203 text read from a photo; code 1, the photo itself, is handled by
        // the second switch.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first recognition candidate is used, and it is translated at once.
                    fromText.setText(result.get(0));
                    HomeTranslateHelper.onTranslateClick(this);

                }
                break;
            case 123:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    fromText.setText(result.get(0));
                    HomeTranslateHelper.onTranslateClick(this);

                }
                break;
            case 201:
                if (resultCode == RESULT_OK && data != null) {
                    String fromLang = data.getStringExtra("selectedLang");
                    String fromLangCode = data.getStringExtra("selectedLangCode");
                    Log.d("Home_translate", "onActivityResult: fromLang --- " + fromLang + fromLangCode);
                    fromLanguageName = fromLang;
                    fromLanguageCode = fromLangCode;

                    // A new source language resets the speaking flag and clears both texts; unlike
                    // the target case, no re-translation follows.
                    speakFromFirst = true;
                    fromLabel.setText(fromLanguageName);
                    fromText.setHint("Input or paste text here");
                    fromText.setText("");
                    toText.setText("");

                    HomeTranslateHelper.saveLanguages(this);
                    initTextToSpeech();
                    updateFlags();
                    return;
                }
            // When 201 returns without an OK result, execution continues into this case, whose
            // identical check also fails, and ends at its break.
            case 202:
                if (resultCode == RESULT_OK && data != null) {
                    String toLang = data.getStringExtra("selectedLang");
                    String toLangCode = data.getStringExtra("selectedLangCode");
                    Log.d("Home_translate", "onActivityResult: toLang --- " + toLang + toLangCode);

                    toLanguageName = toLang;
                    toLanguageCode = toLangCode;

                    toLabel.setText(toLanguageName);
                    toText.setText("");

                    // Re-translates only when the trimmed input is longer than two characters:
                    // "hi" is left as it is, while "hey" is sent again.
                    if (fromText.getText().toString().trim().length() > 2) {
                        HomeTranslateHelper.onTranslateClick(this);

                    }
                    HomeTranslateHelper.saveLanguages(this);
                    initTextToSpeech();
                    updateFlags();
                    return;
                }

                break;

            case 203:
                // text extracted from a camera picture
                if (resultCode == RESULT_OK && data != null) {
                    // The recognized text replaces the input and is translated straight away.
                    String extractedText = data.getStringExtra("EXTRA_TEXT_FROM_CAMERA");
                    fromText.setText(extractedText);
                    HomeTranslateHelper.onTranslateClick(this);
                    return;
                }
                break;
        }

        switch (requestCode) {
            // picture taken by the camera
            case 1:
                if (resultCode == RESULT_OK) {

                    // The photo is read back from the path stored in OcrHelper.imagePath. If
                    // loading throws, the stack trace is printed and capturedImage keeps its
                    // earlier value; recognition runs only when it is non-null.
                    File photoFile = new File(OcrHelper.imagePath);
                    try {
                        OcrHelper.capturedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(photoFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (OcrHelper.capturedImage != null) {

                        try {
                            // The orientation is corrected first, so OCR runs on the rotated
                            // bitmap stored back in OcrHelper.
                            OcrHelper.capturedImage = ImageUtils.correctOrientation(this, OcrHelper.capturedImage, Uri.fromFile(photoFile));
                            OcrHelper.recognizeText(instance);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                }
                break;
        }
    }
    private boolean invert(boolean value) {
        return !value;
    }
    /**
     * Static helper that checks the input and then starts a translation on the given activity.
     */
    public static class TranslateHelper {



        public static void translateInput(Home_translate activity) {

            KeyboardUtils.hideKeyboard(activity);

            // The emptiness check uses the trimmed text, but the untrimmed text is what gets sent,
            // so " hi " is translated with its spaces.
            if (!TextUtils.isEmpty(fromText.getText().toString().trim())) {//if input is not empty

                // Builds the pair as source code, hyphen, target code: "en" and "fr" give "en-fr".
                String langPair = activity.fromLanguageCode + "-" + activity.toLanguageCode;
                Log.d("Home_translate", "onClick:from_lang_code ------  " + langPair);
                activity.translate(fromText.getText().toString(), langPair);
            } else {
                Toast.makeText(activity, "Please enter text first", Toast.LENGTH_SHORT).show();
            }


        }
    }

}
