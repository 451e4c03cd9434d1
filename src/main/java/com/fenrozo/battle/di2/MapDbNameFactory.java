/*
 * Supplies the map database name from StorageNames as a Factory: get and getMapDbName pass through
 * provideMapDbName to proxyProvideMapDbName, and create always returns one shared instance.
 */
package com.fenrozo.battle.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapDbNameFactory implements Factory {
  private static final MapDbNameFactory INSTANCE = new MapDbNameFactory();

  @Override
  public Object get() {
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

  public static String proxyProvideMapDbName() {
    // Throws NullPointerException with this message if StorageNames ever returns null.
    return Preconditions.checkNotNull(StorageNames.mapDbName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
