package com.fenrozo.battle.ui.activities.splash;

import static com.fenrozo.battle.TestHost.dataHelper;
import static com.fenrozo.battle.TestHost.onIo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenrozo.battle.TestHost;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.activities.pro.ProActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashActivityTest {

    private Intent start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        TestHost.runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void withoutServer_storesBundledContentAndOpensPro() throws Exception {
        TestHost.serverDown();
        Intent next = start();
        assertEquals(ProActivity.class.getName(), next.getComponent().getClassName());
        TestHost.runUntil(() -> onIo(() -> dataHelper().isDataCached().blockingGet()));
        List<Element> elements = onIo(() -> {
            dataHelper().refreshContent().blockingAwait();
            return dataHelper().getElements().blockingFirst();
        });
        assertEquals("Block Worlds (offline)", dataHelper().getTitle().blockingFirst());
        assertEquals(2, elements.size());
        assertEquals("Training Grounds", elements.get(0).getElements().get(0).getTitle());
        assertNull(elements.get(1).getElements());
        assertEquals("1", dataHelper().getBaseUrl());
    }
}
