/*
 * Drives the main translator screen, Home_translate, against the translation server started once
 * for the class, with English to Spanish saved before each test. A translation starts from the
 * translate button, the keyboard's done action, a voice result or OCR on a captured photo. await
 * polls until toText fills, because the reply comes back later. Each successful translation is
 * spoken by ttsTo and appended to the Realm HistoryList with id 0; a failure shows a toast and
 * stores nothing. Further tests cover swapping languages, copying, sharing, clearing and the side
 * menu.
 */
package toolkit.armeasure.translate.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static toolkit.armeasure.translate.translator.TranslatorServer.await;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.ChoiceActivity;
import toolkit.armeasure.translate.activity.HistoryActivity;
import toolkit.armeasure.translate.activity.Home_translate;
import toolkit.armeasure.translate.activity.PropertiesActivity;
import toolkit.armeasure.translate.common.SessionManager;
import unnamed.OcrHelper;
import unnamed.HistoryList;
import unnamed.RealmManager;

@RunWith(RobolectricTestRunner.class)
public class TranslatorHomeTest {

    @BeforeClass
    public static void server() throws Exception {
        TranslatorServer.start();
    }

    @Before
    public void languagesPickedBefore() {
        SessionManager.getInstance().saveFromLang("en", "English");
        SessionManager.getInstance().saveToLang("es", "Spanish");
    }

    private static HistoryList history(Home_translate home) {
        // Reads back the HistoryList with id 0, the list the screen appends each translation to.
        return RealmManager.getInstance(home).findById(HistoryList.class, 0);
    }

