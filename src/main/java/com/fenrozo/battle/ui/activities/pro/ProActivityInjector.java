/*
 * Gives ProActivity its DataHelper by writing the field directly, so that field cannot be private.
 */
package com.fenrozo.battle.ui.activities.pro;

import com.fenrozo.battle.model.DataHelper;

public final class ProActivityInjector {
  public static void injectDataHelper(ProActivity instance, DataHelper dataHelper) {
    instance.dataHelper = dataHelper;
  }
}
