package com.fenrozo.battle.ui.fragments.settings;

import com.fenrozo.battle.ui.base.MvpPresenter;

/**
 * Adds no methods and extends MvpPresenter without a type argument.
 */
public interface SettingsPresenter extends MvpPresenter {

}
