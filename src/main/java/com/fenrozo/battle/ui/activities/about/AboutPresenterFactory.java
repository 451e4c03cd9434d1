/*
 * Builds AboutPresenterImpl for injection, pulling the DataHelper from the provider each time a
 * presenter is made.
 */
package com.fenrozo.battle.ui.activities.about;

import com.fenrozo.battle.model.DataHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AboutPresenterFactory implements Factory<AboutPresenterImpl> {
  private final Provider<DataHelper> dataHelperProvider;

  public AboutPresenterFactory(Provider<DataHelper> dataHelperProvider) {
    this.dataHelperProvider = dataHelperProvider;
  }

  @Override
  public AboutPresenterImpl get() {
    return newInstance(dataHelperProvider);
  }

  /**
   * Works without a factory instance and resolves the provider at call time.
   */
  public static AboutPresenterImpl newInstance(Provider<DataHelper> dataHelperProvider) {
    return new AboutPresenterImpl(dataHelperProvider.get());
  }

  public static AboutPresenterFactory create(Provider<DataHelper> dataHelperProvider) {
    return new AboutPresenterFactory(dataHelperProvider);
  }
}
