/*
 * Supplies the string key under which ChoseFileViewModel joins Hilt's ViewModel key set, as the
 * qualifier names. get() delegates to provide(), which returns KeyModule.provide() after
 * Preconditions.checkNotNullFromProvides rejects a null with a NullPointerException.
 */
package com.drabevan.screen.screenrecorder.ui.main.chose_file;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ChoseFileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChoseFileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChoseFileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder defers building the singleton until create() first touches it. Class
   * initialization makes concurrent first calls share one instance.
   */
  private static final class InstanceHolder {
    private static final ChoseFileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChoseFileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
