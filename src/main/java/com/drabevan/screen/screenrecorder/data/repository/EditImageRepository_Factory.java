/*
 * Supplies EditImageRepository objects through the Factory interface. create() always returns the
 * one factory held in the nested holder. get() and newInstance() call the no-argument constructor,
 * so each call builds a new repository.
 */
package com.drabevan.screen.screenrecorder.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditImageRepository_Factory implements Factory<EditImageRepository> {
  @Override
  public EditImageRepository get() {
    return newInstance();
  }

  public static EditImageRepository_Factory create() {
    return InstanceHolder.instance();
  }

  public static EditImageRepository newInstance() {
    return new EditImageRepository();
  }

  /**
   * JVM class initialization creates INSTANCE once, on the first call to instance().
   */
  private static final class InstanceHolder {
    private static final EditImageRepository_Factory INSTANCE = new EditImageRepository_Factory();

    static EditImageRepository_Factory instance() {
      return INSTANCE;
    }
  }
}
