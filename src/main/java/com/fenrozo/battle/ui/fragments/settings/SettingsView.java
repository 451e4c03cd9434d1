package com.fenrozo.battle.ui.fragments.settings;

import com.fenrozo.battle.ui.base.MvpView;

/**
 * Settings view role; it declares nothing beyond MvpView.
 */
public interface SettingsView extends MvpView {

}
