/*
 * Checks the Pro screen reached from the splash: the price and trial texts, the three info texts
 * switched by radio buttons, and what the access button does with and without a purchase. A
 * purchase set through BillingClient.setTestPurchase is cleared after each test so it cannot carry
 * into the next one.
 */
package com.fenrozo.battle.ui.activities.pro;

import static com.fenrozo.battle.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.fenrozo.battle.TestHost;
import com.fenrozo.battle.ui.activities.main.MainActivity;
import com.fenrozo.battle.ui.activities.map.MapActivity;
import com.fenrozo.maps.battle.puzzle.R;

import java.nio.file.Files;
import java.nio.file.Paths;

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
public class ProActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearPurchase() {
        BillingClient.setTestPurchase(null);
    }

    /** The pro screen as the splash opens it for an unpaid user. */
    private ProActivity start() throws Exception {
        // newFolder gives each start its own content directory under the rule's root.
        TestHost.startServer(folder.newFolder());
        return Robolectric.buildActivity(ProActivity.class, TestHost.splash()).setup().get();
    }

    private static String raw(String name) throws Exception {
        // Reads the expected texts straight from the project's raw resources, relative to the
        // working directory, as UTF-8, so the test follows any edit to those files.
        return new String(Files.readAllBytes(Paths.get("src/main/res/raw/" + name + ".txt")), "UTF-8");
    }

    @Test
    public void showsPricesSwitchesInfoAndStaysWhenUnpaid() throws Exception {
        ProActivity pro = start();
        TextView price = pro.findViewById(R.id.textPrice);
        TextView info = pro.findViewById(R.id.textInfo);
        // The price text arrives asynchronously, so the test waits for any text before comparing.
        TestHost.runUntil(() -> price.length() > 0);
        assertEquals("Unlock every map for 1.99 per month.", price.getText().toString());
        assertEquals("Try all maps free for 3 days, cancel any time.",
                ((TextView) pro.findViewById(R.id.textTrial)).getText().toString());
        assertEquals(raw("subscription_info"), info.getText().toString());
        // Each radio button swaps the info text to its raw file; returning to radioSubs restores
        // the subscription text.
        tap(pro.findViewById(R.id.radioPrivacy));
        assertEquals(raw("privacy_policy"), info.getText().toString());
        tap(pro.findViewById(R.id.radioTerms));
        assertEquals(raw("terms_of_use"), info.getText().toString());
        tap(pro.findViewById(R.id.radioSubs));
        assertEquals(raw("subscription_info"), info.getText().toString());

        // With no purchase set, tapping btAccess leaves the button enabled, the screen open and no
        // activity started; only closeButton finishes it.
        tap(pro.findViewById(R.id.btAccess));
        assertTrue(pro.findViewById(R.id.btAccess).isEnabled());
        assertFalse(pro.isFinishing());
        assertNull(TestHost.nextStarted());
        tap(pro.findViewById(R.id.closeButton));
        assertTrue(pro.isFinishing());
    }

    @Test
    public void purchaseOpensMainOrAnswersTheCaller() throws Exception {
        ProActivity pro = start();
        // The purchase is set after the screen is up, so it is read at tap time; a screen opened
        // this way then starts MainActivity with purchased true and finishes.
        BillingClient.setTestPurchase("com.pvpmmappssubbs");
        tap(pro.findViewById(R.id.btAccess));
        Intent main = TestHost.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("purchased", false));
        assertTrue(pro.isFinishing());

        // Built without an intent and given MapActivity as its caller, the screen instead sets
        // RESULT_OK and finishes without starting anything, which is the result MapActivity waits
        // for.
        ProActivity forResult = Robolectric.buildActivity(ProActivity.class).setup().get();
        shadowOf(forResult).setCallingActivity(new ComponentName(forResult, MapActivity.class));
        tap(forResult.findViewById(R.id.btAccess));
        assertEquals(Activity.RESULT_OK, shadowOf(forResult).getResultCode());
        assertTrue(forResult.isFinishing());
        assertNull(TestHost.nextStarted());
    }
}
