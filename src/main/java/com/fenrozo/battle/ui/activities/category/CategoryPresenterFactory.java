/*
 * Builds CategoryPresenterImpl for injection, pulling the DataHelper from the provider each time a
 * presenter is made.
 */
package com.fenrozo.battle.ui.activities.category;

import com.fenrozo.battle.model.DataHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoryPresenterFactory implements Factory<CategoryPresenterImpl> {
  private final Provider<DataHelper> dataHelperProvider;

  public CategoryPresenterFactory(Provider<DataHelper> dataHelperProvider) {
    this.dataHelperProvider = dataHelperProvider;
  }

  @Override
  public CategoryPresenterImpl get() {
    return newInstance(dataHelperProvider);
  }

  /**
   * Works without a factory instance and resolves the provider at call time.
   */
  public static CategoryPresenterImpl newInstance(Provider<DataHelper> dataHelperProvider) {
    return new CategoryPresenterImpl(dataHelperProvider.get());
  }

  public static CategoryPresenterFactory create(Provider<DataHelper> dataHelperProvider) {
    return new CategoryPresenterFactory(dataHelperProvider);
  }
}
