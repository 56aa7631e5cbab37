/*
 * Supplies StorageRepository objects through the Factory interface. create() returns a single
 * factory kept in the nested holder. get() and newInstance() both reach the no-argument
 * constructor, so each call builds another repository.
 */
package com.drabevan.screen.screenrecorder.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorageRepository_Factory implements Factory<StorageRepository> {
  @Override
  public StorageRepository get() {
    return newInstance();
  }

  public static StorageRepository_Factory create() {
    return InstanceHolder.instance();
  }

  public static StorageRepository newInstance() {
    return new StorageRepository();
  }

  /**
   * Class initialization fills INSTANCE once, the first time instance() is called.
   */
  private static final class InstanceHolder {
    private static final StorageRepository_Factory INSTANCE = new StorageRepository_Factory();

    static StorageRepository_Factory instance() {
      return INSTANCE;
    }
  }
}
