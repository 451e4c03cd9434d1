/*
 * Wires SettingsFragment's views. Each of the three images gets a debouncing click listener that
 * calls onClick, and the label and image arrays are filled from the same ids. The images are also
 * kept in fields, so that unbind can remove listeners that would otherwise keep referencing the
 * fragment. Lookups throw when an id is missing or has the wrong type.
 */
package com.fenrozo.battle.ui.fragments.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.maps.battle.puzzle.R;

@SuppressWarnings("ALL")
public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * These three fields exist only so unbind can clear the click listeners.
   */
  private View viewAbout;

  private View viewShare;

  private View viewRate;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageViewAbout, "method 'onClick'");
    viewAbout = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // fast double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewShare, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRate, "method 'onClick'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // arrayFilteringNull drops null entries, but required lookups throw rather than return null,
    // so each array holds three views in the order about, share, rate.
    target.textViews = Utils.arrayFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.textViewAbout, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewShare, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewRate, "field 'textViews'", TextView.class)});
    target.imageViews = Utils.arrayFilteringNull(new ImageView[]{
        Utils.findRequiredViewAsType(source, R.id.imageViewAbout, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imageViewShare, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imageViewRate, "field 'imageViews'", ImageView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A repeated unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViews = null;
    target.imageViews = null;

    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
  }
}
