/*
 * Loads the apps to promote from DataHelper on an io thread and delivers them to the view on the
 * main thread. The start, resume and pause hooks do nothing.
 */
package com.fenrozo.battle.ui.fragments.more;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.model.entities.App;
import com.fenrozo.battle.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class MorePresenterImpl extends BasePresenter<MoreContract.MoreView> implements MoreContract.MorePresenter {

    @Inject
    public MorePresenterImpl(final DataHelper dataHelper) {
        super(dataHelper);
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Initial action on first view loading
     */
    @Override
    public void loadApps() {
        // Fetch apps to promote
        addDisposable(mDataHelper.getMoreApps()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(apps -> onAppsLoaded(apps), e -> onLoadError(e)));
    }

    /**
     * observeOn puts this on the main thread, so the view can build its adapter and touch the
     * pager here.
     */
    private void onAppsLoaded(final List<App> apps) throws Exception {
        // Set apps
        view.showApps(apps);
    }

    /**
     * Swallowing the error means showApps is never called, so the fragment's adapter stays null
     * and its next view creation calls loadApps again.
     */
    private static void onLoadError(final Throwable t) throws Exception {
        // Errors are ignored
    }
}
