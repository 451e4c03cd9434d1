package com.fenrozo.battle.ui.activities.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.fenrozo.battle.ui.util.widget.PageControl;
import com.fenrozo.maps.battle.puzzle.R;

/**
 * Binds the four views HelpActivity injects. Each id must resolve to a view of the given type in
 * the inflated view.
 */
public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    public HelpActivity_ViewBinding(HelpActivity target, View view) {
        this.target = target;

        // The id viewPagerHelp differs from the field name. The id is what must exist in the
        // layout, not the name.
        target.viewPager = butterknife.a.b_2.a(view, R.id.viewPagerHelp, "field 'viewPager'", ViewPager.class);
        target.pageControl = butterknife.a.b_2.a(view, R.id.pageControl, "field 'pageControl'", PageControl.class);
        target.tvInfo = butterknife.a.b_2.a(view, R.id.textViewInfo, "field 'tvInfo'", TextView.class);
        target.ivAction = butterknife.a.b_2.a(view, R.id.imageViewAction, "field 'ivAction'", ImageView.class);
    }
}
