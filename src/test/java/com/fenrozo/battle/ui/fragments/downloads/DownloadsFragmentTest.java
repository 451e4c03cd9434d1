/*
 * Marks two maps downloaded after a paid splash, navigates MainActivity to the downloads list, and
 * checks its newest-first order, favoriting from a row and opening a map from a row.
 */
package com.fenrozo.battle.ui.fragments.downloads;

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
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.fenrozo.battle.TestHost;
import com.fenrozo.battle.model.entities.Element;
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
public class DownloadsFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ContentServer server;

    @After
    public void tearDown() {
        BillingClient.setTestPurchase(null);
        server.stop();
    }

    @Test
    public void listsNewestFirst_storesFavorite_opensMap() throws Exception {
        server = TestHost.startServer(folder.getRoot());
        BillingClient.setTestPurchase("com.pvpmmappssubbs");
        Intent next = TestHost.splash();
        // Marks 2008 and then 2003, pausing between them so the second mark is the newer one; the
        // list then shows Crystal Caverns (2003) above Island Survival (2008).
        for (int hash : new int[]{2008, 2003}) {
            // toSingleDefault turns the completion into a value so onIo has something to return.
            onIo(() -> dataHelper().markDownloaded(hash).toSingleDefault(hash).blockingGet());
            Thread.sleep(5);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Each navigation tap is followed by 500 ms of idling before the next one.
        main.findViewById(R.id.imageViewBack).performClick();
        TestHost.idle(500);
        main.findViewById(R.id.imageViewDownloads).performClick();
        TestHost.idle(500);
        RecyclerView list = main.findViewById(R.id.recyclerViewItems);
        runUntil(() -> titles(list).size() == 2);
        assertEquals(asList("Crystal Caverns", "Island Survival"), titles(list));

        // Favoriting from the downloads row stores it under hash 2003, and the row's icon switches
        // to ic_favorite_.
        row(list, "Crystal Caverns").findViewById(R.id.imageViewItemFavorite).performClick();
        runUntil(() -> shadowOf(((ImageView) row(list, "Crystal Caverns").findViewById(R.id.imageViewItemFavorite))
                .getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_);
        assertTrue(onIo(() -> dataHelper().isFavorite(2003).blockingGet()));

        // Tapping a row opens MapActivity with that element as the parcelable extra.
        row(list, "Island Survival").performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Island Survival", map.<Element>getParcelableExtra("element").getTitle());
    }
}
