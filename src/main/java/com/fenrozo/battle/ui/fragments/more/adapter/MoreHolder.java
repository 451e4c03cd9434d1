package com.fenrozo.battle.ui.fragments.more.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.fenrozo.maps.battle.puzzle.R;

/**
 * Holds the views of one pager page. A new holder is made every time a page is instantiated.
 */
class MoreHolder {

    @BindView(R.id.imageViewAppIcon)
    ImageView ivIcon;

    @BindView(R.id.textViewAppTitle)
    TextView tvTitle;

    @BindView(R.id.textViewAppDescription)
    TextView tvDescription;

    @BindView(R.id.imageButtonGetIt)
    ImageButton ibGet;

    private Context context;

    /**
     * Binding must come first, because the fields stay null until ButterKnife.bind fills them.
     */
    MoreHolder(View view, Context context, Typeface boldTypeface, Typeface regularTypeface) {
        ButterKnife.bind(this, view);
        this.context = context;
        tvTitle.setTypeface(boldTypeface);
        tvDescription.setTypeface(regularTypeface);
    }

    /**
     * Bind title and description to appropriate views
     *
     * @param title Title to display
     * @param description Description to display
     */
    void bindTitleAndDescription(final String title, final String description) {
        // Bind title
        tvTitle.setText(title);
        // Bind description
        tvDescription.setText(description);
    }

    /**
     * Load icon in ImageView
     *
     * @param iconUrl Url of icon to be loaded
     */
    void loadIcon(final String iconUrl) {
        // Loads in the background. The icon appears with a cross-fade once it arrives.
        Glide.with(context)
            .load(iconUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivIcon);
    }

    /**
     * Bind click event listener
     *
     * @param listener Listener to be attached
     * @param marketId ID of app on market
     */
    void bindGetItClick(final MoreItemClickListener listener, final String marketId) {
        // The market ID is captured for each page, so each button reports its own app.
        ibGet.setOnClickListener(view -> notifyGetItClick(listener, marketId, view));
    }

    /**
     * The clicked view is ignored. Only the ID is passed on.
     */
    private static void notifyGetItClick(final MoreItemClickListener listener, final String appId, final View view) {
        listener.onGetItClick(appId);
    }
}
