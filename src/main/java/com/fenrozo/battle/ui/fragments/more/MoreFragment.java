/*
 * Shows a pager of promoted apps and opens the store page of any app the user picks. On the first
 * view creation it asks the presenter to load apps. The presenter later calls showApps, which
 * builds the adapter and attaches it, with the page control, to the pager. When the view is
 * created again, the kept adapter is reused and nothing is reloaded.
 */
package com.fenrozo.battle.ui.fragments.more;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenrozo.battle.model.entities.App;
import com.fenrozo.battle.ui.activities.main.StateFlags;
import com.fenrozo.battle.ui.base.BaseFragment;
import com.fenrozo.battle.ui.fragments.more.adapter.MoreAdapter;
import com.fenrozo.battle.ui.util.widget.PageControl;
import com.fenrozo.maps.battle.puzzle.R;

import java.util.List;

public class MoreFragment extends BaseFragment<MoreContract.MorePresenter> implements MoreContract.MoreView {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.pageControl)
    PageControl pageControl;

    /**
     * Fragment fields outlive onDestroyView, so this survives view recreation; it stays null until
     * showApps runs, including after a failed load.
     */
    private MoreAdapter adapter;
    private StateFlags mainActivity;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mainActivity stays null when the host does not implement StateFlags, and onResume then does
        // nothing beyond super.
        if (context instanceof StateFlags) {
            mainActivity = (StateFlags) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainActivity != null && !mainActivity.isSubscribed()) {
            // Runs only for non-subscribers and passes the negation of isPurchased(), so the
            // argument is true exactly when nothing is purchased.
            onUserVisibilityChanged(mainActivity.isPurchased() ? false : true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check chooses between a first load and reattaching the kept adapter to the
        // pager that binding just created for the new view.
        if (adapter == null) {
            // Get info on apps to promote
            presenter.loadApps();
        } else {
            // Setup view pager
            pageControl.setupPageControlWithPager(viewPager);
            viewPager.setAdapter(adapter);
        }
    }

    @Override
    public void showApps(List<App> apps) {
        adapter = new MoreAdapter(apps, getActivity(), marketId -> openStorePage(marketId));
        // Setup pager
        pageControl.setupPageControlWithPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    /**
     * Opens the store page of the given app, falling back to the web page
     */
    private void openStorePage(String marketId) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + marketId)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + marketId)));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_more;
    }

}
