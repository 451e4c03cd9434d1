/*
 * Runs the splash with a content server, with none, and over repeated starts, then reads back what
 * was stored. stored() waits until the data is cached before reading, and serve() rewrites the
 * served catalogue and version between starts. Without a purchase the splash always hands over to
 * ProActivity; with one it goes to MainActivity.
 */
package com.fenrozo.battle.ui.activities.splash;

import static com.fenrozo.battle.TestHost.dataHelper;
import static com.fenrozo.battle.TestHost.onIo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.fenrozo.battle.TestHost;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.activities.main.MainActivity;
import com.fenrozo.battle.ui.activities.pro.ProActivity;

import contentserver.ContentServer;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;

    @After
    public void tearDown() {
        // Only tests that start a server set this field, so the check skips the ones that use
        // serverDown.
        if (server != null) server.stop();
        BillingClient.setTestPurchase(null);
    }

    /** The element tree and title as stored in the database and preferences. */
    private List<Element> stored() {
        // Polls until the data is marked cached, then refreshes and reads the element tree, all
        // through onIo.
        TestHost.runUntil(() -> onIo(() -> dataHelper().isDataCached().blockingGet()));
        return onIo(() -> {
            dataHelper().refreshContent().blockingAwait();
            return dataHelper().getElements().blockingFirst();
        });
    }

    private void serve(String content, String version) throws IOException {
        // Writes a one-element catalogue whose title comes from content and whose single element,
        // hash 7, is titled content plus " map", along with an update file holding the version;
        // for example serve("Newer", "3") yields the element "Newer map" at version 3.
        TestHost.write(folder.getRoot(), "content.json", "{\"title\": \"" + content + "\", \"elements\": [{\"hash\": 7, \"title\": \"" + content + " map\"}]}");
        TestHost.write(folder.getRoot(), "update.json", "{\"version\": \"" + version + "\"}");
    }

    @Test
    public void withServer_storesItsContentRegistersAndOpensPro() throws Exception {
        server = TestHost.startServer(folder.getRoot());
        Intent next = TestHost.splash();
        assertEquals(ProActivity.class.getName(), next.getComponent().getClassName());
        List<Element> elements = stored();
        assertEquals("Block Worlds Catalogue", dataHelper().getTitle().blockingFirst());
        // The served catalogue has four top-level elements and version 2, and the app registers
        // once under its package name.
        assertEquals(4, elements.size());
        assertEquals("Crystal Caverns", elements.get(0).getElements().get(2).getElements().get(0).getTitle());
        assertEquals("2", dataHelper().getVersion());
        assertEquals(Collections.singletonList("com.fenrozo.maps.battle.puzzle"), server.registrations());
    }

    @Test
    public void withoutServer_storesBundledContentAndOpensPro() throws Exception {
        // With no server, the bundled catalogue is stored: two top-level elements, the second
        // without children, at version 1.
        TestHost.serverDown();
        assertEquals(ProActivity.class.getName(), TestHost.splash().getComponent().getClassName());
        List<Element> elements = stored();
        assertEquals("Block Worlds (offline)", dataHelper().getTitle().blockingFirst());
        assertEquals(2, elements.size());
        assertEquals("Training Grounds", elements.get(0).getElements().get(0).getTitle());
        assertNull(elements.get(1).getElements());
        assertEquals("1", dataHelper().getVersion());
    }

    @Test
    public void laterStarts_keepCachedContentForTheSameVersionAndLoadANewOne() throws Exception {
        server = TestHost.startServer(folder.getRoot());
        TestHost.splash();
        stored();
        // Version 2 equals the cached one, so the changed content is ignored and Castle Siege is
        // still stored; version 3 is new, so a later start loads Newer, and none of these starts
        // registers again.
        serve("Changed", "2");
        assertEquals(ProActivity.class.getName(), TestHost.splash().getComponent().getClassName());
        assertEquals("Castle Siege", stored().get(0).getElements().get(0).getTitle());
        serve("Newer", "3");
        TestHost.splash();
        // The new content is polled for rather than read once, and the title and version must
        // follow it.
        TestHost.runUntil(() -> "Newer map".equals(stored().get(0).getTitle()));
        assertEquals("Newer", dataHelper().getTitle().blockingFirst());
        assertEquals("3", dataHelper().getVersion());
        assertEquals(1, server.registrations().size());
    }

    @Test
    public void laterStartWithServerDown_goesOnWithCachedContent() throws Exception {
        server = TestHost.startServer(folder.getRoot());
        TestHost.splash();
        stored();
        // With the server stopped after a first start, a later start still opens Pro and keeps the
        // cached four-element catalogue.
        server.stop();
        assertEquals(ProActivity.class.getName(), TestHost.splash().getComponent().getClassName());
        assertEquals("Block Worlds Catalogue", dataHelper().getTitle().blockingFirst());
        assertEquals(4, stored().size());
    }

    @Test
    public void purchased_opensMainWithThePurchasedFlag() throws Exception {
        TestHost.serverDown();
        // A purchase sends the splash to MainActivity with purchased set instead of to
        // ProActivity, even with no server.
        BillingClient.setTestPurchase("com.pvpmmappssubbs");
        Intent next = TestHost.splash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("purchased", false));
    }
}
