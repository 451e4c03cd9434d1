/*
 * Dagger factory for MorePresenterImpl. Each get() builds a new presenter and asks the provider
 * for a DataHelper at that moment; no presenter is cached here.
 */
package com.fenrozo.battle.ui.fragments.more;

import com.fenrozo.battle.model.DataHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MorePresenterImpl_Factory implements Factory<MorePresenterImpl> {
  private final Provider<DataHelper> dataHelperProvider;

  public MorePresenterImpl_Factory(Provider<DataHelper> dataHelperProvider) {
    this.dataHelperProvider = dataHelperProvider;
  }

  @Override
  public MorePresenterImpl get() {
    return newInstance(dataHelperProvider);
  }

  public static MorePresenterImpl_Factory create(Provider<DataHelper> dataHelperProvider) {
    return new MorePresenterImpl_Factory(dataHelperProvider);
  }

  /**
   * Calls the provider once for each presenter it builds.
   */
  public static MorePresenterImpl newInstance(Provider<DataHelper> dataHelperProvider) {
    return new MorePresenterImpl(dataHelperProvider.get());
  }
}
