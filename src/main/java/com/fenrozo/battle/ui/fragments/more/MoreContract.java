/*
 * Pairs the two roles of the promoted-apps screen: the presenter loads the apps and hands the list
 * to showApps.
 */
package com.fenrozo.battle.ui.fragments.more;

import com.fenrozo.battle.model.entities.App;
import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

import java.util.List;

public interface MoreContract {

    interface MoreView extends MvpView {
        void showApps(final List<App> apps);
    }

    interface MorePresenter extends MvpPresenter<MoreView> {
        void loadApps();
    }

}
