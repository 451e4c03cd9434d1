/*
 * Finds the card, image, title and favorite icon views of an element row by id, assigns them to an
 * ElementsHolder, and nulls them on unbind. Every lookup is required, so the row layout must
 * contain all four ids with the matching view classes. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.fenrozo.battle.ui.fragments.elements.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.maps.battle.puzzle.R;

public class ElementsHolder_ViewBinding implements Unbinder {
  private ElementsHolder target;

  public ElementsHolder_ViewBinding(ElementsHolder target, View source) {
    this.target = target;

    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cardViewElement, "field 'cvItem'", CardView.class);
    target.ivElement = Utils.findRequiredViewAsType(source, R.id.imageViewElement, "field 'ivElement'", ImageView.class);
    target.tvElement = Utils.findRequiredViewAsType(source, R.id.textViewElement, "field 'tvElement'", TextView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.imageViewFavorite, "field 'ivFavorite'", ImageView.class);
  }

  @Override
  public void unbind() {
    ElementsHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its fields, so this binding stops holding it.
    this.target = null;

    target.cvItem = null;
    target.ivElement = null;
    target.tvElement = null;
    target.ivFavorite = null;
  }
}
