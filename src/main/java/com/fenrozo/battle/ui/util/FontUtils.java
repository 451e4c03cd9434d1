/*
 * Every typeface getter ignores its context and returns a system default, bold for the title and
 * plain for every other role, so changing one role's font means changing only its getter. The
 * class also hides the soft keyboard for a view's window and shows short Toast messages.
 */
package com.fenrozo.battle.ui.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Typefaces for the screens' texts, the soft keyboard and short messages.
 */
public final class FontUtils {

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getPrimaryTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getSecondaryTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getTitleTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getDescriptionTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getTextTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies its window token, so it has to be attached to a window for the
        // keyboard to be hidden.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showMessage(View view, String message) {
        // Only the view's context is used, so the message appears whether or not the view is
        // visible.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
