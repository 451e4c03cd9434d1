/*
 * Builds a MapsDataSourceImpl from a context and a database name, both pulled from their providers
 * at the moment an instance is requested. get and createInstance both go through the static
 * provideInstance, so each call constructs a new data source with its own database object and
 * nothing is cached here.
 */
package com.fenrozo.battle.model.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapsDataSourceFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<String> nameProvider;

    public MapsDataSourceFactory(
        Provider<Context> contextProvider, Provider<String> nameProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public MapsDataSourceImpl createInstance() {
        return provideInstance(contextProvider, nameProvider);
    }

    /**
     * Being in the same package is what lets this call the package-private MapsDataSourceImpl
     * constructor.
     */
    public static MapsDataSourceImpl provideInstance(
        Provider<Context> contextProvider, Provider<String> nameProvider) {
        return new MapsDataSourceImpl(contextProvider.get(), nameProvider.get());
    }

    public static MapsDataSourceFactory create(
        Provider<Context> contextProvider, Provider<String> nameProvider) {
        return new MapsDataSourceFactory(contextProvider, nameProvider);
    }
}
