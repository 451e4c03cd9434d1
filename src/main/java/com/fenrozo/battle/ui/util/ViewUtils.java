/*
 * Scales menu items from half size up to full size in a staggered wave, or shrinks them all back
 * to half size together, over 200 ms each.
 */
package com.fenrozo.battle.ui.util;

import android.view.View;

/**
 * Staggered grow and shrink of the menu's items.
 */
public final class ViewUtils {

    public static void animateItemsIn(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setScaleX(0.5f);
            views[i].setScaleY(0.5f);
            // Item i waits 50·i ms, so the third item (i = 2) starts at 100 ms.
            views[i].animate().scaleX(1f).scaleY(1f).setStartDelay(50L * i).setDuration(200).start();
        }
    }

    public static void animateItemsOut(View... views) {
        for (View view : views) {
            view.animate().scaleX(0.5f).scaleY(0.5f).setStartDelay(0).setDuration(200).start();
        }
    }
}
