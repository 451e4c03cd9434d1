/*
 * Supplies ElementsPresenter instances to Dagger, building a fresh presenter on each get from the
 * DataHelper that its provider returns.
 */
package com.fenrozo.battle.ui.fragments.elements;

import com.fenrozo.battle.model.DataHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElementsPresenter_Factory implements Factory<ElementsPresenter> {
    private final Provider<DataHelper> dataHelperProvider;

    public ElementsPresenter_Factory(Provider<DataHelper> dataHelperProvider) {
        this.dataHelperProvider = dataHelperProvider;
    }

    @Override
    public ElementsPresenter get() {
        return provide();
    }

    public ElementsPresenter provide() {
        return newElementsPresenter(dataHelperProvider);
    }

    public static ElementsPresenter newElementsPresenter(Provider<DataHelper> dataHelperProvider) {
        // The provider is asked again on each call, so each presenter receives whatever DataHelper
        // the provider yields at that moment.
        return new ElementsPresenter(dataHelperProvider.get());
    }

    public static ElementsPresenter_Factory create(Provider<DataHelper> dataHelperProvider) {
        return new ElementsPresenter_Factory(dataHelperProvider);
    }
}
