/*
 * Wires CategoryActivity's seven view fields to views found by id. Clicks on the action icon, the
 * search icon and the background go to its onClick, and the search field's editor actions go to
 * onEditorAction. The views that get listeners are also kept in this object's own fields, so
 * unbind can detach the listeners after clearing the activity's fields.
 */
package com.fenrozo.battle.ui.activities.category;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.maps.battle.puzzle.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * These four hold the views given listeners, because the activity's fields are nulled before
   * those listeners are removed.
   */
  private View viewerView;

  private View searchView;

  private View editTextView;

  private View viewBackgroundView;

  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    target.rvItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewItems, "field 'rvItems'", RecyclerView.class);
    View view;
    // findRequiredView followed by castView is used where one view gets both a field and a
    // listener, so it is looked up only once.
    view = Utils.findRequiredView(source, R.id.imageViewAction, "field 'ivAction' and method 'onClick'");
    target.ivAction = Utils.castView(view, R.id.imageViewAction, "field 'ivAction'", ImageView.class);
    viewerView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onClick(v);
      }
    });
    target.clSearch = Utils.findRequiredViewAsType(source, R.id.constraintLayoutSearch, "field 'clSearch'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.imageViewSearch, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onClick(v);
      }
    });
    target.searchBg = Utils.findRequiredView(source, R.id.searchBackground, "field 'searchBg'");
    view = Utils.findRequiredView(source, R.id.editTextSearch, "field 'etSearch' and method 'onEditorAction'");
    target.etSearch = Utils.castView(view, R.id.editTextSearch, "field 'etSearch'", EditText.class);
    editTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBackground, "field 'contentBg' and method 'onClick'");
    target.contentBg = Utils.castView(view, R.id.viewBackground, "field 'contentBg'", ImageView.class);
    viewBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.ivAction = null;
    target.clSearch = null;
    target.ivSearch = null;
    target.searchBg = null;
    target.etSearch = null;
    target.contentBg = null;

    // Listeners are removed through the saved views because the target's fields were cleared
    // above.
    viewerView.setOnClickListener(null);
    viewerView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    ((TextView) editTextView).setOnEditorActionListener(null);
    editTextView = null;
    viewBackgroundView.setOnClickListener(null);
    viewBackgroundView = null;
  }
}
