/*
 * Dagger factory for AppPreferences that asks both providers on every get, so each call builds a
 * new wrapper over the file named by nameProvider. Wrappers with the same name share one
 * underlying SharedPreferences.
 */
package com.fenrozo.battle.model.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  public AppPreferencesFactory(Provider<Context> contextProvider, Provider<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public AppPreferences get() {
    return new AppPreferences(contextProvider.get(), nameProvider.get());
  }

  public static AppPreferencesFactory create(Provider<Context> contextProvider, Provider<String> nameProvider) {
    return new AppPreferencesFactory(contextProvider, nameProvider);
  }
}
