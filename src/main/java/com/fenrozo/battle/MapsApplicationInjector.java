/*
 * Sets MapsApplication's package-private DataHelper field directly, the member injection the
 * component applies.
 */
package com.fenrozo.battle;

import com.fenrozo.battle.model.DataHelper;

public final class MapsApplicationInjector {
  public static void injectDataHelper(MapsApplication instance, DataHelper dataHelper) {
    instance.dataHelper = dataHelper;
  }
}
