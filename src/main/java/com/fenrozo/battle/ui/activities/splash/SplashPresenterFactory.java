package com.fenrozo.battle.ui.activities.splash;

import a.b.c_2;

import com.fenrozo.battle.model.DataHelper;

/**
 * Each request builds a new SplashPresenter, whose constructor runs native init and sets the base
 * URL on the DataHelper.
 */
public final class SplashPresenterFactory implements c_2 {
  private final javax.a.a_2<DataHelper> provider;

  @Override
  public Object b() {
    return newPresenter();
  }

  public SplashPresenterFactory(javax.a.a_2<DataHelper> provider) {
    this.provider = provider;
  }

  public SplashPresenter newPresenter() {
    return SplashPresenterFactory.newInstance(provider);
  }

  public static SplashPresenter newInstance(javax.a.a_2<DataHelper> provider) {
    return new SplashPresenter(provider.b());
  }

  public static SplashPresenterFactory create(javax.a.a_2<DataHelper> provider) {
    return new SplashPresenterFactory(provider);
  }
}
