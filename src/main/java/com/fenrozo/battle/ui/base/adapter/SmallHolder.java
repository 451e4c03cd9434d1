/*
 * Holds the views of one small row and fills them for ElementAdapter. ButterKnife assigns the four
 * view fields from the row view, and the constructor applies the shared typeface to the title. The
 * adapter then calls loadImage, setTitle, setFavorite and bindListeners on each bind. Images are
 * fetched with Glide and cross-faded in.
 */
package com.fenrozo.battle.ui.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.maps.battle.puzzle.R;

class SmallHolder extends RecyclerView.ViewHolder {
    private Context context;
    @BindView(R.id.constraintLayoutItem)
    ConstraintLayout clItem;
    @BindView(R.id.imageViewItem)
    ImageView ivItem;
    @BindView(R.id.imageViewItemFavorite)
    ImageView ivFavorite;
    @BindView(R.id.textViewItemName)
    TextView tvName;

    SmallHolder(View itemView, Typeface typeface, Context context) {
        super(itemView);
        // ButterKnife.bind has to run before the typeface is set, because tvName stays null until
        // it does.
        ButterKnife.bind(this, itemView);
        this.context = context;
        tvName.setTypeface(typeface);
    }

    void loadImage(String url) {
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivItem);
    }

    void setTitle(String title) {
        tvName.setText(title);
    }

    void setFavorite(boolean favorite) {
        // Picks between two heart drawables, using ic_favorite_ for the favorite state.
        ivFavorite.setImageResource(favorite ? R.drawable.ic_favorite_ : R.drawable.ic_favorite);
    }

    void bindListeners(final ElementAdapter.ItemListener listener, final Element element, final int index) {
        clItem.setOnClickListener(v -> listener.onElementClick(element));
        // The favorite state is read from the element at click time, so a change written by
        // ElementAdapter.setFavorite is seen before the row is rebound. The index is the position
        // captured at bind time.
        ivFavorite.setOnClickListener(v -> listener.onFavoriteChanged(element.getFavoriteTime() > 0, element.getHash(), index));
    }
}
