/*
 * Only hands the DataHelper to BasePresenter; start, resume and pause do nothing, so no data work
 * is tied to the screen's lifecycle.
 */
package com.fenrozo.battle.ui.fragments.settings;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.ui.base.BasePresenter;

/**
 * The settings screen loads nothing: its rows only open other screens.
 */
public class SettingsPresenterImpl extends BasePresenter implements SettingsPresenter {

    SettingsPresenterImpl(DataHelper dataHelper) {
        super(dataHelper);
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }
}
