/*
 * Extensions that let a view lay out under the system bars and pad it by the window insets.
 * doOnApplyWindowInsets takes one snapshot of the view's padding or margins, installs an insets
 * listener that passes that snapshot to a callback, and requests insets once the view is attached.
 * applySystemWindowPadding builds on it by adding the chosen inset sides to the snapshot, so
 * repeated inset dispatches don't pile up padding. Below Lollipop the inset functions return
 * without doing anything.
 */
package com.fenrozo.battle.ui.base

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

internal fun View.applySystemWindowPadding(
    applyLeft: Boolean,
    applyTop: Boolean,
    applyRight: Boolean,
    applyBottom: Boolean
) {
    // For example, an initial top padding of 8 and a status bar inset of 24 give a top padding of
    // 32. A second dispatch again gives 32, not 56, because the snapshot is the base each time.
    this.doOnApplyWindowInsets(true) { view, insets, padding ->
        val left = if (applyLeft) insets.systemWindowInsetLeft else 0
        val top = if (applyTop) insets.systemWindowInsetTop else 0
        val right = if (applyRight) insets.systemWindowInsetRight else 0
        val bottom = if (applyBottom) insets.systemWindowInsetBottom else 0

        view.setPadding(
            padding.left + left,
            padding.top + top,
            padding.right + right,
            padding.bottom + bottom
        )
    }
}

internal fun View.setFullScreen(enabled: Boolean) {
    // Passing false changes nothing, and it doesn't clear flags set earlier.
    if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }
}

internal fun View.doOnApplyWindowInsets(
    isPadding: Boolean,
    f: (view: View, insets: WindowInsets, padding: InitialPadding) -> Unit
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return

    // Create a snapshot of the view's initial padding or margins
    val initialPadding = if (isPadding) getInitialPadding(this) else getInitialMargin(this)
    // Set an actual OnApplyWindowInsetsListener which proxies to the given
    // lambda, also passing in the initial state
    setOnApplyWindowInsetsListener { v, insets ->
        f(v, insets, initialPadding)
        // Returns the insets unchanged, so this listener marks nothing as consumed.
        insets
    }
    requestApplyInsetsWhenAttached()
}

internal fun View.requestApplyInsetsWhenAttached() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
    // Insets are dispatched only to attached views. A detached view instead waits for attach,
    // removes the one-shot listener so it fires only once, and then requests insets.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

private fun getInitialPadding(view: View): InitialPadding {
    return InitialPadding(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom
    )
}

private fun getInitialMargin(view: View): InitialPadding {
    val layoutParams = view.layoutParams
    // Layout params without margins give an all-zero snapshot.
    val margins = if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams
    } else {
        null
    }
    return InitialPadding(
        margins?.leftMargin ?: 0,
        margins?.topMargin ?: 0,
        margins?.rightMargin ?: 0,
        margins?.bottomMargin ?: 0
    )
}
