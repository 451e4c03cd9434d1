package com.fenrozo.battle.ui.fragments.elements;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.activities.category.CategoryActivity;
import com.fenrozo.battle.ui.activities.main.StateFlags;
import com.fenrozo.battle.ui.activities.map.MapActivity;
import com.fenrozo.battle.ui.base.BaseFragment;
import com.fenrozo.battle.ui.fragments.elements.adapter.ElementsAdapter;
import com.fenrozo.maps.battle.puzzle.R;

/**
 * Implements the list screen: the layout manager is set in onViewCreated and again in
 * setupAdapter.
 */
public class ElementsFragment extends BaseFragment<ElementsContract.Presenter> implements ElementsContract.ElementsView {
    @BindView(R.id.recyclerViewItems)
    RecyclerView rvItems;
    @BindView(R.id.progressBar)
    ProgressBar pbLoading;

    private StateFlags host;
    private ElementsAdapter adapter;

    public static ElementsFragment newInstance() {
        return new ElementsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StateFlags) {
            host = (StateFlags) context;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_elements;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A zero change duration makes favorite redraws appear at once.
        rvItems.getItemAnimator().setChangeDuration(0L);
        // The adapter is created before any data arrives. It receives the presenter's items list,
        // which the presenter clears and refills in place instead of replacing.
        setupAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the saved query back in the search box and moves the cursor to its end. This is
        // skipped when getActivity() returns null.
        if (getActivity() != null) {
            ((EditText) getActivity().findViewById(R.id.editTextSearch)).setText(presenter.getQuery());
            ((EditText) getActivity().findViewById(R.id.editTextSearch)).setSelection(presenter.getQuery().length());
        }
        // setFavoritesOnly is what starts the first load, so elements load here only for
        // StateFlags hosts that are not subscribed.
        if (host != null && !host.isSubscribed()) {
            presenter.setFavoritesOnly(host.isPurchased());
            onUserVisibilityChanged(!host.isPurchased());
        }
    }

    private void setupAdapter() {
        adapter = new ElementsAdapter(presenter.getItems(), getActivity(), new ElementsAdapter.ItemListener() {
            @Override
            public void onElementClick(Element element) {
                // A null child list marks an element that opens as a map, and any other value,
                // even an empty list, opens as a category.
                if (element.getElements() == null) {
                    MapActivity.start(getActivity(), element);
                } else {
                    CategoryActivity.start(getActivity(), element);
                }
            }

            @Override
            public void onFavoriteClick(boolean isFavorite, int elementHash, int position) {
                presenter.onFavoriteChanged(isFavorite, elementHash, position);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvItems.setLayoutManager(llm);
        rvItems.setAdapter(adapter);
    }

    @Override
    public void notifyListChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateFavorite(int position, boolean state) {
        if (adapter != null) {
            adapter.setFavorite(position, state);
        }
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Passing true clears the items and shows the loading bar before filtering.
        presenter.search(text, true);
    }

    @Override
    public void showLoading() {
        // Visibility is changed only when it differs from the current state.
        if (pbLoading.getVisibility() != View.VISIBLE) {
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (pbLoading.getVisibility() != View.GONE) {
            pbLoading.setVisibility(View.GONE);
        }
    }
}
