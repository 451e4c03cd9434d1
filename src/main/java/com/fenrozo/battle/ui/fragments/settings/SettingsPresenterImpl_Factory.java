package com.fenrozo.battle.ui.fragments.settings;

import com.fenrozo.battle.model.DataHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SettingsPresenterImpl. Each get() calls newInstance, which takes a DataHelper
 * from the provider and builds a fresh presenter; nothing is cached.
 */
public final class SettingsPresenterImpl_Factory implements Factory<SettingsPresenterImpl> {
  private final Provider<DataHelper> dataHelperProvider;

  public SettingsPresenterImpl_Factory(Provider<DataHelper> dataHelperProvider) {
    this.dataHelperProvider = dataHelperProvider;
  }

  @Override
  public SettingsPresenterImpl get() {
    return newInstance(dataHelperProvider);
  }

  /**
   * Only wraps the provider; no DataHelper is requested until get() runs.
   */
  public static SettingsPresenterImpl_Factory create(Provider<DataHelper> dataHelperProvider) {
    return new SettingsPresenterImpl_Factory(dataHelperProvider);
  }

  public static SettingsPresenterImpl newInstance(Provider<DataHelper> dataHelperProvider) {
    return new SettingsPresenterImpl(dataHelperProvider.get());
  }
}
