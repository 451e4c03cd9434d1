package com.fenrozo.battle.ui.base

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the resource at url as an animated GIF into this ImageView with Glide.
 */
internal fun ImageView.setGifUrl(url: String?) {
    Glide.with(this)
        .asGif()
        .load(url)
        .into(this)
}
