/*
 * Runs the app once end to end under Robolectric: it serves the content folder, opens the launcher
 * screen, follows it to the screen it starts, then reads back the stored content and prints it.
 * The system property maps.server carries the server address to the app, so it must be set before
 * the app reads it. Each screen is printed as the texts of its shown views, taken depth first.
 */
package com.fenrozo.battle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.activities.splash.SplashActivity;

import contentserver.ContentServer;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The host, as the README's start command runs it (not a test): starts the content server
 * stand-in on the port of the setting maps.server (a free one when unset), then lets Robolectric
 * create the app from its manifest, launches the launcher activity and prints each screen it
 * reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppHost {

    @Test
    public void run() throws Exception {
        String setting = System.getProperty("maps.server");
        ContentServer server = new ContentServer(new File("stubs/content-server"), setting == null ? 0 : URI.create(setting).getPort());
        server.start();
        // Replaces the setting with the real base URL, because a picked port is only known after
        // the server starts.
        System.setProperty("maps.server", server.baseUrl());
        System.out.println("content server stand-in on " + server.baseUrl());
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print(screen);
            Intent[] next = new Intent[1];
            // The one-slot array lets the lambda keep the intent it found; polling stops as soon
            // as the splash starts another screen.
            TestHost.runUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
            // Loads the started screen's class by name and builds it with that same intent, so its
            // extras reach it.
            Activity nextScreen = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
            TestHost.idle(1000);
            print(nextScreen);
            List<String> titles = new ArrayList<>();
            // Runs off the main thread through onIo; the refresh must complete before the first
            // emission of the element list is taken.
            for (Element element : TestHost.onIo(() -> {
                TestHost.dataHelper().refreshContent().blockingAwait();
                return TestHost.dataHelper().getElements().blockingFirst();
            })) {
                titles.add(element.getTitle());
            }
            System.out.println("stored content: " + TestHost.dataHelper().getTitle().blockingFirst() + " " + titles);
        } finally {
            server.stop();
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("screen " + screen.getClass().getSimpleName() + ": " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped along with its whole subtree; texts longer than 60 characters
        // are cut to 60 plus three dots.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            texts.add(text.length() > 60 ? text.substring(0, 60) + "..." : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
