/*
 * Looks up the four row views of a SmallHolder by id and assigns them to its fields, then clears
 * those fields again on unbind. findRequiredViewAsType fails when a view is missing or has another
 * type.
 */
package com.fenrozo.battle.ui.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.maps.battle.puzzle.R;

public class SmallHolder_ViewBinding implements Unbinder {
    private SmallHolder target;

    public SmallHolder_ViewBinding(SmallHolder target, View source) {
        this.target = target;

        target.clItem = Utils.findRequiredViewAsType(source, R.id.constraintLayoutItem, "field 'clItem'", ConstraintLayout.class);
        target.ivItem = Utils.findRequiredViewAsType(source, R.id.imageViewItem, "field 'ivItem'", ImageView.class);
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.imageViewItemFavorite, "field 'ivFavorite'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.textViewItemName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        SmallHolder target = this.target;
        // unbind may run only once, and a second call throws because target was already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clItem = null;
        target.ivItem = null;
        target.ivFavorite = null;
        target.tvName = null;
    }
}
