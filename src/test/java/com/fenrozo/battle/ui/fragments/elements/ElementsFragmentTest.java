/*
 * Opens MainActivity after a paid splash and works its top-level list: the rows and their card
 * types, a search and its reset, favoriting a map, and which screen a map row and a category row
 * open.
 */
package com.fenrozo.battle.ui.fragments.elements;

import static com.fenrozo.battle.TestHost.dataHelper;
import static com.fenrozo.battle.TestHost.onIo;
import static com.fenrozo.battle.TestHost.row;
import static com.fenrozo.battle.TestHost.runUntil;
import static com.fenrozo.battle.TestHost.titles;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.fenrozo.battle.TestHost;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.activities.category.CategoryActivity;
import com.fenrozo.battle.ui.activities.main.MainActivity;
import com.fenrozo.battle.ui.activities.map.MapActivity;
import com.fenrozo.maps.battle.puzzle.R;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ElementsFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ContentServer server;

    @After
    public void tearDown() {
        BillingClient.setTestPurchase(null);
        server.stop();
    }

    @Test
    public void listsTopLevel_searches_storesFavorite_opensLeafAndCategory() throws Exception {
        server = TestHost.startServer(folder.getRoot());
        BillingClient.setTestPurchase("com.pvpmmappssubbs");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestHost.splash()).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerViewItems);
        // The four top-level entries in stored order, mixing categories and single maps.
        runUntil(() -> titles(list).size() == 4);
        assertEquals(asList("Adventure", "Building", "Parkour Towers", "Island Survival"), titles(list));
        // Category rows and map rows use different card layouts, told apart by their root view id.
        assertEquals(R.id.cardViewCategory, row(list, "Building").getId());
        assertEquals(R.id.cardViewElement, row(list, "Island Survival").getId());

        EditText search = main.findViewById(R.id.editTextSearch);
        // The search field is opened through imageViewAction before typing; TOWERS matches Parkour
        // Towers, so matching ignores case.
        main.findViewById(R.id.imageViewAction).performClick();
        TestHost.idle(500);
        search.setText("TOWERS");
        main.findViewById(R.id.imageViewSearch).performClick();
        runUntil(() -> titles(list).equals(asList("Parkour Towers")));
        TestHost.idle(500);
        main.findViewById(R.id.imageViewAction).performClick();
        TestHost.idle(500);
        search.setText("");
        // Submitting an empty query through the keyboard's search action brings all four rows
        // back.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runUntil(() -> titles(list).size() == 4);

        row(list, "Parkour Towers").findViewById(R.id.imageViewFavorite).performClick();
        runUntil(() -> shadowOf(((ImageView) row(list, "Parkour Towers").findViewById(R.id.imageViewFavorite))
                .getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_);
        // Parkour Towers has hash 2007.
        assertTrue(onIo(() -> dataHelper().isFavorite(2007).blockingGet()));

        // A map row opens MapActivity and a category row opens CategoryActivity, each carrying the
        // tapped element.
        row(list, "Parkour Towers").performClick();
        assertOpened(main, MapActivity.class, "Parkour Towers");
        row(list, "Adventure").performClick();
        assertOpened(main, CategoryActivity.class, "Adventure");
    }

    private static void assertOpened(MainActivity main, Class<?> screen, String title) {
        // Pops the next started intent, so each call must follow its tap in order.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(title, next.<Element>getParcelableExtra("element").getTitle());
    }
}
