/*
 * Supplies EditVideoRepository objects through the Factory interface. create() returns the single
 * factory kept in the nested holder. Both get() and newInstance() run the no-argument constructor,
 * so each call yields a new repository.
 */
package com.drabevan.screen.screenrecorder.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditVideoRepository_Factory implements Factory<EditVideoRepository> {
  @Override
  public EditVideoRepository get() {
    return newInstance();
  }

  public static EditVideoRepository_Factory create() {
    return InstanceHolder.instance();
  }

  public static EditVideoRepository newInstance() {
    return new EditVideoRepository();
  }

  /**
   * INSTANCE is built by class initialization the first time instance() runs, then reused.
   */
  private static final class InstanceHolder {
    private static final EditVideoRepository_Factory INSTANCE = new EditVideoRepository_Factory();

    static EditVideoRepository_Factory instance() {
      return INSTANCE;
    }
  }
}
