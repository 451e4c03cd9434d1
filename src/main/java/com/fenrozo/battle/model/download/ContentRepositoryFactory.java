/*
 * Dagger factory for ContentRepository: each get builds a new repository from the Application the
 * provider returns at that moment, so the factory holds only the provider, never a repository.
 */
package com.fenrozo.battle.model.download;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentRepositoryFactory implements Factory<ContentRepository> {
  private final Provider<Application> applicationProvider;

  public ContentRepositoryFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContentRepository get() {
    return new ContentRepository(applicationProvider.get());
  }

  public static ContentRepositoryFactory create(Provider<Application> applicationProvider) {
    return new ContentRepositoryFactory(applicationProvider);
  }
}
