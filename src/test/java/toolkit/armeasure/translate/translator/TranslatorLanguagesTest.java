/*
 * Drives the translator's language picker end to end under Robolectric against a local translation
 * server started once for the class. The first test waits until the home screen has cached the
 * language list, then opens the picker from the target flag. It checks the sorted names and the
 * letter index, filters by typing, and picks a row. It then hands the result back to the home
 * screen, which translates the pending text. The second test builds the picker directly with a
 * "lang" extra and waits for it to fill its own list. Both rely on TranslatorServer.await, which
 * pumps the main looper while it polls.
 */
package toolkit.armeasure.translate.translator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static toolkit.armeasure.translate.translator.TranslatorServer.await;
import static toolkit.armeasure.translate.translator.TranslatorServer.row;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.Home_translate;
import toolkit.armeasure.translate.activity.SelectLanguageActivity;
import toolkit.armeasure.translate.common.SessionManager;
import unnamed.LanguageAdapter;

@RunWith(RobolectricTestRunner.class)
public class TranslatorLanguagesTest {

    /**
     * Static, so the server and its URL property are in place before any activity in this class is
     * built; start keeps reusing one server across classes.
     */
    @BeforeClass
    public static void server() throws Exception {
        TranslatorServer.start();
    }

    /**
     * Joins the names in the adapter's display order with single spaces, trimming the trailing
     * one, so an empty adapter gives an empty string.
     */
    private static String names(LanguageAdapter adapter) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) names.append(adapter.getItem(i).getName()).append(' ');
        return names.toString().trim();
    }

    @Test
    public void cachedLanguagesAreListedSortedFilteredAndPicked() throws Exception {
        Home_translate home = Robolectric.buildActivity(Home_translate.class).setup().get();
        // The home screen fetches languages in the background; clicking the flag before they are
        // cached would open the picker with nothing to list.
        await(() -> SessionManager.getInstance().getLanguagesYandex() != null);
        home.findViewById(R.id.flagTo).performClick();
        // Robolectric records the started intent instead of launching it, so the picker is built
        // from it by hand, and the same intent is reused below as the request when the result is
        // delivered.
        Intent pick = shadowOf(home).getNextStartedActivity();
        SelectLanguageActivity picker = Robolectric.buildActivity(SelectLanguageActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.fsrLanguages);
        LanguageAdapter adapter = (LanguageAdapter) list.getAdapter();
        assertEquals("Catalan English Spanish", names(adapter));
        // Each first letter maps to the position of its first item: Catalan at 0, English at 1,
        // Spanish at 2.
        assertEquals("{C=0, E=1, S=2}", adapter.getLetterIndex().toString());

        ((EditText) picker.findViewById(R.id.edt_search)).setText("CAT");
        await(() -> adapter.getItemCount() == 1);
        // row runs a layout pass first, because no view holder exists for position 0 until the
        // list is laid out.
        row(list, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("ca", result.getStringExtra("selectedLangCode"));

        // fromText is static on Home_translate; it is set before the result arrives, so the
        // language change has text to translate.
        Home_translate.fromText.setText("the dog");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("Catalan", home.toLabel.getText().toString());
        assertEquals("ca", SessionManager.getInstance().getToLangCode(""));
        // The translation comes back from the local server asynchronously, so its length is polled
        // before the text is compared.
        await(() -> home.toText.length() > 0);
        assertEquals("el gos", home.toText.getText().toString().toLowerCase());
    }

    @Test
    public void pickerLoadsTheListItselfWhenNothingIsCached() throws Exception {
        SelectLanguageActivity picker = Robolectric.buildActivity(SelectLanguageActivity.class,
                new Intent().putExtra("lang", "from")).setup().get();
        RecyclerView list = picker.findViewById(R.id.fsrLanguages);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Catalan English Spanish", names((LanguageAdapter) list.getAdapter()));
    }
}
