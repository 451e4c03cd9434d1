/*
 * Caches the card, image and text views of one element row in a RecyclerView when the holder is
 * built, and applies the given typeface to the text.
 */
package com.fenrozo.battle.ui.fragments.elements.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenrozo.maps.battle.puzzle.R

class ElementViewHolder(view: View, typeface: Typeface) : RecyclerView.ViewHolder(view) {

    private val rootView: View = view
    private var cardView: CardView? = rootView.findViewById(R.id.cardViewElement)
    private var imageView: ImageView? = rootView.findViewById(R.id.imageViewElement)
    private var textView: TextView? = rootView.findViewById(R.id.textViewElement)

    init {
        // Skipped when the layout has no view with the text view id.
        textView?.typeface = typeface
    }

    fun recycle() {

    }
}
