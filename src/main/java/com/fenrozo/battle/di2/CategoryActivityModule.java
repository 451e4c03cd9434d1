package com.fenrozo.battle.di2;

import a.a.b_2;

import com.fenrozo.battle.ui.activities.category.CategoryActivity;

/**
 * The type argument must match CategoryActivity; the empty Builder adds nothing beyond that
 * binding.
 */
public abstract class CategoryActivityModule {

    public interface CategoryActivitySubcomponent extends b_2<CategoryActivity> {

        abstract class Builder extends b_2.a_2<CategoryActivity> {

        }
    }
}
