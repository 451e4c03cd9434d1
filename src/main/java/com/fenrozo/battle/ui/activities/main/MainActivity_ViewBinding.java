/*
 * Wires MainActivity to its layout. The constructor looks up each required view in source by id,
 * stores it in the matching activity field, and attaches a listener that forwards to the activity.
 * All click targets share target.onClick, so the activity tells them apart by the clicked view.
 * The search field instead sends its editor action id to target.onEditorAction. Each view that
 * gets a listener is also kept in a private field so unbind can detach it; unbind must follow the
 * constructor and run only once, because it dereferences those fields without null checks.
 */
package com.fenrozo.battle.ui.activities.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrozo.maps.battle.puzzle.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Receives the bound views and callbacks; unbind sets it to null so the binding stops holding
   * the activity.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view object is also stored in
   * target.ivMenu. The other view fields below follow the same pattern.
   */
  private View viewMenu;

  private View viewHome;

  private View viewMore;

  private View viewFavorites;

  private View viewDownloads;

  private View viewSettings;

  private View viewAction;

  private View viewSearch;

  private View viewSearchText;

  private View viewBackground;

  /**
   * Each lookup fails with the quoted field description if the id is missing from source. castView
   * fails the same way when the view is not of the requested class.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", AppBarLayout.class);
    target.clMenu = Utils.findRequiredViewAsType(source, R.id.constraintLayoutMenu, "field 'clMenu'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewMenu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.imageViewMenu, "field 'ivMenu'", ImageView.class);
    viewMenu = view;
    // Butter Knife's debouncing wrapper suppresses clicks that arrive back to back, so a quick
    // double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewHome, "field 'ivHome' and method 'onClick'");
    target.ivHome = Utils.castView(view, R.id.imageViewHome, "field 'ivHome'", ImageView.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.imageViewMore, "field 'ivMore'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewFavorites, "field 'ivFavorites' and method 'onClick'");
    target.ivFavorites = Utils.castView(view, R.id.imageViewFavorites, "field 'ivFavorites'", ImageView.class);
    viewFavorites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewDownloads, "field 'ivDownloads' and method 'onClick'");
    target.ivDownloads = Utils.castView(view, R.id.imageViewDownloads, "field 'ivDownloads'", ImageView.class);
    viewDownloads = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewSettings, "field 'ivSettings' and method 'onClick'");
    target.ivSettings = Utils.castView(view, R.id.imageViewSettings, "field 'ivSettings'", ImageView.class);
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // clItems and menuBg get no listener, so they need no private field for unbind.
    target.clItems = Utils.findRequiredViewAsType(source, R.id.constraintLayoutMenuItems, "field 'clItems'", ConstraintLayout.class);
    target.menuBg = Utils.findRequiredView(source, R.id.menuBackground, "field 'menuBg'");
    view = Utils.findRequiredView(source, R.id.imageViewAction, "field 'ivAction' and method 'onClick'");
    target.ivAction = Utils.castView(view, R.id.imageViewAction, "field 'ivAction'", ImageView.class);
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clSearch = Utils.findRequiredViewAsType(source, R.id.constraintLayoutSearch, "field 'clSearch'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.imageViewSearch, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchBg = Utils.findRequiredView(source, R.id.searchBackground, "field 'searchBg'");
    view = Utils.findRequiredView(source, R.id.editTextSearch, "field 'etSearch' and method 'onEditorAction'");
    target.etSearch = Utils.castView(view, R.id.editTextSearch, "field 'etSearch'", EditText.class);
    viewSearchText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The TextView and KeyEvent are dropped and only actionId reaches the activity. Its
        // boolean is returned as whether the action was consumed.
        return target.onEditorAction(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBackground, "field 'contentBg' and method 'onClick'");
    // contentBg is cast to ImageView, so the view with id viewBackground must be an ImageView in
    // the layout or binding fails.
    target.contentBg = Utils.castView(view, R.id.viewBackground, "field 'contentBg'", ImageView.class);
    viewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    // imageViewBack is bound only for its click, so no activity field is set; the view is kept in
    // viewBack solely so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Drops the listeners and references set up in the constructor
    target = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewFavorites.setOnClickListener(null);
    viewFavorites = null;
    viewDownloads.setOnClickListener(null);
    viewDownloads = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    ((TextView) viewSearchText).setOnEditorActionListener(null);
    viewSearchText = null;
    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }

  /**
   * Declared after unbind but used like the other listener-holding fields: the constructor sets it
   * and unbind clears it.
   */
  private View viewBack;
}
