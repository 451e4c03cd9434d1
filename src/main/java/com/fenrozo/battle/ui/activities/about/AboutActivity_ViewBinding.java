/*
 * Connects AboutActivity's two view fields to views found by id under the given root, and clears
 * them again on unbind.
 */
package com.fenrozo.battle.ui.activities.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.maps.battle.puzzle.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view found is not of the expected type.
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.textViewAbout, "field 'tvAbout'", TextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.imageViewAction, "field 'ivAction'", ImageView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbout = null;
    target.ivAction = null;
  }
}
