/*
 * Declares the AndroidInjector subcomponent for CategoryActivity, with a nested abstract Builder
 * extending AndroidInjector.Builder for that activity.
 */
package com.fenrozo.battle.di2;

import dagger.android.AndroidInjector;

import com.fenrozo.battle.ui.activities.category.CategoryActivity;

public abstract class CategoryActivityModule {

    public interface CategoryActivitySubcomponent extends AndroidInjector<CategoryActivity> {

        abstract class Builder extends AndroidInjector.Builder<CategoryActivity> {

        }
    }
}
