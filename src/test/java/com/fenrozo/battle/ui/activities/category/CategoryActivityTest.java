/*
 * Drives a category screen built for the first stored element. Its rows list the element's
 * children in stored order, and the search bar filters them by title regardless of case and closes
 * on back. The favorite icon stores the choice; group rows open another category screen and leaf
 * rows open the map screen.
 */
package com.fenrozo.battle.ui.activities.category;

import static com.fenrozo.battle.TestHost.dataHelper;
import static com.fenrozo.battle.TestHost.onIo;
import static com.fenrozo.battle.TestHost.row;
import static com.fenrozo.battle.TestHost.runUntil;
import static com.fenrozo.battle.TestHost.titles;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrozo.battle.TestHost;
import com.fenrozo.battle.model.entities.Element;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CategoryActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept in a field so the after-test step can stop the server.
     */
    private ContentServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsChildren_searches_storesFavorite_opensNestedCategoryAndMap_backClosesSearch() throws Exception {
        server = TestHost.startServer(folder.getRoot());
        TestHost.splash();
        // The splash run has stored the content, so the first top-level element is the Adventure
        // group.
        Element adventure = onIo(() -> dataHelper().getElements().blockingFirst()).get(0);
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                        .putExtra("element", adventure)).setup().get();
        RecyclerView list = category.findViewById(R.id.recyclerViewItems);
        assertEquals("Adventure", ((TextView) category.findViewById(R.id.textViewTitle)).getText());
        assertEquals(asList("Castle Siege", "Forest Trail", "Dungeons"), titles(list));

        EditText search = category.findViewById(R.id.editTextSearch);
        // The action icon opens the search bar, and the search icon applies the text, matching
        // "castle" to "Castle Siege".
        category.findViewById(R.id.imageViewAction).performClick();
        TestHost.idle(500);
        search.setText("castle");
        category.findViewById(R.id.imageViewSearch).performClick();
        TestHost.idle(500);
        assertEquals(asList("Castle Siege"), titles(list));
        category.findViewById(R.id.imageViewAction).performClick();
        TestHost.idle(500);
        // While the search bar is open, back closes it instead of finishing the screen.
        category.onBackPressed();
        TestHost.idle(500);
        assertFalse(category.isFinishing());
        assertEquals(View.GONE, category.findViewById(R.id.constraintLayoutSearch).getVisibility());
        search.setText("");
        // Clearing the text and sending the keyboard's search action restores all three rows; the
        // list updates asynchronously, hence the wait.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        runUntil(() -> titles(list).size() == 3);

        row(list, "Forest Trail").findViewById(R.id.imageViewFavorite).performClick();
        // The star is redrawn after the database write, so the loop waits for the filled icon
        // resource before the stored flag is checked.
        runUntil(() -> shadowOf(((ImageView) row(list, "Forest Trail").findViewById(R.id.imageViewFavorite))
                .getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_);
        assertTrue(onIo(() -> dataHelper().isFavorite(2002).blockingGet()));

        // A group row starts another category screen with the group, children included, as its
        // element extra.
        row(list, "Dungeons").performClick();
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lava Depths", next.<Element>getParcelableExtra("element").getElements().get(1).getTitle());
        // A leaf row starts the map screen instead.
        row(list, "Castle Siege").performClick();
        next = shadowOf(category).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Castle Siege", next.<Element>getParcelableExtra("element").getTitle());
        // Back with no search bar open finishes the screen.
        category.onBackPressed();
        assertTrue(category.isFinishing());
    }
}
