/*
 * Supplies DownloadsPresenter instances to Dagger, building a fresh presenter on each get from the
 * DataHelper that its provider returns.
 */
package com.fenrozo.battle.ui.fragments.downloads;

import com.fenrozo.battle.model.DataHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsPresenter_Factory implements Factory<DownloadsPresenter> {
    private final Provider<DataHelper> dataHelperProvider;

    public DownloadsPresenter_Factory(Provider<DataHelper> dataHelperProvider) {
        this.dataHelperProvider = dataHelperProvider;
    }

    @Override
    public DownloadsPresenter get() {
        return provide();
    }

    public DownloadsPresenter provide() {
        return newDownloadsPresenter(dataHelperProvider);
    }

    public static DownloadsPresenter newDownloadsPresenter(Provider<DataHelper> dataHelperProvider) {
        // The provider is asked again on each call, so each presenter receives whatever DataHelper
        // the provider yields at that moment.
        return new DownloadsPresenter(dataHelperProvider.get());
    }

    public static DownloadsPresenter_Factory create(Provider<DataHelper> dataHelperProvider) {
        return new DownloadsPresenter_Factory(dataHelperProvider);
    }
}
