/*
 * Binds MapActivity's views. The constructor finds each required view by id in source, casts it
 * into the activity's field, and routes clicks on the favorite, download and action views through
 * a debouncing listener to target.onClick. Those three views are also kept privately, so unbind
 * can detach their listeners and release the activity. unbind must run after the constructor and
 * only once.
 */
package com.fenrozo.battle.ui.activities.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.battle.ui.util.widget.PageControl;
import com.fenrozo.maps.battle.puzzle.R;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, while the bound views remain in the activity's own fields.
   */
  private MapActivity target;

  private View viewFavorite;

  private View viewDownload;

  private View viewAction;

  /**
   * A missing id, or a view of the wrong class, makes the lookup fail with the quoted field
   * description, so layout ids must match these names.
   */
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerHelp, "field 'viewPager'", ViewPager.class);
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.pageControl, "field 'pageControl'", PageControl.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonFavorite, "field 'ibFavorite' and method 'onClick'");
    target.ibFavorite = Utils.castView(view, R.id.imageButtonFavorite, "field 'ibFavorite'", ImageButton.class);
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonDownload, "field 'ibDownload' and method 'onClick'");
    target.ibDownload = Utils.castView(view, R.id.imageButtonDownload, "field 'ibDownload'", ImageButton.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewAction, "field 'ivAction' and method 'onClick'");
    target.ivAction = Utils.castView(view, R.id.imageViewAction, "field 'ivAction'", ImageView.class);
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // clLoading and tvInstalling get no listeners and therefore no private field for unbind.
    target.clLoading = Utils.findRequiredViewAsType(source, R.id.constraintLayoutLoading, "field 'clLoading'", ConstraintLayout.class);
    target.tvInstalling = Utils.findRequiredViewAsType(source, R.id.textViewInstalling, "field 'tvInstalling'", TextView.class);
  }

  @Override
  public void unbind() {
    // Drops the listeners and references set up in the constructor
    target = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
