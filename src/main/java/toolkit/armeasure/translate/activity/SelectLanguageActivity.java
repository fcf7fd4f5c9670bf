/*
 * Presents a searchable, alphabetically sorted list of translation languages and returns the one
 * the user taps, saved as either the source or the target language. The intent extra "lang"
 * decides which role is being edited, which sets the title, the current-language label and
 * isFromLang. Languages come from the list stored in SessionManager. When that list is null or
 * empty, they are fetched through TranslateManager, and onLanguagesLoaded rebuilds the list, the
 * letter index and the adapter. A tap stores the choice in SessionManager and in static fields,
 * then finishes with RESULT_OK and the name and code as extras.
 */
package toolkit.armeasure.translate.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.YandexAPI.callback.LangsCode;
import toolkit.armeasure.translate.YandexAPI.callback.ResponseLanguages;
import toolkit.armeasure.translate.common.SessionManager;
import toolkit.armeasure.translate.models.LanguageModel;
import toolkit.armeasure.translate.models.YandexLanguageModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

import unnamed.AdManager;
import unnamed.TranslateManager;
import unnamed.LanguageAdapter;
import unnamed.KeyboardUtils;
import unnamed.FastScrollDecoration;
import unnamed.InterstitialAdLoader;

public class SelectLanguageActivity extends AppCompatActivity {

