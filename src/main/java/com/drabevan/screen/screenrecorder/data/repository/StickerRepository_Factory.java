/*
 * Builds StickerRepository objects around a StickerApi taken from a provider. create() stores the
 * provider without calling it. Each get() fetches a StickerApi and passes it through newInstance
 * to the constructor, so every get() returns a new repository. Whether those repositories share
 * one StickerApi depends on the provider that was supplied.
 */
package com.drabevan.screen.screenrecorder.data.repository;

import com.drabevan.screen.screenrecorder.data.remote.StickerApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StickerRepository_Factory implements Factory<StickerRepository> {
  private final Provider<StickerApi> stickerApiProvider;

  public StickerRepository_Factory(Provider<StickerApi> stickerApiProvider) {
    this.stickerApiProvider = stickerApiProvider;
  }

  @Override
  public StickerRepository get() {
    return newInstance(stickerApiProvider.get());
  }

  public static StickerRepository_Factory create(Provider<StickerApi> stickerApiProvider) {
    return new StickerRepository_Factory(stickerApiProvider);
  }

  public static StickerRepository newInstance(StickerApi stickerApi) {
    return new StickerRepository(stickerApi);
  }
}
