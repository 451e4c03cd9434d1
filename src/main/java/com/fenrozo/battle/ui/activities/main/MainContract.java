package com.fenrozo.battle.ui.activities.main;

import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

/**
 * Contract between the main screen and its presenter, which holds the title and the menu-open
 * flag.
 */
public interface MainContract {

  interface View2 extends MvpView {

    void showTitle2(String title);
  }

  interface Presenter extends MvpPresenter<View2> {

    void setMenuOpen(boolean open);

    boolean isMenuOpen();

    String getTitle();
  }
}
