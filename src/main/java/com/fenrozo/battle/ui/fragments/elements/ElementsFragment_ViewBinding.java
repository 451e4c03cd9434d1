/*
 * Assigns the fragment's recycler view and progress bar from the inflated layout by id, and nulls
 * both on unbind.
 */
package com.fenrozo.battle.ui.fragments.elements;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.maps.battle.puzzle.R;

public class ElementsFragment_ViewBinding implements Unbinder {
    private ElementsFragment target;

    public ElementsFragment_ViewBinding(ElementsFragment target, View source) {
        this.target = target;

        target.rvItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewItems, "field 'rvItems'", RecyclerView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ElementsFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvItems = null;
        target.pbLoading = null;
    }
}
