/*
 * Dagger factory that builds a new MainPresenter on every get, asking the provider for a
 * DataHelper each time.
 */
package com.fenrozo.battle.ui.activities.main;

import com.fenrozo.battle.model.DataHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory {
    private final Provider<DataHelper> dataHelperProvider;

    @Override
    public Object get() {
        return createPresenter();
    }

  public MainPresenter_Factory(Provider<DataHelper> dataHelperProvider) {
    this.dataHelperProvider = dataHelperProvider;
  }

  public MainPresenter createPresenter() {
    // Each call goes back to the provider, so whether DataHelper instances are shared depends on
    // the provider's scope.
    return newInstance(dataHelperProvider);
  }

  public static MainPresenter newInstance(Provider<DataHelper> dataHelperProvider) {
    return new MainPresenter(dataHelperProvider.get());
  }

  public static MainPresenter_Factory create(Provider<DataHelper> dataHelperProvider) {
    return new MainPresenter_Factory(dataHelperProvider);
  }
}
