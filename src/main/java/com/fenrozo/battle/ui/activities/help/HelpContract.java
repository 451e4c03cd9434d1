/*
 * Defines the two sides of the help screen: the view shows pages and info text, and the presenter
 * hears which page was selected.
 */
package com.fenrozo.battle.ui.activities.help;

import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

public interface HelpContract {
    interface HelpView extends MvpView{
        void showPages(String[] images);
        void showInfo(String info);
    }

    interface Presenter extends MvpPresenter<HelpView>{
        void onPageSelected(int position);
    }
}
