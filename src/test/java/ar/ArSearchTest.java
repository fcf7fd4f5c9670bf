/*
 * Exercises plan search through SearchActivity. Plans are saved with ArPlans, the query is typed
 * into the search library's text field, and a result is opened by clicking the linePlan view of a
 * row built from the list adapter. Opening a result sets MainApplication.currentPlan, starts
 * ShowItemActivity and adds the plan to MainApplication.recentItems, which is listed when the
 * query is empty.
 */
package ar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.activity.SearchActivity;
import toolkit.armeasure.translate.activity.ShowItemActivity;

@RunWith(RobolectricTestRunner.class)
public class ArSearchTest {

    @Before
    public void noRecentPlansYet() {
        // recentItems is static and outlives a test, so it is cleared to start each test with no
        // recent plans.
        MainApplication.recentItems = null;
    }

    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.searchTextView)).setText(text);
    }

    private static void openResult(SearchActivity search, int i) {
        ListView results = search.findViewById(R.id.lstItemSearch);
        // Builds the row for position i from the adapter and clicks its linePlan view, which is
        // what opens a plan.
        results.getAdapter().getView(i, null, results).findViewById(R.id.linePlan).performClick();
    }

    @Test
    public void titleSearchOpensThePlanAndRemembersIt() {
        ArPlans.save("Living room", "Flat", 0, 0, 1, 0);
        ArPlans.save("Bedroom", "Flat", 0, 0, 2, 0);
        ArPlans.save("demo_user_01", "Flat", 0, 0, 2, 0);
        ArPlans.save("Garage", "Default folder", 0, 0, 3, 0);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(search, "ROOM");
        ListView results = search.findViewById(R.id.lstItemSearch);
        // Matching ignores case: ROOM finds Living room and Bedroom but not Garage.
        assertEquals(2, results.getAdapter().getCount());
        type(search, "demo");
        // Typing demo leaves the empty-result view shown, and an empty query hides it again.
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_result).getVisibility());
        type(search, "");
        assertEquals(View.GONE, search.findViewById(R.id.empty_result).getVisibility());

        type(search, "bed");
        openResult(search, 0);
        assertEquals("Bedroom", MainApplication.currentPlan.title);
        assertEquals(ShowItemActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        type(search, "");
        ListView recent = search.findViewById(R.id.lstItemRecent);
        assertEquals("Bedroom", ((TextView) recent.getAdapter().getView(0, null, recent).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void recentListKeepsTheFiveLatestPlans() {
        for (int i = 0; i < 7; i++) ArPlans.save("Plan " + i, "Flat", 0, 0, 1, 0);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(search, "Plan");
        for (int i = 0; i < 7; i++) openResult(search, i);
        openResult(search, 6);
        assertEquals(5, MainApplication.recentItems.size());
        // With result i being Plan i, opening 0 to 6 keeps Plan 2 to Plan 6. Reopening Plan 6
        // still leaves five entries with Plan 6 last, so a repeat is not stored twice.
        assertEquals("Plan 2", MainApplication.recentItems.get(0).title);
        assertEquals("Plan 6", MainApplication.recentItems.get(4).title);
    }
}
