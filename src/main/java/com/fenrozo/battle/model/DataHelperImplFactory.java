package com.fenrozo.battle.model;

import a.b.c_2;

import com.fenrozo.battle.model.api.RemoteApi;
import com.fenrozo.battle.model.db.MapsDataSource;
import com.fenrozo.battle.model.download.ContentRepository;
import com.fenrozo.battle.model.prefs.AppPreferences;

public final class DataHelperImplFactory implements c_2 {
  private final javax.a.a_2<RemoteApi> apiProvider;

  private final javax.a.a_2<ContentRepository> appSourceProvider;

  private final javax.a.a_2<AppPreferences> prefsProvider;

  private final javax.a.a_2<MapsDataSource> databaseProvider;

  public DataHelperImplFactory(javax.a.a_2<RemoteApi> apiProvider,
      javax.a.a_2<ContentRepository> appSourceProvider,
      javax.a.a_2<AppPreferences> prefsProvider,
      javax.a.a_2<MapsDataSource> databaseProvider) {
    this.apiProvider = apiProvider;
    this.appSourceProvider = appSourceProvider;
    this.prefsProvider = prefsProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object b() {
    return getDataHelper();
  }

  /**
   * Each call builds a new DataHelperImpl with its own cached content and index; nothing is shared
   * unless the caller keeps the instance.
   */
  public DataHelperImpl getDataHelper() {
    return newInstance(apiProvider, appSourceProvider, prefsProvider, databaseProvider);
  }

  public static DataHelperImplFactory create(
      javax.a.a_2<RemoteApi> apiProvider, 
      javax.a.a_2<ContentRepository> appSourceProvider, 
      javax.a.a_2<AppPreferences> prefsProvider, 
      javax.a.a_2<MapsDataSource> databaseProvider) {
    return new DataHelperImplFactory(apiProvider,
        appSourceProvider, prefsProvider, databaseProvider);
  }

  public static DataHelperImpl newInstance(
      javax.a.a_2<RemoteApi> api, 
      javax.a.a_2<ContentRepository> appSource, 
      javax.a.a_2<AppPreferences> prefs, 
      javax.a.a_2<MapsDataSource> database) {
    // Every dependency is resolved again from its provider on each construction.
    return new DataHelperImpl(api.b(), appSource.b(), prefs.b(), database.b());
  }
}
