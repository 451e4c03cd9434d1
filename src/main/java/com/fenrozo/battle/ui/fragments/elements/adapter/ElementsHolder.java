/*
 * Holds the views of one plain element row: a card, an image, a title and a favorite icon. The
 * adapter builds it with a shared typeface. On each bind it then calls loadImage, setTitle,
 * setFavorite and setClickListeners with the row's Element and position.
 */
package com.fenrozo.battle.ui.fragments.elements.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.maps.battle.puzzle.R;

class ElementsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cardViewElement)
    CardView cvItem;

    @BindView(R.id.imageViewElement)
    ImageView ivElement;

    @BindView(R.id.textViewElement)
    TextView tvElement;

    @BindView(R.id.imageViewFavorite)
    ImageView ivFavorite;

    /**
     * Context used to start Glide image requests; the adapter passes the parent RecyclerView's
     * context.
     */
    private Context context;


    ElementsHolder(View itemView, Typeface typeface, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;

        tvElement.setTypeface(typeface);
    }

    /**
     * Unlike the category row, no listener is attached, so the image view's visibility is never
     * changed here.
     */
    void loadImage(String url) {
        Glide.with(context)
                .load(url).transition(DrawableTransitionOptions.withCrossFade())
                .into(ivElement);
    }

    void setTitle(String title) {
        tvElement.setText(title);
    }

    void setFavorite(boolean isFav) {
        // isFav comes from the adapter's test of a favorite time above zero.
        ivFavorite.setImageResource(isFav ? R.drawable.ic_favorite_ : R.drawable.ic_favorite);
    }

    void setClickListeners(final ElementsAdapter.ItemListener listener, final Element element, final int position) {
        cvItem.setOnClickListener(view -> listener.onElementClick(element));

        // The favorite state is read from the element at click time, so a change made after
        // binding is seen. The position, however, stays the one given at bind time.
        ivFavorite.setOnClickListener(view -> listener.onFavoriteClick(element.getFavoriteTime() > 0, element.getHash(), position));
    }
}
