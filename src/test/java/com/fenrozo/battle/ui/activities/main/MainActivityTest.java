/*
 * Drives the main screen as the splash opens it for a subscriber. The tests cover the side menu
 * and its backdrop, the tabs and the title each one sets, the search bar, the order in which back
 * acts, and the purchase flag set by results from the screens it opens. Each test starts the
 * content server and a test purchase before building the screen, and the purchase is cleared
 * afterwards.
 */
package com.fenrozo.battle.ui.activities.main;

import static com.fenrozo.battle.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.fenrozo.battle.TestHost;
import com.fenrozo.battle.ui.fragments.downloads.DownloadsFragment;
import com.fenrozo.battle.ui.fragments.elements.ElementsFragment;
import com.fenrozo.battle.ui.fragments.favorites.FavoritesFragment;
import com.fenrozo.battle.ui.fragments.more.MoreFragment;
import com.fenrozo.battle.ui.fragments.settings.SettingsFragment;
import com.fenrozo.maps.battle.puzzle.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The test purchase is set statically on BillingClient, so it is reset to keep later tests
     * unsubscribed.
     */
    @After
    public void clearPurchase() {
        BillingClient.setTestPurchase(null);
    }

    /** The main screen as the splash opens it for a subscriber. */
    private MainActivity start() throws Exception {
        TestHost.startServer(folder.newFolder());
        // Set before the splash runs, so the screens see an active subscription.
        BillingClient.setTestPurchase("com.pvpmmappssubbs");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestHost.splash()).setup().get();
        // Lets the opening fades end before the test touches any views.
        TestHost.idle(500);
        return main;
    }

    /** Opens the menu and taps a tab's icon. */
    private static void tab(MainActivity main, int icon) {
        // The back icon opens the menu, which holds the tab icons.
        tap(main.findViewById(R.id.imageViewBack));
        tap(main.findViewById(icon));
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString();
    }

    private static int items(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.recyclerViewItems)).getAdapter().getItemCount();
    }

    private static void search(MainActivity main, String text) {
        tap(main.findViewById(R.id.imageViewAction));
        assertEquals(View.VISIBLE, main.findViewById(R.id.constraintLayoutSearch).getVisibility());
        ((TextView) main.findViewById(R.id.editTextSearch)).setText(text);
        tap(main.findViewById(R.id.imageViewSearch));
    }

    @Test
    public void titleMenuTabsAndSearch() throws Exception {
        MainActivity main = start();
        // Marks one element as a favorite so the Favorites tab has one row later.
        TestHost.onIo(() -> TestHost.dataHelper().setFavorite(2007, true).blockingGet());
        // The title appears once the content has loaded, so the looper runs until it does.
        TestHost.runUntil(() -> title(main).equals("Block Worlds Catalogue"));
        View menu = main.findViewById(R.id.constraintLayoutMenu);
        View backdrop = main.findViewById(R.id.viewBackground);
        tap(main.findViewById(R.id.imageViewBack));
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(main.findViewById(R.id.imageViewMenu));
        assertEquals(View.GONE, menu.getVisibility());
        // Clicking without a full idle leaves the menu mid-fade, so the backdrop is still partly
        // transparent.
        main.findViewById(R.id.imageViewBack).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // only ButterKnife's debounce lets go
        assertTrue(backdrop.getAlpha() < 1);
        // A backdrop tap during the fade leaves the menu open; the next tap closes it.
        tap(backdrop);
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(backdrop);
        assertEquals(View.GONE, menu.getVisibility());

        // Each row gives the icon to tap, the fragment class it must show and the title it sets;
        // every tab also closes the menu.
        Object[][] tabs = {
                {R.id.imageViewMore, MoreFragment.class, "More apps"},
                {R.id.imageViewFavorites, FavoritesFragment.class, "Favorites"},
                {R.id.imageViewDownloads, DownloadsFragment.class, "Downloads"},
                {R.id.imageViewSettings, SettingsFragment.class, "Settings"},
                {R.id.imageViewHome, ElementsFragment.class, "Block Worlds Catalogue"}};
        for (Object[] tab : tabs) {
            tab(main, (Integer) tab[0]);
            assertEquals(tab[1], shown(main).getClass());
            assertEquals(tab[2], title(main));
            assertEquals(View.GONE, menu.getVisibility());
        }
        // Revisiting More shows the same fragment instance, found under its title as tag.
        Fragment more = main.getSupportFragmentManager().findFragmentByTag("More apps");
        tab(main, R.id.imageViewMore);
        assertSame(more, shown(main));

        // On the More tab the action icon opens no search bar.
        tap(main.findViewById(R.id.imageViewAction));
        assertEquals(View.GONE, main.findViewById(R.id.constraintLayoutSearch).getVisibility());
        tab(main, R.id.imageViewHome);
        assertEquals(4, items(main));
        // Searching "tow" leaves one of the four home rows and hides the search bar.
        search(main, "tow");
        assertEquals(View.GONE, main.findViewById(R.id.constraintLayoutSearch).getVisibility());
        assertEquals(1, items(main));
        tab(main, R.id.imageViewFavorites);
        assertEquals(1, items(main));
        // On Favorites the search applies to the favorite list, and "zzz" matches none of it.
        search(main, "zzz");
        assertEquals(0, items(main));
    }

    @Test
    public void backClosesOverlayThenWalksTabHistoryThenAsksToExit() throws Exception {
        MainActivity main = start();
        // Visits Settings, More, Home, More, Home; back later walks Home, More, Settings, so each
        // tab appears once in the history, at its latest visit.
        tab(main, R.id.imageViewSettings);
        tab(main, R.id.imageViewMore);
        tab(main, R.id.imageViewHome);
        tab(main, R.id.imageViewMore);
        tab(main, R.id.imageViewHome);
        // Opens the search bar, which the first back closes without leaving Home.
        tap(main.findViewById(R.id.imageViewAction));
        main.onBackPressed();
        TestHost.idle(500);
        assertEquals(View.GONE, main.findViewById(R.id.constraintLayoutSearch).getVisibility());
        assertEquals(ElementsFragment.class, shown(main).getClass());
        main.onBackPressed();
        TestHost.idle(500);
        assertEquals(MoreFragment.class, shown(main).getClass());
        main.onBackPressed();
        TestHost.idle(500);
        assertEquals(SettingsFragment.class, shown(main).getClass());
        // With the menu open, back closes it and shows no dialog.
        tap(main.findViewById(R.id.imageViewBack));
        main.onBackPressed();
        TestHost.idle(500);
        assertEquals(View.GONE, main.findViewById(R.id.constraintLayoutMenu).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // With nothing left to close or go back to, back asks for confirmation instead of
        // finishing; the positive button then finishes the screen.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(main.isFinishing());
        tap(exit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void resultsOfTheScreensItOpensSetThePurchaseFlag() throws Exception {
        MainActivity main = start();
        // The test purchase makes the screen start as purchased.
        assertTrue(main.isPurchased());
        tab(main, R.id.imageViewSettings);
        tap(main.findViewById(R.id.imageViewAbout));
        Intent about = shadowOf(main).getNextStartedActivityForResult().intent;
        // A cancelled result from the screen opened by the about icon clears the flag.
        shadowOf(main).receiveResult(about, Activity.RESULT_CANCELED, null);
        assertFalse(main.isPurchased());
        tap(main.findViewById(R.id.imageViewRate));
        Intent help = shadowOf(main).getNextStartedActivityForResult().intent;
        // The next screen is started with the flag, now false, as its isPurchased extra.
        assertFalse(help.getBooleanExtra("isPurchased", true));
        // A result under an unrelated request code changes nothing.
        shadowOf(main).callOnActivityResult(444, Activity.RESULT_OK, null);
        assertFalse(main.isPurchased());
        // RESULT_OK from that screen sets the flag again.
        shadowOf(main).receiveResult(help, Activity.RESULT_OK, null);
        assertTrue(main.isPurchased());
    }
}
