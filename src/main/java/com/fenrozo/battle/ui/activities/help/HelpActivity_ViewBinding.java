/*
 * Butter Knife binding for HelpActivity: the constructor fills the four @BindView fields from the
 * given root view, and unbind clears them again.
 */
package com.fenrozo.battle.ui.activities.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.battle.ui.util.widget.PageControl;
import com.fenrozo.maps.battle.puzzle.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    public HelpActivity_ViewBinding(HelpActivity target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name goes into that error.
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPagerHelp, "field 'viewPager'", ViewPager.class);
        target.pageControl = Utils.findRequiredViewAsType(view, R.id.pageControl, "field 'pageControl'", PageControl.class);
        target.tvInfo = Utils.findRequiredViewAsType(view, R.id.textViewInfo, "field 'tvInfo'", TextView.class);
        target.ivAction = Utils.findRequiredViewAsType(view, R.id.imageViewAction, "field 'ivAction'", ImageView.class);
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        // A second unbind throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.pageControl = null;
        target.tvInfo = null;
        target.ivAction = null;
    }
}
