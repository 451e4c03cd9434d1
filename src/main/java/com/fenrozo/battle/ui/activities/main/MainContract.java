/*
 * Declares the main screen contract: the view shows a title, and the presenter supplies that title
 * and tracks whether the menu is open.
 */
package com.fenrozo.battle.ui.activities.main;

import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

public interface MainContract {

  interface MainView extends MvpView {

    void showTitle(String title);
  }

  interface Presenter extends MvpPresenter<MainView> {

    void setMenuOpen(boolean open);

    boolean isMenuOpen();

    String getTitle();
  }
}
