/*
 * Displays the user's favorite elements in a grid and forwards searches and favorite toggles to
 * its presenter. On each resume it copies the presenter's query into the host activity's search
 * field and asks the presenter to load favorites. The presenter answers with showElements, which
 * creates the adapter once and afterwards only swaps its data. The adapter outlives the view, so
 * onViewCreated reattaches it if it already exists.
 */
package com.fenrozo.battle.ui.fragments.favorites;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.activities.main.StateFlags;
import com.fenrozo.battle.ui.activities.map.MapActivity;
import com.fenrozo.battle.ui.base.BaseFragment;
import com.fenrozo.battle.ui.base.adapter.ElementAdapter;
import com.fenrozo.maps.battle.puzzle.R;

import java.util.List;

public class FavoritesFragment extends BaseFragment<FavoritesContract.Presenter> implements FavoritesContract.FavoritesView {

    @BindView(R.id.recyclerViewItems)
    RecyclerView rvItems;

    private ElementAdapter adapter;

    /**
     * The host activity when it implements StateFlags; it stays null otherwise, and onResume then
     * skips the subscription check.
     */
    private StateFlags mainActivity;

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_favorites;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof StateFlags) {
            mainActivity = (StateFlags)context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The column count comes from a resource, so it can differ by configuration.
        rvItems.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count)));
        ((SimpleItemAnimator)rvItems.getItemAnimator()).setSupportsChangeAnimations(false);
        // Reattaches an adapter kept from an earlier view; on first creation it is still null, and
        // showElements sets it.
        if (adapter != null) {
            rvItems.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the stored query into the activity's search field and puts the cursor at its
        // end; this is skipped while the fragment is not attached to an activity.
        if (getActivity() != null) {
            ((EditText) getActivity().findViewById(R.id.editTextSearch)).setText(presenter.getSearchQuery());
            ((EditText) getActivity().findViewById(R.id.editTextSearch)).setSelection(presenter.getSearchQuery().length());
        }
        // Reloads on every resume, so favorites changed on other screens show up here.
        presenter.loadElements();
        if (mainActivity != null) {
            if (!mainActivity.isSubscribed()) {
                // Only for users without a subscription; the flag passed is true when nothing has
                // been purchased.
                onUserVisibilityChanged(!mainActivity.isPurchased());
            }
        }
    }

    @Override
    public void showFilter(String query) {
        // The presenter filters the text and calls back with showElements.
        presenter.search(query);
    }

    @Override
    public void showElements(List<Element> elements) {
        // The adapter is created on the first result only; later results replace its elements and
        // keep the same listener.
        if (adapter == null) {
            adapter = new ElementAdapter(elements, getActivity(), new ElementAdapter.ItemListener() {
                @Override
                public void onElementClick(Element element) {
                    MapActivity.start(getActivity(), element);
                }

                @Override
                public void onFavoriteChanged(boolean isFavorite, int hash, int position) {
                    // The presenter removes the element once the change is stored and then reports
                    // back through onElementRemoved.
                    presenter.setFavorite(isFavorite, hash, position);
                }
            });
            rvItems.setAdapter(adapter);
        } else {
            adapter.setElements(elements);
        }
    }

    @Override
    public void onElementRemoved(int position) {
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
            // Rows from the removed position onward are rebound, because each has moved up by one.
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        }
    }
}
