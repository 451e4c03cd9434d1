package com.fenrozo.battle.ui.activities.map;

import a.b.c_2;

import com.fenrozo.battle.model.DataHelper;

/**
 * Each newPresenter or b call builds a new MapPresenter and calls provider.b() again; nothing is
 * cached here.
 */
public final class MapPresenterFactory implements c_2 {
  private final javax.a.a_2<DataHelper> provider;

  @Override
  public Object b() {
    return newPresenter();
  }

  public MapPresenterFactory(javax.a.a_2<DataHelper> provider) {
    this.provider = provider;
  }

  public MapPresenter newPresenter() {
    return MapPresenterFactory.newInstance(provider);
  }

  public static MapPresenter newInstance(javax.a.a_2<DataHelper> provider) {
    return new MapPresenter(provider.b());
  }

  public static MapPresenterFactory create(javax.a.a_2<DataHelper> provider) {
    return new MapPresenterFactory(provider);
  }
}
