/*
 * Creates FavoritesPresenter instances for dependency injection, reading a DataHelper from the
 * provider each time one is made. create wraps a provider in a factory, and get, getInstance and
 * newInstance all end in the same constructor call.
 */
package com.fenrozo.battle.ui.fragments.favorites;

import com.fenrozo.battle.model.DataHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesPresenter_Factory implements Factory {
  private final Provider<DataHelper> dataHelperProvider;

  public FavoritesPresenter_Factory(Provider<DataHelper> dataHelperProvider) {
    this.dataHelperProvider = dataHelperProvider;
  }

  @Override
  public Object get() {
    return getInstance();
  }

  public FavoritesPresenter getInstance() {
    return newInstance(dataHelperProvider);
  }

  public static FavoritesPresenter newInstance(Provider<DataHelper> dataHelper) {
    // The provider is read on each call, so each presenter receives whatever DataHelper the
    // provider returns at that moment.
    return new FavoritesPresenter(dataHelper.get());
  }

  public static FavoritesPresenter_Factory create(Provider<DataHelper> dataHelper) {
    return new FavoritesPresenter_Factory(dataHelper);
  }
}
