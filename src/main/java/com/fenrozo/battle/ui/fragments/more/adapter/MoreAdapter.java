package com.fenrozo.battle.ui.fragments.more.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenrozo.battle.model.entities.App;
import com.fenrozo.battle.ui.util.FontUtils;
import com.fenrozo.maps.battle.puzzle.R;

import java.util.List;

/**
 * One page per app. The page count follows the list given to the constructor.
 */
public class MoreAdapter extends PagerAdapter {

    private List<App> apps;
    private MoreItemClickListener clickListener;
    private Typeface bold;
    private Typeface regular;

    /**
     * Constructor
     *
     * @param apps List of apps to promote in this screen
     * @param context Context to fetch fonts
     * @param clickListener Listener to handle click events
     */
    public MoreAdapter(final List<App> apps, final Context context, final MoreItemClickListener clickListener) {
        this.apps = apps;
        // Both typefaces are loaded once here and shared by every page.
        bold = FontUtils.getTitleTypeface(context);
        regular = FontUtils.getDescriptionTypeface(context);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Initialize view from XML
        final ViewGroup view = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.item_more, container, false);
        // Create a view holder
        final MoreHolder holder = new MoreHolder(view, container.getContext(), bold, regular);
        // Load app icon
        holder.loadIcon(apps.get(position).getIcon());
        // Bind title and description
        holder.bindTitleAndDescription(apps.get(position).getTitle(), apps.get(position).getDescription());
        // Bind click event
        holder.bindGetItClick(clickListener, apps.get(position).getMarketId());
        // Add view to container
        container.addView(view);
        // The inflated view is itself the page key. isViewFromObject matches it by identity.
        return view;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        // Removed pages are not kept, so going back to a page inflates it again.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages.
        return apps.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }

}
