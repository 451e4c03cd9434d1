/*
 * Holds the views of one category row in the elements grid: a card, an image and a title. The
 * adapter constructs it with a shared typeface. On each bind it then calls loadImage, setTitle and
 * setClickListener with the row's Element. ButterKnife fills the three annotated fields during
 * construction, so they can be used once the constructor returns.
 */
package com.fenrozo.battle.ui.fragments.elements.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.maps.battle.puzzle.R;

class CategoryHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cardViewCategory)
    CardView cvCategory;

    @BindView(R.id.imageViewCategory)
    ImageView ivCategory;

    @BindView(R.id.textViewCategory)
    TextView tvCategory;

    /**
     * Context used to start Glide requests; the adapter passes the parent RecyclerView's context.
     */
    private Context context;

    CategoryHolder(View itemView, Typeface typeface, Context context) {
        super(itemView);
        // Binding must come before the typeface is applied below, or tvCategory is still null at
        // that point.
        ButterKnife.bind(this, itemView);
        this.context = context;

        tvCategory.setTypeface(typeface);
    }

    /**
     * Loads the url into ivCategory with a cross-fade and reveals the image once a drawable
     * arrives; on failure the image's visibility is left unchanged.
     */
    void loadImage(String url) {
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling of the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The image view is only made visible here, so a row whose image never
                        // loads keeps the visibility its layout gives it.
                        ivCategory.setVisibility(View.VISIBLE);
                        // Returning false lets Glide still set the drawable on the target and run
                        // the cross-fade.
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivCategory);
    }

    void setTitle(String title) {
        tvCategory.setText(title);
    }

    void setClickListener(final ElementsAdapter.ItemListener listener, final Element element) {
        // The element is captured on each bind, so a recycled holder reports the row it was last
        // bound to.
        cvCategory.setOnClickListener(view -> listener.onElementClick(element));
    }
}
