/*
 * Fills MoreHolder's icon, title, description and button fields from an item view, and nulls them
 * on unbind. Each lookup throws if its id is absent or the view has another type, so the item
 * layout must contain all four views.
 */
package com.fenrozo.battle.ui.fragments.more.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.maps.battle.puzzle.R;

@SuppressWarnings("ALL")
public class MoreHolder_ViewBinding implements Unbinder {
  private MoreHolder target;

  public MoreHolder_ViewBinding(MoreHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.imageViewAppIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewAppTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.textViewAppDescription, "field 'tvDescription'", TextView.class);
    target.ibGet = Utils.findRequiredViewAsType(source, R.id.imageButtonGetIt, "field 'ibGet'", ImageButton.class);
  }

  /**
   * Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoreHolder target = this.target;
    // unbind works once; target is nulled, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.ibGet = null;
  }
}
