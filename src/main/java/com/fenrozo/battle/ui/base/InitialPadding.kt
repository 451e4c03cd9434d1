package com.fenrozo.battle.ui.base

/**
 * Holds four pixel offsets, either a view's padding or its margins, captured before any window
 * insets are applied.
 */
internal data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
