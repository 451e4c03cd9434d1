/*
 * Returns the fixed storage names that the two name factories hand out.
 */
package com.fenrozo.battle.di2;

public abstract class StorageNames {

    static String mapPrefsName() {
        return "mapPrefs";
    }

    static String mapDbName() {
        return "map.db";
    }
}
