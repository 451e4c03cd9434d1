/*
 * Adapts two one-method callbacks to Animation.AnimationListener through one shared builder that
 * ignores start and repeat events. The method reference is bound when the listener is created, so
 * a null callback throws right away instead of when the animation ends.
 */
package com.fenrozo.battle.ui.util;

import android.view.animation.Animation;

/**
 * Animation listeners that report only the end of an overlay's show or hide animation.
 */
public final class AnimationListeners {

    public interface ShowAnimationEndCallback {
        void onShown();
    }

    public interface HideAnimationEndCallback {
        void onHidden();
    }

    public static Animation.AnimationListener createShowListener(ShowAnimationEndCallback callback) {
        return onEnd(callback::onShown);
    }

    public static Animation.AnimationListener createHideListener(HideAnimationEndCallback callback) {
        return onEnd(callback::onHidden);
    }

    private static Animation.AnimationListener onEnd(Runnable action) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs on each end event; a repeating animation reaches it only when it finally
                // ends.
                action.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }
}
