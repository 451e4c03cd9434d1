/*
 * Thin wrapper over one private SharedPreferences file whose name is supplied at construction.
 * Each setter writes through apply, which updates memory at once and the disk later, so a getter
 * right after sees the new value. The Dialog is stored as JSON text and parsed again on every
 * read.
 */
package com.fenrozo.battle.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrozo.battle.model.entities.Dialog;
import com.google.gson.Gson;

/**
 * The parts of the content kept outside the database (the pro screen's prices, the about text and
 * the title), the content version and the registered flag.
 */
public class AppPreferences {
    private static final String KEY_DIALOG = "dialog";
    private static final String KEY_ABOUT = "about";
    private static final String KEY_TITLE = "title";
    private static final String KEY_VERSION = "version";
    private static final String KEY_REGISTERED = "registered";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    AppPreferences(Context context, String name) {
        // MODE_PRIVATE makes the file readable only by this app.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setDialog(Dialog dialog) {
        // gson.toJson(null) gives the text null, which reads back as a null Dialog.
        preferences.edit().putString(KEY_DIALOG, gson.toJson(dialog)).apply();
    }

    public Dialog getDialog() {
        // Before any setDialog the stored string is null and Gson returns null for null input, so
        // callers get null rather than an empty Dialog.
        return gson.fromJson(preferences.getString(KEY_DIALOG, null), Dialog.class);
    }

    public void setAboutAndTitle(String about, String title) {
        // Both keys go in one edit, so about and title are always saved together.
        preferences.edit().putString(KEY_ABOUT, about).putString(KEY_TITLE, title).apply();
    }

    public String getAbout() {
        return preferences.getString(KEY_ABOUT, null);
    }

    public String getTitle() {
        return preferences.getString(KEY_TITLE, null);
    }

    public void setVersion(String version) {
        preferences.edit().putString(KEY_VERSION, version).apply();
    }

    public String getVersion() {
        return preferences.getString(KEY_VERSION, null);
    }

    public void setRegistered(boolean registered) {
        preferences.edit().putBoolean(KEY_REGISTERED, registered).apply();
    }

    public boolean isRegistered() {
        // false until setRegistered(true) has been called.
        return preferences.getBoolean(KEY_REGISTERED, false);
    }
}
