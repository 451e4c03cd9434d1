/*
 * Robolectric test of the settings screen reached from MainActivity. With a test purchase set and
 * TestHost's server running, it taps imageViewBack and then imageViewSettings, and then checks
 * three buttons. Share must start an ACTION_CHOOSER that wraps an ACTION_SEND with the fixed store
 * text. About and Rate must start AboutActivity and HelpActivity for result, and assertOpened
 * checks each one.
 */
package com.fenrozo.battle.ui.fragments.settings;

import static com.fenrozo.battle.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.fenrozo.battle.TestHost;
import com.fenrozo.battle.ui.activities.about.AboutActivity;
import com.fenrozo.battle.ui.activities.help.HelpActivity;
import com.fenrozo.battle.ui.activities.main.MainActivity;
import com.fenrozo.maps.battle.puzzle.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearPurchase() {
        // setTestPurchase writes a static field that every BillingClient shares, so without this
        // reset later tests in the same JVM would still see a purchase.
        BillingClient.setTestPurchase(null);
    }

    /**
     * Request code 9876 and isPurchased true are both required, and the false default means a
     * missing extra also fails.
     */
    private static void assertOpened(ShadowActivity.IntentForResult started, Class<?> screen) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(9876, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("isPurchased", false));
    }

    @Test
    public void aboutShareAndRate() throws Exception {
        TestHost.startServer(folder.newFolder());
        // Makes every billing client report this sku as owned, which is why assertOpened expects
        // isPurchased to be true.
        BillingClient.setTestPurchase("com.pvpmmappssubbs");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestHost.splash()).setup().get();
        tap(main.findViewById(R.id.imageViewBack));
        tap(main.findViewById(R.id.imageViewSettings));

        tap(main.findViewById(R.id.imageViewShare));
        Intent chooser = TestHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Check out this app!\nhttps://play.google.com/store/apps/details?id=com.fenrozo.maps.battle.puzzle",
                share.getStringExtra(Intent.EXTRA_TEXT));

        tap(main.findViewById(R.id.imageViewAbout));
        // getNextStartedActivityForResult removes the oldest queued start, so each check sees the
        // activity that the tap just before it started.
        assertOpened(shadowOf(main).getNextStartedActivityForResult(), AboutActivity.class);
        tap(main.findViewById(R.id.imageViewRate));
        assertOpened(shadowOf(main).getNextStartedActivityForResult(), HelpActivity.class);
    }
}
