/*
 * Checks the settings screen: its title and version text, the intent each of its four buttons
 * starts, and that the back image finishes the activity. Each getNextStartedActivity call consumes
 * the latest recorded intent. The assertions therefore have to follow their clicks one by one in
 * this order.
 */
package toolkit.armeasure.translate.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.PropertiesActivity;

@RunWith(RobolectricTestRunner.class)
public class TranslatorSettingsTest {

    @Test
    public void settingsShowTitleAndVersionAndOpenTheirLinks() {
        PropertiesActivity settings = Robolectric.buildActivity(PropertiesActivity.class).setup().get();
        assertEquals(settings.getString(R.string.fcpgvgo), ((TextView) settings.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());

        settings.findViewById(R.id.btnInviteFriends).performClick();
        // The invite button starts a chooser, so the shared text sits in the wrapped intent under
        // EXTRA_INTENT; only its ending with the package id is checked.
        Intent invite = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=toolkit.armeasure.translate"));
        settings.findViewById(R.id.btnFeedback).performClick();
        // Feedback opens a mailto URI built from the feedback_email string, so changing that
        // resource changes only this expected value.
        assertEquals("mailto:" + settings.getString(R.string.feedback_email), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.btnRate).performClick();
        // Rating opens the store's market scheme for this package id rather than a web page.
        assertEquals("market://details?id=toolkit.armeasure.translate", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.btnTermOfUse).performClick();
        assertEquals(settings.getString(R.string.terms_of_use_url), shadowOf(settings).getNextStartedActivity().getDataString());
        // isFinishing turns true once finish has been called, so this shows that the back image
        // calls finish.
        settings.findViewById(R.id.imgBack).performClick();
        assertTrue(settings.isFinishing());
    }
}
