/*
 * Shows downloaded elements in a grid whose column count comes from a resource. On each resume it
 * asks the presenter to load items. The presenter answers through showItems, which creates the
 * ElementAdapter on the first call and swaps its list on later calls. Clicking an element opens
 * MapActivity, and favorite clicks go to the presenter, which calls back updateFavorite to redraw
 * that row. When the host implements StateFlags and is not subscribed, the inverted purchase flag
 * is passed to onUserVisibilityChanged.
 */
package com.fenrozo.battle.ui.fragments.downloads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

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

public class DownloadsFragment extends BaseFragment<DownloadsContract.Presenter> implements DownloadsContract.DownloadsView {
    @BindView(R.id.recyclerViewItems)
    RecyclerView rvItems;

    private StateFlags host;
    private ElementAdapter adapter;

    public static DownloadsFragment newInstance() {
        return new DownloadsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host stays null when the activity does not implement StateFlags, and onResume() then skips the
        // visibility check.
        if (context instanceof StateFlags) {
            host = (StateFlags) context;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_downloads;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvItems.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count)));
        ((SimpleItemAnimator) rvItems.getItemAnimator()).setSupportsChangeAnimations(false);
        // When the view is recreated, the adapter kept from before is attached again, so the old
        // list shows until loadItems answers.
        if (adapter != null) {
            rvItems.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadItems();
        if (host != null && !host.isSubscribed()) {
            onUserVisibilityChanged(!host.isPurchased());
        }
    }

    @Override
    public void showItems(List<Element> elements) {
        // The adapter is built here rather than in onViewCreated because it needs the first list.
        if (adapter == null) {
            adapter = new ElementAdapter(elements, getActivity(), new ElementAdapter.ItemListener() {
                @Override
                public void onElementClick(Element element) {
                    MapActivity.start(getActivity(), element);
                }

                @Override
                public void onFavoriteChanged(boolean isFavorite, int elementHash, int position) {
                    presenter.onFavoriteChanged(isFavorite, elementHash, position);
                }
            });
            rvItems.setAdapter(adapter);
        } else {
            adapter.setElements(elements);
        }
    }

    @Override
    public void updateFavorite(int position, boolean state) {
        if (adapter != null) {
            adapter.setFavorite(position, state);
        }
    }
}
