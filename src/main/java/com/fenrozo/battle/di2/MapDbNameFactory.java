package com.fenrozo.battle.di2;

import a.b.c_2;
import a.b.g;

public final class MapDbNameFactory implements c_2 {
  /**
   * The factory holds no state, so every create() call returns this one shared instance.
   */
  private static final MapDbNameFactory INSTANCE = new MapDbNameFactory();

  @Override
  public Object b() {
    return getMapDbName();
  }

  public String getMapDbName() {
    return provideMapDbName();
  }

  public static String provideMapDbName() {
    return proxyProvideMapDbName();
  }

  public static MapDbNameFactory create() {
    return INSTANCE;
  }

  /**
   * Always yields the fixed name "map.db" from StorageNames.
   */
  public static String proxyProvideMapDbName() {
    return g.a(StorageNames.mapDbName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
