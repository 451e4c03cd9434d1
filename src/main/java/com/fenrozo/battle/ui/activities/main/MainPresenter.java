/*
 * Loads the main screen title when start runs. The DataHelper stream is read on the io scheduler,
 * delivered on the main thread, cached in title and pushed to the view. The menu flag lives only
 * in memory and is set and read by the activity.
 */
package com.fenrozo.battle.ui.activities.main;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.ui.base.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainPresenter extends BasePresenter<MainContract.MainView> implements MainContract.Presenter {

  private boolean menuOpen = false;
  private String title;

  MainPresenter(DataHelper dataHelper) {
    super(dataHelper);
  }

  @Override
  public void start() {
    addDisposable(mDataHelper.getTitle()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::applyTitle, MainPresenter::logError));
  }

  @Override
  public void resume() {

  }

  @Override
  public void pause() {

  }

  /**
   * Runs on the main thread because of observeOn, and view must still be attached when the title
   * arrives.
   */
  private void applyTitle(String title) throws Exception {
    this.title = title;
    view.showTitle(title);
  }

  @Override
  public String getTitle() {
    // Returns null until the getTitle stream has emitted; logError ignores failures, so after an
    // error it stays null.
    return title;
  }

  private static void logError(Throwable e) throws Exception {
  }

  @Override
  public void setMenuOpen(boolean open) {
    menuOpen = open;
  }

  @Override
  public boolean isMenuOpen() {
    return menuOpen;
  }
}
