/*
 * Creates ChoseFileViewModel for Dagger through a no-argument constructor, so the factory has no
 * state. get() builds a new instance on each call. create() returns the single factory held in
 * InstanceHolder, which the JVM initializes only when create() first reads it.
 */
package com.drabevan.screen.screenrecorder.ui.main.chose_file;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChoseFileViewModel_Factory implements Factory<ChoseFileViewModel> {
  @Override
  public ChoseFileViewModel get() {
    return newInstance();
  }

  public static ChoseFileViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChoseFileViewModel newInstance() {
    return new ChoseFileViewModel();
  }

  private static final class InstanceHolder {
    private static final ChoseFileViewModel_Factory INSTANCE = new ChoseFileViewModel_Factory();
  }
}
