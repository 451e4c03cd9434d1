/*
 * Drives MapActivity for one map, the first child of the first top-level element, against a
 * content server started for each test, and checks its screen, its favorite toggle and its
 * download flow. Helpers open the screen, poll the background work while recording the loading
 * overlay's texts, click download and wait for a given toast. Another helper checks that the saved
 * file matches the served one, that the map was recorded as downloaded and that the overlay
 * reached its done text. The download tests cover an unpaid user sent to the Pro screen for a
 * result, a paid user asked for storage permission, and three failure paths run one after another.
 */
package com.fenrozo.battle.ui.activities.map;

import static com.fenrozo.battle.TestHost.dataHelper;
import static com.fenrozo.battle.TestHost.onIo;
import static com.fenrozo.battle.TestHost.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.fenrozo.battle.TestHost;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.activities.pro.ProActivity;
import com.fenrozo.maps.battle.puzzle.R;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MapActivityTest {
    /**
     * The two storage permissions, in the order the activity requests them; the purchased-download
     * test compares this exact array with the request, and the other download tests grant it up
     * front.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ContentServer server;
    private Application app;
    private MapActivity map;
    /**
     * Every distinct overlay text seen by runNoting during one test; it is never cleared, so in
     * the failure test it gathers texts from all three downloads, though only the first download's
     * texts are checked.
     */
    private final Set<String> shown = new HashSet<>();

    @Before
    public void setUp() throws Exception {
        // Serves content from the temporary folder; that folder's files/castle-siege.mcworld is
        // later the source the saved copy is compared with, and the file one test deletes.
        server = TestHost.startServer(folder.getRoot());
        // The splash sets the download address and stores the content.
        TestHost.splash();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        BillingClient.setTestPurchase(null);
        server.stop();
    }

    private void open() {
        // Takes the first child of the first top-level element, which the later assertions show is
        // Castle Siege with hash 2001; the read runs through onIo and blockingFirst waits for the
        // first emitted list.
        Element castle = onIo(() -> dataHelper().getElements().blockingFirst()).get(0).getElements().get(0);
        map = Robolectric.buildActivity(MapActivity.class,
                new Intent(app, MapActivity.class).putExtra("element", castle)).setup().get();
    }

    private int favoriteIcon() {
        // Reports which drawable resource the favorite button's background was built from, so
        // tests can wait for the icon to switch.
        return shadowOf(map.findViewById(R.id.imageButtonFavorite).getBackground()).getCreatedFromResId();
    }

    /** Runs until done, noting each text the loading overlay shows meanwhile. */
    private void runNoting(BooleanSupplier done) {
        runUntil(() -> {
            // The text is recorded on every poll before the stop check, so even the poll that ends
            // the wait adds its text.
            shown.add(((TextView) map.findViewById(R.id.textViewInstalling)).getText().toString());
            return done.getAsBoolean();
        });
    }

    private boolean toasted(int message) {
        return map.getString(message).equals(ShadowToast.getTextOfLatestToast());
    }

    private void download(int message) {
        map.findViewById(R.id.imageButtonDownload).performClick();
        runNoting(() -> toasted(message));
        // Clearing the latest toast lets the next download wait for its own message instead of
        // matching this one; the failure test relies on this between its three downloads.
        ShadowToast.reset();
    }

    private File saved() {
        // The public Downloads folder of external storage, where the activity is expected to write
        // the map file.
        return new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS),
                "castle-siege.mcworld");
    }

    private void assertSavedAndMarked() throws Exception {
        assertArrayEquals(Files.readAllBytes(folder.getRoot().toPath().resolve("files/castle-siege.mcworld")),
                Files.readAllBytes(saved().toPath()));
        // The first downloaded element must be 2001, the castle opened by open().
        assertEquals(2001, onIo(() -> dataHelper().getDownloadedElements().blockingFirst()).get(0).getHash());
        assertTrue(shown.contains(map.getString(R.string.done)));
    }

    @Test
    public void showsTitleDescriptionPreviews_loadsAndTogglesStoredFavorite() {
        // The favorite is stored before the screen opens, so the bt_favorite_ icon must come from
        // loading it; one click then switches to bt_favorite and clears the stored flag.
        onIo(() -> dataHelper().setFavorite(2001, true).blockingGet());
        open();
        assertEquals("Castle Siege", ((TextView) map.findViewById(R.id.textViewTitle)).getText());
        assertEquals("Defend the old castle walls against waves of attackers.",
                ((TextView) map.findViewById(R.id.textViewInfo)).getText());
        // Two preview pages and two page-control dots, one per preview.
        assertEquals(2, ((ViewPager) map.findViewById(R.id.viewPagerHelp)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) map.findViewById(R.id.pageControl)).getChildCount());
        runUntil(() -> favoriteIcon() == R.drawable.bt_favorite_);

        map.findViewById(R.id.imageButtonFavorite).performClick();
        runUntil(() -> favoriteIcon() == R.drawable.bt_favorite);
        assertFalse(onIo(() -> dataHelper().isFavorite(2001).blockingGet()));
    }

    @Test
    public void unpurchasedDownload_showsOverlayThenPro_andOkResultInstalls() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // Registers a fake importer that answers a VIEW intent for file data of type
        // application/mcworld, so the install intent started later resolves.
        ComponentName game = new ComponentName("game", "game.Import");
        IntentFilter installs = new IntentFilter(Intent.ACTION_VIEW, "application/mcworld");
        installs.addCategory(Intent.CATEGORY_DEFAULT);
        installs.addDataScheme("file");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, installs);
        open();
        map.findViewById(R.id.imageButtonDownload).performClick();
        // Without a purchase, the click shows the loading overlay at once, before the Pro screen
        // is requested.
        assertEquals(View.VISIBLE, map.findViewById(R.id.constraintLayoutLoading).getVisibility());
        IntentForResult[] pro = new IntentForResult[1];
        // One-element arrays let the lambdas store what they find, since lambdas can only capture
        // effectively final locals; polling goes on until a for-result start with request code 444
        // appears.
        runUntil(() -> (pro[0] = shadowOf(map).getNextStartedActivityForResult()) != null && pro[0].requestCode == 444);
        assertEquals(ProActivity.class.getName(), pro[0].intent.getComponent().getClassName());
        // Nothing is saved while the purchase is pending.
        assertFalse(saved().exists());

        while (shadowOf(map).getNextStartedActivity() != null) ;
        // An OK result from the Pro screen resumes the download, which saves the file and then
        // starts the VIEW intent for it.
        shadowOf(map).receiveResult(pro[0].intent, Activity.RESULT_OK, null);
        Intent[] started = new Intent[1];
        runNoting(() -> (started[0] = shadowOf(map).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals(Uri.fromFile(saved()), started[0].getData());
        assertEquals("application/mcworld", started[0].getType());
        assertSavedAndMarked();
    }

    @Test
    public void purchasedDownload_asksForStorage_thenSaves_andTellsWhenNoInstallerAnswers() throws Exception {
        BillingClient.setTestPurchase("com.pvpmmappssubbs");
        open();
        map.findViewById(R.id.imageButtonDownload).performClick();
        // With a purchase set but no storage permission granted, the click asks for both
        // permissions with request code 209, and after 500 ms the overlay is hidden again.
        assertEquals(209, shadowOf(map).getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadowOf(map).getLastRequestedPermission().requestedPermissions);
        TestHost.idle(500);
        assertEquals(View.GONE, map.findViewById(R.id.constraintLayoutLoading).getVisibility());

        shadowOf(app).grantPermissions(STORAGE);
        // Granting and answering the request continues the download; no importer is registered
        // here, so the flow ends with the game_not_installed toast after the file is saved and
        // marked.
        map.onRequestPermissionsResult(209, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        runNoting(() -> toasted(R.string.game_not_installed));
        assertSavedAndMarked();
    }

    @Test
    public void failedDownloads_showErrorOrTheirMessage() throws Exception {
        BillingClient.setTestPurchase("com.pvpmmappssubbs");
        shadowOf(app).grantPermissions(STORAGE);
        open();
        // The file can't be written where a folder of its name stands.
        assertTrue(saved().mkdirs());
        // Even with the write failing, the flow still ends with the game_not_installed toast, but
        // the overlay showed the error text and never done.
        download(R.string.game_not_installed);
        assertTrue(shown.contains(map.getString(R.string.error)));
        assertFalse(shown.contains(map.getString(R.string.done)));

        // Removing the served file makes the next download end with something_wrong, and stopping
        // the server makes the one after end with no_network_connection; both leave the overlay
        // hidden.
        Files.delete(folder.getRoot().toPath().resolve("files/castle-siege.mcworld"));
        download(R.string.something_wrong);
        assertEquals(View.GONE, map.findViewById(R.id.constraintLayoutLoading).getVisibility());
        server.stop();
        download(R.string.no_network_connection);
        assertEquals(View.GONE, map.findViewById(R.id.constraintLayoutLoading).getVisibility());
    }
}
