package com.fenrozo.battle.ui.activities.help;

import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

/**
 * Pairs the help screen view with a presenter that reacts to page changes.
 */
public interface HelpContract {
    interface View2 extends MvpView{
        void showPages(String[] images);
        void showInfo(String info);
    }

    interface Presenter extends MvpPresenter<View2>{
        void onPageSelected(int position);
    }
}
