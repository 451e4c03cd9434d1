/*
 * Supplies one page per image string to a ViewPager. Each page is inflated from item_pager, and
 * Glide loads its image with a cross-fade. The page's root view is also the key the pager hands
 * back to isViewFromObject and destroyItem.
 */
package com.fenrozo.battle.ui.activities.help.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.fenrozo.maps.battle.puzzle.R;

public class HelpPagerAdapter extends PagerAdapter {

    private String[] images;
    private Context context;

    public HelpPagerAdapter(String[] images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The array length sets the page count. HelpPresenter passes an empty array rather than
        // null.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view. The root of item_pager must therefore be a
        // LinearLayout, or this cast and the one in destroyItem() fail.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so that the view is added only once, explicitly, below. Adding a
        // view that already has a parent would throw.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pager, container, false);
        ImageView ivExample = view.findViewById(R.id.imageViewPager);
        Glide.with(context)
           .load(images[position])
           .transition(DrawableTransitionOptions.withCrossFade())
           .into(ivExample);
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }
}
