package com.fenrozo.battle.ui.base;

public final class BaseFragmentInjector<P extends MvpPresenter> {
  /**
   * Writes the field directly; this must happen before onCreate(Bundle) uses the presenter.
   */
  public static <P extends MvpPresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
