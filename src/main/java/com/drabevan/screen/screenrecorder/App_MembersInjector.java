/*
 * Fills an App's sharedPreferenceHelper and galleryRepository fields from the two providers it
 * stores. injectMembers asks each provider for a value, preferences first, and passes it to a
 * static setter that writes straight into the field. Those fields must therefore be visible from
 * this package. The static setters can also be called alone to set just one field on an existing
 * App.
 */
package com.drabevan.screen.screenrecorder;

import com.drabevan.screen.screenrecorder.data.local.SharedPreferenceHelper;
import com.drabevan.screen.screenrecorder.data.repository.GalleryRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  private final Provider<GalleryRepository> galleryRepositoryProvider;

  public App_MembersInjector(Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider,
      Provider<GalleryRepository> galleryRepositoryProvider) {
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
    this.galleryRepositoryProvider = galleryRepositoryProvider;
  }

  public static MembersInjector<App> create(
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider,
      Provider<GalleryRepository> galleryRepositoryProvider) {
    return new App_MembersInjector(sharedPreferenceHelperProvider, galleryRepositoryProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // get() is called on every injection, so whether each App gets a shared or a fresh object
    // depends on the provider passed to create().
    injectSharedPreferenceHelper(instance, sharedPreferenceHelperProvider.get());
    injectGalleryRepository(instance, galleryRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.drabevan.screen.screenrecorder.App.sharedPreferenceHelper")
  public static void injectSharedPreferenceHelper(App instance,
      SharedPreferenceHelper sharedPreferenceHelper) {
    instance.sharedPreferenceHelper = sharedPreferenceHelper;
  }

  @InjectedFieldSignature("com.drabevan.screen.screenrecorder.App.galleryRepository")
  public static void injectGalleryRepository(App instance, GalleryRepository galleryRepository) {
    instance.galleryRepository = galleryRepository;
  }
}
