package com.fenrozo.battle;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenrozo.battle.model.DataHelper;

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
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the content server stand-in on a free loopback port (the setting
 * maps.server points the app at it), and running the main looper while background work ends.
 */
public final class TestHost {

    /** Serves a copy of stubs/content-server, so a test may change it. */
    public static ContentServer startServer(File folder) throws IOException {
        Path source = Paths.get("stubs/content-server");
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
        return ((MapsApplication) RuntimeEnvironment.getApplication()).dataHelper;
    }

    /** Lets background threads and the main looper run, 100 ms of looper time a step, until done. */
    public static void runUntil(BooleanSupplier done) {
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

    /** Runs the splash screen against maps.server until it opens its next screen; returns that intent. */
    public static Intent splash() {
        org.robolectric.Robolectric.buildActivity(com.fenrozo.battle.ui.activities.splash.SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Taps a view, then lets the main looper run (fades end, ButterKnife's click debounce lets go). */
    public static void tap(android.view.View view) {
        view.performClick();
        idle(500);
    }
}
