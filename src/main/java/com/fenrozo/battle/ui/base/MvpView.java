/*
 * Marker type with no methods; views pass themselves to attachView.
 */
package com.fenrozo.battle.ui.base;

public interface MvpView {
}
