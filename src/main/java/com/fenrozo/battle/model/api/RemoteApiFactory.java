/*
 * Dagger factory whose get builds a new RetrofitRemoteApi, and so a new Retrofit client, every
 * time; the factory itself is one shared stateless instance.
 */
package com.fenrozo.battle.model.api;

import dagger.internal.Factory;

public final class RemoteApiFactory implements Factory<RetrofitRemoteApi> {
  private static final RemoteApiFactory INSTANCE = new RemoteApiFactory();

  @Override
  public RetrofitRemoteApi get() {
    return new RetrofitRemoteApi();
  }

  public static RemoteApiFactory create() {
    return INSTANCE;
  }
}
