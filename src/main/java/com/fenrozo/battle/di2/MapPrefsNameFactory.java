/*
 * Supplies the map preferences name from StorageNames as a Factory: get and getMapPrefsName pass
 * through provideMapPrefsName to proxyProvideMapPrefsName, and create always returns one shared
 * instance.
 */
package com.fenrozo.battle.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapPrefsNameFactory implements Factory {
  private static final MapPrefsNameFactory INSTANCE = new MapPrefsNameFactory();

  @Override
  public Object get() {
    return getMapPrefsName();
  }

  public String getMapPrefsName() {
    return provideMapPrefsName();
  }

  public static String provideMapPrefsName() {
    return proxyProvideMapPrefsName();
  }

  public static MapPrefsNameFactory create() {
    return INSTANCE;
  }

  public static String proxyProvideMapPrefsName() {
    // Throws NullPointerException with this message if StorageNames ever returns null.
    return Preconditions.checkNotNull(StorageNames.mapPrefsName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
