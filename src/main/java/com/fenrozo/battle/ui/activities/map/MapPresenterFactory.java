package com.fenrozo.battle.ui.activities.map;

import com.fenrozo.battle.model.DataHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each newPresenter or newInstance call builds a new MapPresenter and calls provider.get() again;
 * nothing is cached here.
 */
public final class MapPresenterFactory implements Factory {
  private final Provider<DataHelper> provider;

  @Override
  public Object get() {
    return newPresenter();
  }

  public MapPresenterFactory(Provider<DataHelper> provider) {
    this.provider = provider;
  }

  public MapPresenter newPresenter() {
    return MapPresenterFactory.newInstance(provider);
  }

  public static MapPresenter newInstance(Provider<DataHelper> provider) {
    return new MapPresenter(provider.get());
  }

  public static MapPresenterFactory create(Provider<DataHelper> provider) {
    return new MapPresenterFactory(provider);
  }
}
