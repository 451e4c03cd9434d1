/*
 * Sets the presenter field directly; this has to happen before BaseActivity.onCreate uses it.
 */
package com.fenrozo.battle.ui.base;

public final class BaseActivityInjector<P extends MvpPresenter> {
  public static <P extends MvpPresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
