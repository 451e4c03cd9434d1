/*
 * Dagger factory for HelpPresenter: get and createPresenter each build a new presenter, asking the
 * provider for a DataHelper at that moment.
 */
package com.fenrozo.battle.ui.activities.help;

import com.fenrozo.battle.model.DataHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpPresenter_Factory implements Factory {

    private final Provider<DataHelper> provider;

    public HelpPresenter_Factory(Provider<DataHelper> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public HelpPresenter createPresenter() {
        return newInstance(provider);
    }

    public static HelpPresenter newInstance(Provider<DataHelper> dataHelper) {
        return new HelpPresenter(dataHelper.get());
    }

    public static HelpPresenter_Factory create(Provider<DataHelper> dataHelper) {
        return new HelpPresenter_Factory(dataHelper);
    }
}
