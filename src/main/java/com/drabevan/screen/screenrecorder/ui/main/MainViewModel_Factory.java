/*
 * Builds MainViewModel instances for Dagger from four repository providers. The constructor only
 * stores the providers. Each get() call pulls one value from every provider and passes them to
 * newInstance, which calls the MainViewModel constructor in the fixed order gallery, edit-image,
 * sticker, storage. create() is the static entry point that wraps a set of providers in a new
 * factory. newInstance lets callers that already hold the repositories skip the providers.
 */
package com.drabevan.screen.screenrecorder.ui.main;

import com.drabevan.screen.screenrecorder.data.repository.EditImageRepository;
import com.drabevan.screen.screenrecorder.data.repository.GalleryRepository;
import com.drabevan.screen.screenrecorder.data.repository.StickerRepository;
import com.drabevan.screen.screenrecorder.data.repository.StorageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are held instead of resolved values, so each lookup waits until get(). Whatever
   * scoping a provider applies decides whether repositories are shared between view models.
   */
  private final Provider<GalleryRepository> galleryRepositoryProvider;

  private final Provider<EditImageRepository> editImageRepositoryProvider;

  private final Provider<StickerRepository> stickerRepositoryProvider;

  private final Provider<StorageRepository> storageRepositoryProvider;

  public MainViewModel_Factory(Provider<GalleryRepository> galleryRepositoryProvider,
      Provider<EditImageRepository> editImageRepositoryProvider,
      Provider<StickerRepository> stickerRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider) {
    this.galleryRepositoryProvider = galleryRepositoryProvider;
    this.editImageRepositoryProvider = editImageRepositoryProvider;
    this.stickerRepositoryProvider = stickerRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Arguments are evaluated left to right, so the gallery provider is resolved first. A provider
    // that throws stops construction before MainViewModel is built.
    return newInstance(galleryRepositoryProvider.get(), editImageRepositoryProvider.get(), stickerRepositoryProvider.get(), storageRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<GalleryRepository> galleryRepositoryProvider,
      Provider<EditImageRepository> editImageRepositoryProvider,
      Provider<StickerRepository> stickerRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider) {
    return new MainViewModel_Factory(galleryRepositoryProvider, editImageRepositoryProvider, stickerRepositoryProvider, storageRepositoryProvider);
  }

  public static MainViewModel newInstance(GalleryRepository galleryRepository,
      EditImageRepository editImageRepository, StickerRepository stickerRepository,
      StorageRepository storageRepository) {
    return new MainViewModel(galleryRepository, editImageRepository, stickerRepository, storageRepository);
  }
}
