package com.fenrozo.battle.di;

import injection.base.Injectable;

public final class ComponentDefaults {
    public static void injectDefault(AppComponent component, Object target) {
        // Target must implement Injectable; anything else throws ClassCastException here.
        component.injectTarget((Injectable) target);
    }
}
