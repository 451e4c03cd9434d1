/*
 * Sets up three favorites in a known order and shows them in MainActivity's favorites list, then
 * checks their order, search, removal and opening a map. search() and unfavorite() drive the
 * screen, and stored() reads the favorites back from the data layer so the list can be compared
 * with the stored state.
 */
package com.fenrozo.battle.ui.fragments.favorites;

import static com.fenrozo.battle.TestHost.dataHelper;
import static com.fenrozo.battle.TestHost.onIo;
import static com.fenrozo.battle.TestHost.row;
import static com.fenrozo.battle.TestHost.runUntil;
import static com.fenrozo.battle.TestHost.titles;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.fenrozo.battle.TestHost;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.activities.main.MainActivity;
import com.fenrozo.battle.ui.activities.map.MapActivity;
import com.fenrozo.maps.battle.puzzle.R;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FavoritesFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ContentServer server;
    private MainActivity main;
    private RecyclerView list;

    /** Castle Siege, Sky Castle and Parkour Towers are made favorites in that order. */
    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer(folder.getRoot());
        BillingClient.setTestPurchase("com.pvpmmappssubbs");
        Intent next = TestHost.splash();
        // 2001, 2005 and 2007 are Castle Siege, Sky Castle and Parkour Towers; the 5 ms pause
        // keeps each favorite newer than the one before, which fixes the newest-first order.
        for (int hash : new int[]{2001, 2005, 2007}) {
            onIo(() -> dataHelper().setFavorite(hash, true).blockingGet());
            Thread.sleep(5);
        }
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.imageViewBack).performClick();
        TestHost.idle(500);
        main.findViewById(R.id.imageViewFavorites).performClick();
        TestHost.idle(500);
        list = main.findViewById(R.id.recyclerViewItems);
        // Waits for all three favorites to be listed before any test runs.
        runUntil(() -> titles(list).size() == 3);
    }

    @After
    public void tearDown() {
        BillingClient.setTestPurchase(null);
        server.stop();
    }

    private void search(String query) {
        // Opens the search field, enters the query and submits it, idling 500 ms after each step
        // that changes the screen.
        main.findViewById(R.id.imageViewAction).performClick();
        TestHost.idle(500);
        ((EditText) main.findViewById(R.id.editTextSearch)).setText(query);
        main.findViewById(R.id.imageViewSearch).performClick();
        TestHost.idle(500);
    }

    private void unfavorite(String title) {
        // Clicks the row's favorite icon and waits until that row leaves the list.
        row(list, title).findViewById(R.id.imageViewItemFavorite).performClick();
        runUntil(() -> !titles(list).contains(title));
    }

    private String[] stored() {
        // Reads the stored favorites' titles in the order the data layer returns them, newest
        // first as the assertions show.
        return onIo(() -> dataHelper().getFavoriteElements().blockingFirst()).stream()
                .map(Element::getTitle).toArray(String[]::new);
    }

    @Test
    public void listsNewestFirst_searches_removesFavorite_opensMap() {
        assertEquals(asList("Parkour Towers", "Sky Castle", "Castle Siege"), titles(list));
        // CASTLE keeps both castle maps in their newest-first order, and an empty query brings
        // back all three.
        search("CASTLE");
        assertEquals(asList("Sky Castle", "Castle Siege"), titles(list));
        search("");
        assertEquals(3, titles(list).size());

        unfavorite("Sky Castle");
        assertEquals(asList("Parkour Towers", "Castle Siege"), titles(list));
        // The removal shows both in the list and in the stored favorites.
        assertEquals(asList("Parkour Towers", "Castle Siege"), asList(stored()));

        row(list, "Castle Siege").performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Castle Siege", map.<Element>getParcelableExtra("element").getTitle());
    }

    @Test
    public void removingWhileFiltered_dropsThatElementFromTheWholeList() {
        // Removing Sky Castle under a castle filter leaves only Castle Siege shown, and clearing
        // the filter shows Sky Castle is gone from the full list too, not just from the filtered
        // one.
        search("castle");
        unfavorite("Sky Castle");
        assertEquals(asList("Castle Siege"), titles(list));
        search("");
        assertEquals(asList("Parkour Towers", "Castle Siege"), titles(list));
        assertFalse(asList(stored()).contains("Sky Castle"));
    }
}