    private CompositeDisposable disposables;
    private SessionManager sessionManager;
    private List<YandexLanguageModel> languages;
    private LanguageAdapter languageAdapter;
    private EditText searchEditText;
    private RecyclerView languageList;
    public ProgressDialog progressDialog;
    /**
     * Static, so the last choice outlives this instance and is shared by every instance. It is
     * written before the null check in the click handler.
     */
    public static String selectedLangName;
    public static String selectedLangCode;
    public TextView currentLangText;
    /**
     * True means the source language is edited and false the target. It stays true when the lang
     * extra is neither from nor to.
     */
    public Boolean isFromLang = true;
    private ImageView backButton;
    private TextView titleText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selected);
        ButterKnife.bind(this);
        currentLangText = findViewById(R.id.langcurent);
        sessionManager = new SessionManager();
        interstitialAd = InterstitialAdLoader.createInterstitialAd();
        titleText = findViewById(R.id.title);
        backButton = findViewById(R.id.btnBack);

        backButton.setOnClickListener(v -> finish());

        KeyboardUtils.hideKeyboard(this);


        if (getIntent() != null) {
            String lang = getIntent().getStringExtra("lang");
            // The comparison ignores case, so an extra of FROM or To picks the same role as the
            // lowercase values.
            if (lang.equalsIgnoreCase("from")) {
                Log.d("SelectLanguageActivity", "onCreate: from");
                titleText.setText(R.string.fmctgtm);
                currentLangText.setText(sessionManager.getFromLangText(getResources().getString(R.string.mlhmzorp)));
                isFromLang = true;
            } else if (lang.equalsIgnoreCase("to")) {
                Log.d("SelectLanguageActivity", "onCreate: to");
                titleText.setText(R.string.qjhvvkb);
                currentLangText.setText(sessionManager.getToLangText(getResources().getString(R.string.wnwjkzrr)));
                isFromLang = false;
            }
        }

        // initViews must run before the check below, because that is where languages is loaded and
        // made non-null.
        initViews();

        // initViews replaces a null stored list with an empty one, so this fetch runs whenever no
        // languages were stored.
        if (languages != null) {
            if (languages.size() < 1) {
                loadLanguages();
            }
        }

    }

    private void initViews() {
        languageList = findViewById(R.id.fsrLanguages);
        searchEditText = findViewById(R.id.edt_search);
        sessionManager = new SessionManager();
        languages = new ArrayList<>();
        // This overwrites the empty list just created. A null result from storage is replaced
        // below, so the sorting and indexing never receive null.
        languages = sessionManager.getLanguagesYandex();
        if (languages == null) {
            languages = new ArrayList<>();
        }


        languageList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // Sorting must come before buildLetterIndex, because its first-position-per-letter values
        // only mark letter sections when names sharing an initial are next to each other.
        Collections.sort(languages, new NameComparator());
        letterIndex = buildLetterIndex(languages);
        languageAdapter = new LanguageAdapter(languages, letterIndex);
        languageList.setAdapter(languageAdapter);

        final FastScrollDecoration decoration = new FastScrollDecoration(this);
        languageList.addItemDecoration(decoration);
        languageList.setItemAnimator(new DefaultItemAnimator());

        disposables = new CompositeDisposable();
        progressDialog = new ProgressDialog(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches pass the untrimmed text to the filter, so trimming only picks the
                // branch and a query of spaces is filtered as typed.
                if (s.toString().trim().length() > 0) {
                    languageAdapter.getFilter().filter(s.toString());
                } else if (s.toString().trim().length() == 0) {
                    languageAdapter.getFilter().filter(s.toString());
                }
            }
        });
        languageAdapter.setOnItemClickListener((view, position) -> {

            // The position is resolved through the adapter that raised the click, not through the
            // languages field.
            YandexLanguageModel selectedLanguage = languageAdapter.getItem(position);

            selectedLangName = selectedLanguage.getName();
            selectedLangCode = selectedLanguage.getCode();
            // The choice is saved before the result is returned, so the caller can read it either
            // from SessionManager or from the result extras.
            if (isFromLang) {
                sessionManager.saveFromLang(selectedLangCode, selectedLangName);
            } else {
                sessionManager.saveToLang(selectedLangCode, selectedLangName);
            }
            Log.d("SelectLanguageActivity", "initViews: " + selectedLangName);

            // The selection only completes when the model had a name. Otherwise the values saved
            // above stay stored and a toast asks the user to choose again.
            if (selectedLangName != null) {
                KeyboardUtils.hideKeyboard(this);
                Intent intent = new Intent();
                intent.putExtra("selectedLang", selectedLangName);
                intent.putExtra("selectedLangCode", selectedLangCode);
                setResult(RESULT_OK, intent);
                finish();
                // This is called right after finish so the closing transition fades instead of
                // using the default animation.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                Toast.makeText(this, "Please select Language", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * Maps an uppercase first letter to a list position. It is rebuilt each time languages is
     * sorted and handed to each new LanguageAdapter.
     */
    HashMap<String, Integer> letterIndex;

    // Maps each initial letter to the position of its first language in the list.
    private HashMap<String, Integer> buildLetterIndex(final List<YandexLanguageModel> list) {
        // A LinkedHashMap keeps letters in the order they are first seen, which is alphabetical
        // after sorting, while callers still see the HashMap type.
        HashMap<String, Integer> letterIndexMap = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            // Example: for the sorted names Afrikaans, Albanian and Basque the map becomes A to 0
            // and B to 2, because only the first index for each letter is kept. An empty name
            // throws StringIndexOutOfBoundsException here.
            final String letter = list.get(i).getName().substring(0, 1).toUpperCase();
            if (!letterIndexMap.containsKey(letter)) {
                letterIndexMap.put(letter, i);
            }
        }
        return letterIndexMap;
    }

    /**
     * Orders names with String.compareTo, which is case-sensitive, so uppercase initials sort
     * before lowercase ones. Any object that is not a LanguageModel compares as an empty name.
     */
    public class NameComparator implements Comparator<Object> {

        @Override
        public int compare(Object object1, Object object2) {
            String name1 = object1 instanceof LanguageModel ? ((LanguageModel) object1).getName() : "";
            String name2 = object2 instanceof LanguageModel ? ((LanguageModel) object2).getName() : "";
            return name1.compareTo(name2);
        }
    }

    private void loadLanguages() {
        TranslateManager translateManager = new TranslateManager();

        // Only the success and error callbacks do any work; the status callback and the completion
        // action are empty.
        translateManager.loadLanguages(
                status -> {

                },
                this::onLanguagesLoaded,
                this::handleError,
                new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }
        );
    }

    private void handleError(Throwable throwable) {
        Log.e("SelectLanguageActivity", "handleError: " + throwable.getLocalizedMessage());
    }

    private void onLanguagesLoaded(ResponseLanguages responseLanguages) {
        // A null response leaves the current list and adapter unchanged.
        if (responseLanguages != null) {
            languages = new ArrayList<>();
            LangsCode langs = responseLanguages.getLangs();
            // The LangsCode object is converted to JSON with Gson and read back as a string map,
            // so each field becomes an entry whose key is used as the code and whose value is used
            // as the name.
            String jsonString = new Gson().toJson(langs);

            Map<String, String> map = new Gson().fromJson(
                    jsonString, new TypeToken<HashMap<String, String>>() {
                    }.getType()
            );

            // Entries arrive in the map's own order, so the list is sorted afterwards and the
            // letter index is rebuilt from the sorted order.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String langName = entry.getValue();
                languages.add(new YandexLanguageModel(langName, key));
            }

            Collections.sort(languages, new NameComparator());
            letterIndex = buildLetterIndex(languages);
            languageAdapter = new LanguageAdapter(languages, letterIndex);
            languageList.setAdapter(languageAdapter);


        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear disposes the current subscriptions but leaves the container usable, which dispose
        // would not.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private AdManager interstitialAd;

    @Override
    protected void onResume() {
        super.onResume();
        // An interstitial is requested each time the screen comes to the front, including right
        // after onCreate.
        showInterstitialAd();
    }


    public void showInterstitialAd() {


        InterstitialAdLoader.showInterstitialAd(this);


    }
}