    @Test
    public void typedTextIsTranslatedShownSpokenAndSaved() throws Exception {
        Home_translate home = Robolectric.buildActivity(Home_translate.class).setup().get();
        // fromText is a static field, so it is set through the class rather than the instance.
        Home_translate.fromText.setText("the black dog");
        home.findViewById(R.id.translateBtn).performClick();
        await(() -> home.toText.length() > 0);
        // The result is lowercased because only the words are checked, not their case.
        assertEquals("el perro negro", home.toText.getText().toString().toLowerCase());
        assertEquals(home.toText.getText().toString(), shadowOf(home.ttsTo).getLastSpokenText());
        assertEquals("the black dog", history(home).getHistoryList().get(0).getFromText());

        Home_translate.fromText.setText("the dog");
        // The keyboard's done action also translates, which adds a second history entry.
        Home_translate.fromText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> home.toText.getText().toString().equalsIgnoreCase("el perro"));
        assertEquals(2, history(home).getHistoryList().size());
    }

    @Test
    public void emptyInputAndServerErrorShowTheirToasts() throws Exception {
        Home_translate home = Robolectric.buildActivity(Home_translate.class).setup().get();
        Home_translate.fromText.setText("   ");
        home.findViewById(R.id.translateBtn).performClick();
        // Text of only spaces counts as empty, so the toast appears at once and no request is
        // sent.
        assertEquals("Please enter text first", ShadowToast.getTextOfLatestToast());

        // With de as the target the translation fails; the screen shows the sswzhz string as a
        // toast and adds nothing to history.
        home.toLanguageCode = "de";
        Home_translate.fromText.setText("the dog");
        home.findViewById(R.id.translateBtn).performClick();
        await(() -> home.getString(R.string.sswzhz).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(history(home).getHistoryList().isEmpty());
    }

    @Test
    public void closingTheScreenDropsItsPendingTranslation() throws Exception {
        ActivityController<Home_translate> screen = Robolectric.buildActivity(Home_translate.class).setup();
        Home_translate home = screen.get();
        Home_translate.fromText.setText("the dog");
        home.findViewById(R.id.translateBtn).performClick();
        // The screen is destroyed while its request is still out.
        screen.pause().stop().destroy();
        // Sleeping gives the request time to finish, and idling then runs anything it posted.
        // toText staying empty shows the reply was dropped.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", home.toText.getText().toString());
    }

    @Test
    public void swapClearCopyShareAndTheSideMenu() {
        Home_translate home = Robolectric.buildActivity(Home_translate.class).setup().get();
        Home_translate.fromText.setText("the dog");
        home.toText.setText("el perro");
        TextToSpeech oldEngine = home.ttsFrom;
        home.findViewById(R.id.swapLanguageBtn).performClick();
        // Swapping shuts down the old from-side speech engine, swaps codes, labels and texts, and
        // saves the new target language, so SessionManager now returns en.
        assertTrue(shadowOf(oldEngine).isShutdown());
        assertEquals("es", home.fromLanguageCode);
        assertEquals("English", home.toLabel.getText().toString());
        assertEquals("el perro", Home_translate.fromText.getText().toString());
        assertEquals("en", SessionManager.getInstance().getToLangCode(""));

        // After the swap toText holds the dog; tapping it copies that text to the clipboard and
        // shows the etizla toast.
        home.findViewById(R.id.toText).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("the dog", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(home.getString(R.string.etizla), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.img_share_text_translated).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing sends the same text as the EXTRA_TEXT of an ACTION_SEND intent.
        assertEquals("the dog", share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.img_clear).performClick();
        assertEquals("", home.toText.getText().toString());

        home.findViewById(R.id.img_menu).performClick();
        assertEquals(View.VISIBLE, home.menuLayout.getVisibility());
        // Each menu entry starts its own screen, and the entries and expected classes are paired
        // by index.
        int[] entries = {R.id.layout_history, R.id.layout_favorite, R.id.layout_settings};
        Class<?>[] screens = {HistoryActivity.class, ChoiceActivity.class, PropertiesActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.layout_rate).performClick();
        // Rate opens the market page for the app's package id.
        assertEquals("market://details?id=toolkit.armeasure.translate", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.layout_translator).performClick();
        // Choosing the translator entry hides the menu and shows the input area again.
        assertEquals(View.GONE, home.menuLayout.getVisibility());
        assertEquals(View.VISIBLE, home.fromLayout.getVisibility());
    }

    @Test
    public void speakBothSidesAndTranslateVoiceInput() throws Exception {
        Home_translate home = Robolectric.buildActivity(Home_translate.class).setup().get();
        Home_translate.fromText.setText("the dog");
        home.findViewById(R.id.speakFrom).performClick();
        assertEquals("the dog", shadowOf(home.ttsFrom).getLastSpokenText());
        home.findViewById(R.id.speakTo).performClick();
        // With toText empty, speakTo says the itejns string instead.
        assertEquals(home.getString(R.string.itejns), shadowOf(home.ttsTo).getLastSpokenText());

        home.findViewById(R.id.fromMic).performClick();
        Intent voice = shadowOf(home).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());
        // The recognizer is asked for the from-language code, en.
        assertEquals("en", voice.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Feeding back a result list, as the recognizer would return it, starts a translation of
        // the recognised text.
        shadowOf(home).receiveResult(voice, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("the black dog"))));
        await(() -> home.toText.length() > 0);
        assertEquals("el perro negro", home.toText.getText().toString().toLowerCase());
    }

    @Test
    public void cameraTextIsReadIntoTheInputAndTranslated() throws Exception {
        Home_translate home = Robolectric.buildActivity(Home_translate.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registering a camera activity lets ACTION_IMAGE_CAPTURE resolve; without it,
        // Robolectric's package manager finds no handler.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        home.findViewById(R.id.useCameraBtn).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent carries an output URI for the photo.
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // Robolectric's MediaStore hands back a placeholder bitmap, so OCR is given a real photo.
        OcrHelper.capturedImage = BitmapFactory.decodeFile(getClass().getResource("/translator_ocr.png").getPath());
        OcrHelper.recognizeText(home);
        await(() -> home.toText.length() > 0);
        // OCR reads the black dog from the photo into fromText and then translates it.
        assertEquals("the black dog", Home_translate.fromText.getText().toString().trim());
        assertEquals("el perro negro", home.toText.getText().toString().toLowerCase());
    }
}
