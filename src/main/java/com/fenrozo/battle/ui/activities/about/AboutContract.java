/*
 * Pairs the about screen's view, which only has to accept display text, with a presenter that adds
 * nothing to the base MVP contract.
 */
package com.fenrozo.battle.ui.activities.about;

import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

public interface AboutContract {
    interface AboutView extends MvpView {
        void showText(String text);
    }

    interface AboutPresenter extends MvpPresenter<AboutView> {

    }
}
