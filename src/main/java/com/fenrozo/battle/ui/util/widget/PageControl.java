/*
 * Builds one round dot per adapter page and keeps the current page's dot opaque and the rest at
 * 30% alpha. The pager calls back on page selection and on adapter swaps: a selection restyles the
 * dots and an adapter swap rebuilds them. The setup method draws the first set of dots.
 */
package com.fenrozo.battle.ui.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot fully shown. It follows
 * the pager's adapter, so it may be set up before the adapter is set.
 */
public class PageControl extends LinearLayout implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setupPageControlWithPager(ViewPager pager) {
        pager.addOnPageChangeListener(this);
        pager.addOnAdapterChangeListener(this);
        // A null adapter gives no dots; the adapter change callback adds them once an adapter is
        // set.
        showDots(pager.getAdapter(), pager.getCurrentItem());
    }

    @Override
    public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        showDots(newAdapter, pager.getCurrentItem());
    }

    private void showDots(PagerAdapter adapter, int current) {
        // Clears the old dots first, so a swap to a smaller adapter leaves no extra dots.
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        // This is 8 dp in pixels, e.g. 16 px at density 2; with the half-size side margins, each
        // dot then takes 32 px of width.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.DKGRAY);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
        // Reapplies the selection so freshly added dots get their alpha; a position outside the
        // dots dims them all.
        onPageSelected(current);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
