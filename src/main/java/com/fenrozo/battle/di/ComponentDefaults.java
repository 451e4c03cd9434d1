package com.fenrozo.battle.di;

import dagger.android.DaggerApplication;

public final class ComponentDefaults {
    public static void injectDefault(AppComponent component, Object target) {
        // Target must be a DaggerApplication; anything else throws ClassCastException here.
        component.inject((DaggerApplication) target);
    }
}
