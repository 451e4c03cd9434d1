/*
 * Dagger factory for SplashPresenter: get and newPresenter build a new presenter on every call and
 * read provider.get() each time, so the constructor's native init and setBaseUrl call are repeated
 * for each instance.
 */
package com.fenrozo.battle.ui.activities.splash;

import com.fenrozo.battle.model.DataHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory {
  private final Provider<DataHelper> provider;

  @Override
  public Object get() {
    return newPresenter();
  }

  public SplashPresenterFactory(Provider<DataHelper> provider) {
    this.provider = provider;
  }

  public SplashPresenter newPresenter() {
    return SplashPresenterFactory.newInstance(provider);
  }

  public static SplashPresenter newInstance(Provider<DataHelper> provider) {
    return new SplashPresenter(provider.get());
  }

  public static SplashPresenterFactory create(Provider<DataHelper> provider) {
    return new SplashPresenterFactory(provider);
  }
}
