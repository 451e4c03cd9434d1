/*
 * Reads the content and update bundled as raw resources and parses them with Gson, each wrapped in
 * an Observable that does the work on subscription, so it runs on whatever scheduler subscribes.
 * It also opens output files in folders under external storage, creating the folder first.
 */
package com.fenrozo.battle.model.download;

import android.app.Application;
import android.os.Environment;

import com.fenrozo.battle.model.entities.Content;
import com.fenrozo.battle.model.entities.Update;
import com.fenrozo.battle.ui.util.RawResourceReader;
import com.fenrozo.maps.battle.puzzle.R;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * What the app holds itself: the content and update bundled with it (the fallback when the server
 * can't be reached) and the public folders downloads are written to.
 */
public class ContentRepository {
    private final Application application;
    private final Gson gson = new Gson();

    ContentRepository(Application application) {
        this.application = application;
    }

    public Observable<Content> fetchContent() {
        // fromCallable defers reading and parsing to subscription; a read or parse exception
        // arrives as onError, and a null parse result fails the stream because RxJava 2 forbids
        // null items.
        return Observable.fromCallable(() -> gson.fromJson(
                RawResourceReader.readRawResource(application, R.raw.content), Content.class));
    }

    public Observable<Update> fetchUpdate() {
        return Observable.fromCallable(() -> gson.fromJson(
                RawResourceReader.readRawResource(application, R.raw.update), Update.class));
    }

    /**
     * Opens fileName in the public folder of the given type, or returns null when it can't be
     * written.
     */
    public OutputStream openOutputStream(String fileName, String directory, String mimeType) {
        File folder = new File(Environment.getExternalStorageDirectory(), directory);
        // The result of mkdirs is ignored; if the folder can't be made, the FileOutputStream below
        // fails and null is returned.
        folder.mkdirs();
        try {
            return new FileOutputStream(new File(folder, fileName));
        } catch (IOException e) {
            // The failure isn't rethrown, so callers have to check for null.
            return null;
        }
    }
}
