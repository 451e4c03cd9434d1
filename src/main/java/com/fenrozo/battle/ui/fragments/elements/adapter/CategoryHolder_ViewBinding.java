/*
 * Looks up the card, image and title views of a category row by id, stores them in a
 * CategoryHolder, and clears them again on unbind. Each lookup is required, so a layout missing
 * any of these ids or holding the wrong view class fails when the binding is constructed. Unbind
 * may be called only once.
 */
package com.fenrozo.battle.ui.fragments.elements.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.maps.battle.puzzle.R;

public class CategoryHolder_ViewBinding implements Unbinder {
  private CategoryHolder target;

  public CategoryHolder_ViewBinding(CategoryHolder target, View source) {
    this.target = target;

    target.cvCategory = Utils.findRequiredViewAsType(source, R.id.cardViewCategory, "field 'cvCategory'", CardView.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.imageViewCategory, "field 'ivCategory'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.textViewCategory, "field 'tvCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryHolder target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped first, so this binding no longer keeps the holder.
    this.target = null;

    target.cvCategory = null;
    target.ivCategory = null;
    target.tvCategory = null;
  }
}
