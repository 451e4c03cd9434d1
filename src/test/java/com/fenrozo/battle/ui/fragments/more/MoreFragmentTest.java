/*
 * Checks the page of other apps in MainActivity: one pager page and one dot per app, each page's
 * description and icon, and where each get-it button leads. answers() registers which view links
 * can be resolved, and with activity checking on, a link nothing answers cannot be started, which
 * forces the fallback link.
 */
package com.fenrozo.battle.ui.fragments.more;

import static com.fenrozo.battle.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.fenrozo.battle.TestHost;
import com.fenrozo.battle.ui.activities.main.MainActivity;
import com.fenrozo.maps.battle.puzzle.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoreFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearPurchase() {
        BillingClient.setTestPurchase(null);
    }

    private static String text(View page, int id) {
        // Reads a TextView's text by id within one page.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The pager's page showing the app of that title, null when none is made. */
    private static View page(ViewPager pager, String title) {
        // Only pages the pager has created are scanned, so callers poll until the wanted page
        // exists.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.textViewAppTitle).equals(title)) return pager.getChildAt(i);
        }
        return null;
    }

    /** Lets an app answer the given view intent. */
    private static void answers(String uri) {
        // Registers a single resolver for that exact VIEW intent, with made-up package and
        // activity names.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "answering.app";
        info.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void onePagePerAppAndGetItOpensTheStoreElseTheWeb() throws Exception {
        TestHost.startServer(folder.newFolder());
        BillingClient.setTestPurchase("com.pvpmmappssubbs");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestHost.splash()).setup().get();
        tap(main.findViewById(R.id.imageViewBack));
        tap(main.findViewById(R.id.imageViewMore));
        ViewPager pager = main.findViewById(R.id.viewPager);
        TestHost.runUntil(() -> pager.getAdapter() != null);
        // Three apps give three pages and three page-control dots.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.pageControl)).getChildCount());
        TestHost.runUntil(() -> page(pager, "Seed Finder") != null);
        // The Pixel Skins market link can be answered, but for Seed Finder only its web link can.
        answers("market://details?id=com.example.pixelskins");
        answers("https://play.google.com/store/apps/details?id=com.example.seedfinder");
        // checkActivities makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, so Seed Finder's market link cannot start and its web link is
        // opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page(pager, "Pixel Skins").findViewById(R.id.imageButtonGetIt).performClick();
        assertEquals("market://details?id=com.example.pixelskins", TestHost.nextStarted().getDataString());
        page(pager, "Seed Finder").findViewById(R.id.imageButtonGetIt).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.seedfinder",
                TestHost.nextStarted().getDataString());

        String[][] apps = {
                {"Pixel Skins", "Hundreds of character skins to choose from."},
                {"Seed Finder", "Find interesting world seeds quickly."},
                {"Block Planner", "Plan your builds block by block."}};
        for (int i = 0; i < apps.length; i++) {
            String[] app = apps[i];
            // Moving to each page lets the pager create it and load its icon; the loop waits for
            // both before checking the description.
            pager.setCurrentItem(i);
            TestHost.runUntil(() -> page(pager, app[0]) != null && ((ImageView) page(pager, app[0])
                    .findViewById(R.id.imageViewAppIcon)).getDrawable() != null);
            assertEquals(app[1], text(page(pager, app[0]), R.id.textViewAppDescription));
        }
    }
}
