/*
 * Helpers the Robolectric tests share: a content server started on a copy of the stub folder, a
 * way to point the app at a dead port, blocking database access off the main thread, and loops
 * that advance the main looper until a condition holds. The server helpers set the maps.server
 * property, so they must run before the app reads it. Tests usually start the server, then run the
 * splash through splash() so content is stored, and only then open the screen under test.
 */
package com.fenrozo.battle;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.ui.activities.splash.SplashActivity;

import contentserver.ContentServer;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the content server stand-in on a free loopback port (the setting
 * maps.server points the app at it), and running the main looper while background work ends.
 */
public final class TestHost {

    /** Serves a copy of stubs/content-server, so a test may change it. */
    public static ContentServer startServer(File folder) throws IOException {
        Path source = Paths.get("stubs/content-server");
        // Files.walk lists each folder before its contents, so directories exist before files are
        // copied into them; Files.copy fails if a target already exists, so the folder must not
        // already hold these files.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = folder.toPath().resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target);
            }
        }
        ContentServer server = new ContentServer(folder, 0);
        server.start();
        System.setProperty("maps.server", server.baseUrl());
        return server;
    }

    /** Points the app at a loopback port where nothing listens. */
    public static void serverDown() throws IOException {
        // Binds a free port and closes it when the block ends, so the address names a port with no
        // listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("maps.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    public static void write(File folder, String name, String text) throws IOException {
        Files.write(folder.toPath().resolve(name), text.getBytes("UTF-8"));
    }

    /** Runs a database read off the main thread, where Room allows it. */
    public static <T> T onIo(Callable<T> read) {
        return Single.fromCallable(read).subscribeOn(Schedulers.io()).blockingGet();
    }

    public static DataHelper dataHelper() {
        // Reads the dataHelper field of the running application, which must be a MapsApplication.
        return ((MapsApplication) RuntimeEnvironment.getApplication()).dataHelper;
    }

    /** Lets background threads and the main looper run, 100 ms of looper time a step, until done. */
    public static void runUntil(BooleanSupplier done) {
        // Allows up to 400 steps, or 40 s of looper time, before failing; each step also sleeps 10
        // ms of real time so background threads can make progress.
        for (int i = 0; i < 400; i++) {
            if (done.getAsBoolean()) return;
            idle(100);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the launcher screen until it opens the next one (by then the content is stored). */
    public static Intent splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The lambda stores each polled intent in the array, so the intent that ended the wait is
        // the one returned.
        runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lays a list out tall enough for all its rows and gives each row's title, in order. */
    public static List<String> titles(RecyclerView list) {
        // An exact 1000 by 20000 px layout makes the list bind every row that fits in that height,
        // so a short list yields all its titles in display order.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i)));
        return titles;
    }

    public static View row(RecyclerView list, String title) {
        // A title that is not found gives index -1, for which getChildAt returns null.
        return list.getChildAt(titles(list).indexOf(title));
    }

    /**
     * Searches depth first and returns the first TextView's text in child order, or null when the
     * subtree has no TextView.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    /** Taps a view, then lets the main looper run (fades end, ButterKnife's click debounce lets go). */
    public static void tap(View view) {
        view.performClick();
        idle(500);
    }
}
