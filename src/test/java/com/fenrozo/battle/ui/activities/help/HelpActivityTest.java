/*
 * Checks that the help screen pages through three usage images with a matching caption and a
 * matching row of dots. It also checks that back answers RESULT_OK or RESULT_CANCELED according to
 * the purchased flag it was started with.
 */
package com.fenrozo.battle.ui.activities.help;

import static com.fenrozo.battle.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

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
public class HelpActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds the screen from the intent that start queued on a plain caller activity, so the flag
     * travels as an extra.
     */
    private static HelpActivity open(boolean purchased) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HelpActivity.start(caller, purchased);
        return Robolectric.buildActivity(HelpActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void usagePagesWithTheirCaptionAndBackAnswersTheFlag() throws Exception {
        TestHost.startServer(folder.newFolder());
        // The splash run stores the content before the help screen opens.
        TestHost.splash();
        HelpActivity help = open(true);
        ViewPager pager = help.findViewById(R.id.viewPagerHelp);
        TextView caption = help.findViewById(R.id.textViewInfo);
        // Waits until the pager has created its first page and that page's image has loaded.
        TestHost.runUntil(() -> pager.getChildCount() > 0
                && ((ImageView) pager.getChildAt(0).findViewById(R.id.imageViewPager)).getDrawable() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // The page control under the pager shows one dot per page.
        assertEquals(3, ((ViewGroup) help.findViewById(R.id.pageControl)).getChildCount());
        assertEquals("Step 1: choose a map from the catalogue.", caption.getText().toString());
        // Selecting page index 2 updates the caption to the third step at once, with no looper
        // run.
        pager.setCurrentItem(2);
        assertEquals("Step 3: tap Open to import the map into the game.", caption.getText().toString());

        tap(help.findViewById(R.id.imageViewBack));
        assertTrue(help.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
        // A screen opened with false answers RESULT_CANCELED on back.
        HelpActivity unpaid = open(false);
        tap(unpaid.findViewById(R.id.imageViewBack));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
    }
}
