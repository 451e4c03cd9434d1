/*
 * Builds DataHelperImpl from four Providers: create stores them in a new factory, and each get or
 * getDataHelper call goes through newInstance, which calls every Provider's get and passes the
 * results to the constructor. No instance is cached here, so each get yields a new DataHelperImpl;
 * whether its dependencies are shared depends on the Providers.
 */
package com.fenrozo.battle.model;

import com.fenrozo.battle.model.api.RemoteApi;
import com.fenrozo.battle.model.db.MapsDataSource;
import com.fenrozo.battle.model.download.ContentRepository;
import com.fenrozo.battle.model.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataHelperImplFactory implements Factory {
  private final Provider<RemoteApi> apiProvider;

  private final Provider<ContentRepository> appSourceProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<MapsDataSource> databaseProvider;

  public DataHelperImplFactory(Provider<RemoteApi> apiProvider,
      Provider<ContentRepository> appSourceProvider,
      Provider<AppPreferences> prefsProvider,
      Provider<MapsDataSource> databaseProvider) {
    this.apiProvider = apiProvider;
    this.appSourceProvider = appSourceProvider;
    this.prefsProvider = prefsProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    return getDataHelper();
  }

  public DataHelperImpl getDataHelper() {
    return newInstance(apiProvider, appSourceProvider, prefsProvider, databaseProvider);
  }

  public static DataHelperImplFactory create(
      Provider<RemoteApi> apiProvider, 
      Provider<ContentRepository> appSourceProvider, 
      Provider<AppPreferences> prefsProvider, 
      Provider<MapsDataSource> databaseProvider) {
    return new DataHelperImplFactory(apiProvider,
        appSourceProvider, prefsProvider, databaseProvider);
  }

  public static DataHelperImpl newInstance(
      Provider<RemoteApi> api, 
      Provider<ContentRepository> appSource, 
      Provider<AppPreferences> prefs, 
      Provider<MapsDataSource> database) {
    // Argument order must match the constructor: api, appSource, prefs, then database.
    return new DataHelperImpl(api.get(), appSource.get(), prefs.get(), database.get());
  }
}
