/*
 * Checks that the about screen shows the text served by the local content server. It also checks
 * that leaving the screen returns RESULT_OK or RESULT_CANCELED according to the purchased flag it
 * was started with.
 */
package com.fenrozo.battle.ui.activities.about;

import static com.fenrozo.battle.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.fenrozo.battle.TestHost;
import com.fenrozo.maps.battle.puzzle.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AboutActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Lets a plain activity call start, then builds the screen from the intent that call queued,
     * so the flag arrives as a real launch would carry it.
     */
    private static AboutActivity open(boolean purchased) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.start(caller, purchased);
        return Robolectric.buildActivity(AboutActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aboutTextAndBackAnswersTheFlag() throws Exception {
        TestHost.startServer(folder.newFolder());
        // The splash run stores the content before the about screen loads its text.
        TestHost.splash();
        AboutActivity about = open(true);
        TextView text = about.findViewById(R.id.textViewAbout);
        // The text arrives asynchronously, so the looper runs until the view is filled.
        TestHost.runUntil(() -> text.length() > 0);
        assertEquals("Block Worlds Catalogue is a collection of free community maps. Pick a map, download it and"
                + " open it in the game. This content is served by the local stand-in server.", text.getText().toString());

        tap(about.findViewById(R.id.imageViewBack));
        assertTrue(about.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
        // A second screen started with false answers RESULT_CANCELED.
        AboutActivity unpaid = open(false);
        tap(unpaid.findViewById(R.id.imageViewBack));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
    }
}
