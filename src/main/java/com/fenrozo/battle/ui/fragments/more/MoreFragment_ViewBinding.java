/*
 * Binds MoreFragment's pager and page control from its view and clears them on unbind. Each lookup
 * throws if the id is missing or the view has another type.
 */
package com.fenrozo.battle.ui.fragments.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.battle.ui.util.widget.PageControl;
import com.fenrozo.maps.battle.puzzle.R;

@SuppressWarnings("ALL")
public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.pageControl, "field 'pageControl'", PageControl.class);
  }

  /**
   * Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // Only the first unbind succeeds; target is nulled, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageControl = null;
  }
}
