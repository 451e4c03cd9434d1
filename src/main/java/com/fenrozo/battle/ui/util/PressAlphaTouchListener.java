/*
 * Dims the given view to half opacity on a finger down and restores full opacity on lift or
 * cancel; returning false leaves the touch to the view's own handling.
 */
package com.fenrozo.battle.ui.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed. The touch is not consumed, so clicks still arrive.
 */
public class PressAlphaTouchListener implements View.OnTouchListener {
    private final View view;

    public PressAlphaTouchListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Dims the view given to the constructor, which need not be the touched view v.
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
        }
        return false;
    }
}
