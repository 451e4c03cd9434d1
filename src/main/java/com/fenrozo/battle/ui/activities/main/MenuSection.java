/*
 * Enumerates the main menu sections, plus a NONE value.
 */
package com.fenrozo.battle.ui.activities.main;

public enum MenuSection {

  NONE,

  ELEMENTS,

  MORE,

  FAVORITES,

  DOWNLOADS,

  SETTINGS
}
