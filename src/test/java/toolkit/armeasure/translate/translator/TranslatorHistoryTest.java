/*
 * Covers the translator's favourites screen, ChoiceActivity, and its history screen,
 * HistoryActivity, against the translation server started once for the class. The favourites test
 * fills them by translating on Home_translate. The history test writes TranslationHistory rows
 * straight into the Realm HistoryList with id 0, the list HistoryActivity shows. Rows are reached
 * through row. Confirmations go through confirm, which presses the latest alert dialog's positive
 * button and idles the main looper so the work it posts has run before the next assertion.
 */
package toolkit.armeasure.translate.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static toolkit.armeasure.translate.translator.TranslatorServer.await;
import static toolkit.armeasure.translate.translator.TranslatorServer.row;

import android.content.DialogInterface;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.ChoiceActivity;
import toolkit.armeasure.translate.activity.HistoryActivity;
import toolkit.armeasure.translate.activity.Home_translate;
import toolkit.armeasure.translate.common.SessionManager;
import unnamed.HistoryList;
import unnamed.RealmManager;
import unnamed.TranslationHistory;

@RunWith(RobolectricTestRunner.class)
public class TranslatorHistoryTest {

    @BeforeClass
    public static void server() throws Exception {
        TranslatorServer.start();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lastTranslationIsFavouritedAndListedAmongFavourites() throws Exception {
        // Languages are saved before the screen is built, so it starts out translating English
        // into Spanish.
        SessionManager.getInstance().saveFromLang("en", "English");
        SessionManager.getInstance().saveToLang("es", "Spanish");
        Home_translate home = Robolectric.buildActivity(Home_translate.class).setup().get();
        for (String text : new String[]{"the dog", "the black dog"}) {
            // toText is emptied first, so the wait ends on the new result rather than the previous
            // one.
            home.toText.setText("");
            Home_translate.fromText.setText(text);
            home.findViewById(R.id.translateBtn).performClick();
            await(() -> home.toText.length() > 0);
        }
        // Only the last translation is favourited, so the favourites list holds the black dog
        // alone.
        home.findViewById(R.id.img_favorite).performClick();
        assertEquals("Saved to favorite", ShadowToast.getTextOfLatestToast());

        ChoiceActivity favourites = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.rvFavorites);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("the black dog", ((TextView) row(list, 0).findViewById(R.id.tvFromText)).getText().toString());
        row(list, 0).findViewById(R.id.btnSpeech).performClick();
        TextToSpeech firstEngine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        row(list, 0).findViewById(R.id.btnSpeech).performClick();
        // A second tap on speech shuts down the engine that the first tap created.
        assertTrue(shadowOf(firstEngine).isShutdown());
        row(list, 0).findViewById(R.id.btnFavorite).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void historyRowsAreSelectedFavouritedAndDeleted() {
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Realm realm = RealmManager.getInstance(screen).getRealm();
        HistoryList root = RealmManager.getInstance(screen).findById(HistoryList.class, 0);
        // Realm writes must run inside a transaction, and the three rows land in the list between
        // begin and commit.
        realm.beginTransaction();
        for (String text : new String[]{"one", "two", "three"})
            root.getHistoryList().add(new TranslationHistory("en", "English", text, "es", "Spanish", text + "!"));
        realm.commitTransaction();
        RecyclerView list = screen.findViewById(R.id.rvHistory);
        assertEquals(3, list.getAdapter().getItemCount());

        screen.findViewById(R.id.btnSelect).performClick();
        screen.findViewById(R.id.btnSelectAll).performClick();
        assertEquals("3 selected", ((TextView) screen.findViewById(R.id.tvSelectedCount)).getText().toString());
        screen.findViewById(R.id.btnFavoriteSelected).performClick();
        // Select mode plus select all marks every row, and favouriting the selection sets
        // isFavories on all three.
        for (TranslationHistory item : root.getHistoryList()) assertTrue(item.isFavories());

        screen.findViewById(R.id.btnSelect).performClick();
        row(list, 0).findViewById(R.id.btnDeleteLayoutContainer).performClick();
        confirm();
        // Deleting row 0 after confirming removes one entry, so two moves to the front.
        assertEquals("two", root.getHistoryList().get(0).getFromText());
        row(list, 1).findViewById(R.id.btnCheckBox).performClick();
        screen.findViewById(R.id.btnDeleteSelected).performClick();
        confirm();
        assertEquals(1, list.getAdapter().getItemCount());
        // Row 1 is now three, and checking it and deleting the selection leaves only two.
        assertEquals("two", root.getHistoryList().get(0).getFromText());
    }
}
