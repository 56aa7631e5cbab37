/*
 * Supplies GalleryRepository objects through the Factory interface. create() hands back one shared
 * factory from the nested holder. get() delegates to newInstance(), which calls the no-argument
 * constructor, so each call returns a new repository.
 */
package com.drabevan.screen.screenrecorder.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryRepository_Factory implements Factory<GalleryRepository> {
  @Override
  public GalleryRepository get() {
    return newInstance();
  }

  public static GalleryRepository_Factory create() {
    return InstanceHolder.instance();
  }

  public static GalleryRepository newInstance() {
    return new GalleryRepository();
  }

  /**
   * The JVM initializes this class, and so INSTANCE, once, on the first instance() call.
   */
  private static final class InstanceHolder {
    private static final GalleryRepository_Factory INSTANCE = new GalleryRepository_Factory();

    static GalleryRepository_Factory instance() {
      return INSTANCE;
    }
  }
}
